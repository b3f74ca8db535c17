/*
 * Fills CategoryRowView's four child views and two colors from a source view, as ButterKnife.bind
 * does in the row's onFinishInflate. unbind clears the view references and works only once.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.obsalix.obretor.R;

public class CategoryRowView_ViewBinding implements Unbinder {
    public CategoryRowView target;

    public CategoryRowView_ViewBinding(CategoryRowView target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has the wrong type, so a row layout
        // lacking any of these children fails at bind time.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageLoaderView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
        target.paperCount = Utils.findRequiredViewAsType(source, R.id.paperCount, "field 'paperCount'", TextView.class);
        Context context = source.getContext();
        // Colors resolve through ContextCompat against the source view's context.
        target.textUnselectedColor = ContextCompat.getColor(context, R.color.categoryItemNameTextUnselected);
        target.textSelectedColor = ContextCompat.getColor(context, R.color.categoryItemNameTextSelected);
    }

    @Override
    public final void unbind() {
        CategoryRowView target = this.target;
        // A second unbind throws; the color ints are left as they are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.icon = null;
        target.name = null;
        target.favorite = null;
        target.paperCount = null;
    }
}
