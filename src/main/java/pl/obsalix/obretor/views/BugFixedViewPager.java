/*
 * View pager that, while disabled, ignores touches entirely. While enabled, it catches
 * IllegalArgumentException and IndexOutOfBoundsException from the pager's touch handling, logs
 * them and reports the event as unhandled. An optional gesture detector, set through
 * setGestureListener, is given each event checked for interception before the pager sees it.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BugFixedViewPager extends ViewPager {

    public GestureDetector gestureDetector;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isEnabled()) {
            try {
                if (gestureDetector != null) {
                    // The detector's result is ignored, so it observes gestures without changing
                    // whether the pager intercepts.
                    gestureDetector.onTouchEvent(ev);
                }
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException | IndexOutOfBoundsException exception) {
                // Errors from the pager's touch handling are logged and the event is ignored.
                Log.e(BugFixedViewPager.class.getSimpleName(), exception.getMessage(), exception);
            }
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (isEnabled()) {
            try {
                return super.onTouchEvent(ev);
            } catch (IllegalArgumentException | IndexOutOfBoundsException exception) {
                Log.e(BugFixedViewPager.class.getSimpleName(), exception.getMessage(), exception);
            }
        }
        return false;
    }

    public BugFixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureListener(GestureDetector.OnGestureListener listener) {
        // Each call replaces the earlier detector with a new one bound to this listener.
        gestureDetector = new GestureDetector(getContext(), listener);
    }
}
