/*
 * Only a change from not visible to VISIBLE runs the fade; every other call passes straight to
 * RelativeLayout.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that fades in when it is shown; hiding is immediate.
 */
public class AnimatedShowRelativeLayout extends RelativeLayout {

    public static final long ANIMATION_MS = 200;

    public AnimatedShowRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        // Alpha is zeroed before the view becomes visible, so no frame appears at full opacity. An
        // already visible view skips the fade.
        if (visibility == View.VISIBLE && getVisibility() != View.VISIBLE) {
            setAlpha(0f);
            super.setVisibility(visibility);
            animate().alpha(1f).setDuration(ANIMATION_MS).start();
        } else {
            super.setVisibility(visibility);
        }
    }
}
