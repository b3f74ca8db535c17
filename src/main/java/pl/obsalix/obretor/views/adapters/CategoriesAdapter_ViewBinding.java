/*
 * Binds a categories adapter: the base binding gets the target and the source view's context, then
 * the divider height dimension is read in pixels into the adapter's field.
 */
package pl.obsalix.obretor.views.adapters;

import android.view.View;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.adapters.base.BaseTileAdapter_ViewBinding;

public class CategoriesAdapter_ViewBinding extends BaseTileAdapter_ViewBinding {
    @Deprecated
    public CategoriesAdapter_ViewBinding(CategoriesAdapter target, View source) {
        super(target, source.getContext());

        target.categoryItemDividerHeight = source.getContext().getResources()
                .getDimensionPixelSize(R.dimen.categoryItemDividerHeight);
    }

}
