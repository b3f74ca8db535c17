package lib.core.ui.views;

import android.view.ViewTreeObserver;

import pl.obsalix.obretor.views.AutoTranslationableRelativeLayout;

/**
 * Keeps an inactive, non-animating panel slid up by its own height, less its permanent
 * translation, as its height changes (same rule as AutoTranslationableListView.onSizeChanged).
 */
public final class TranslationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final AutoTranslationableRelativeLayout layout;

    public TranslationPreDrawListener(AutoTranslationableRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onPreDraw() {
        if (!layout.active && !layout.animating) {
            float hidden = -layout.getMeasuredHeight() + layout.permanentTranslationY;
            if (layout.getTranslationY() != hidden) {
                layout.setTranslationY(hidden);
            }
        }
        return true;
    }
}
