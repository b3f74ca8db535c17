/*
 * List that stays shifted up by its own height, minus an adjustable offset, until marked active.
 * The shift is re-applied on each size change, so a new height still moves the list by the right
 * amount.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AutoTranslationableListView extends ListView {

    public boolean active = false;
    public int translationOffset = 0;

    public AutoTranslationableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // While inactive the list is kept shifted up by its own height.
        if (!active) {
            setTranslationY(-h + translationOffset);
        }
    }

    /**
     * Uses the measured height, so before the first measure the shift is just y, and onSizeChanged
     * corrects it later unless active is set; for example, height 300 and y 40 give -260.
     */
    public void setPermanentTranslationY(int y) {
        translationOffset = y;
        setTranslationY(-getMeasuredHeight() + y);
    }

    /**
     * Only stores the flag and leaves the current translation alone, so later size changes simply
     * stop re-applying the shift.
     */
    public void setActive(boolean active) {
        this.active = active;
    }
}
