/*
 * Keeps a RelativeLayout shifted upward by its own measured height, less a fixed offset, and
 * tracks through animator callbacks whether an animation on it is running. After inflation it
 * registers a pre-draw listener on its view tree and passes itself to it.
 */
package pl.obsalix.obretor.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import lib.core.ui.views.TranslationPreDrawListener;

@SuppressWarnings("unused")
public class AutoTranslationableRelativeLayout extends RelativeLayout implements Animator.AnimatorListener
{

    public boolean active = false;
    public int permanentTranslationY = 0;
    /**
     * Set to true by onAnimationStart and back to false by onAnimationEnd or onAnimationCancel; a
     * repeat leaves it unchanged.
     */
    public boolean animating = false;
    public void onAnimationCancel(Animator animation) {
        animating = false;
    }

    public void onAnimationEnd(Animator animation) {
        animating = false;
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
        animating = true;
    }

    public AutoTranslationableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getViewTreeObserver().addOnPreDrawListener(
                new TranslationPreDrawListener(this));
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPermanentTranslationY(int permanentTranslationY) {
        this.permanentTranslationY = permanentTranslationY;
        // For a measured height of 200 px and an offset of 50, translationY becomes -200 + 50 =
        // -150. Before the first measure pass the measured height is 0, so the translation is just
        // the offset.
        setTranslationY(-getMeasuredHeight() + permanentTranslationY);
    }
}
