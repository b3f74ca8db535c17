/*
 * Fills the four spacing dimensions of a PaperPagesAdapter from the resources of the source view's
 * context, converted to whole pixels. No views are looked up, so unbind has nothing to release.
 */
package pl.obsalix.obretor.views.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import pl.obsalix.obretor.R;

public class PaperPagesAdapter_ViewBinding implements Unbinder {

    @Deprecated
    public PaperPagesAdapter_ViewBinding(PaperPagesAdapter target, View source) {
        Context context = source.getContext();
        Resources res = context.getResources();
        // getDimensionPixelSize rounds to an integer pixel count and keeps any nonzero value at
        // least one pixel.
        target.spaceBetweenTiles = res.getDimensionPixelSize(R.dimen.paperPagesListSpaceBetweenTiles);
        target.headerFooterHeight = res.getDimensionPixelSize(R.dimen.paperPagesListHeaderFooterHeight);
        target.paddingLeftRight = res.getDimensionPixelSize(R.dimen.paperPagesListPaddingLeftRight);
        target.paperPagesListEmptyPagePadding = res.getDimensionPixelSize(R.dimen.paperPagesListEmptyPagePadding);
    }

    @Override
    public final void unbind() {
    }
}
