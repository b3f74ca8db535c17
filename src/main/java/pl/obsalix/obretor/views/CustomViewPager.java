/*
 * View pager whose swiping can be switched off: while pagingEnabled is false it neither intercepts
 * nor handles touches, so they go to its children or parent instead.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit keeps the superclass from seeing any event while disabled, so it does
        // not track drags in that state.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }

    public void setPagingEnabled(boolean b) {
        pagingEnabled = b;
    }
}
