/*
 * Relative layout that can draw a double rectangular border over its children: a colored outer
 * stroke, with a white stroke half as wide along its inside. Width and color are read from the
 * BoarderOnContent styled attributes at inflation. setBoarderEnabled turns drawing on or off and
 * redraws on a change. setBoarderMaxHeight can cap how far down the border reaches.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import pl.obsalix.obretor.R;

import app.ui.AppUtils;

public class BorderableRelativeLayout extends RelativeLayout {

    public Paint       outerPaint;
    public Paint       innerPaint;
    public int         strokeWidth;
    public int         halfStrokeWidth;
    public boolean     boarderEnabled = false;
    public int         boarderMaxHeight = 0;

    public BorderableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.BoarderOnContent);
        // Attribute indices 1 (width, default 2dp) and 0 (color) must follow the order of
        // R.styleable.BoarderOnContent.
        strokeWidth = ta.getDimensionPixelSize(R.styleable.BoarderOnContent_boarderWidth, AppUtils.dpToPx(2.0F));
        // Strokes are centered on the rectangle edge, so insetting the outer rectangle by half the
        // width puts its outer edge on the view bounds; for example, width 6 px gives an inset of
        // 3.
        halfStrokeWidth = strokeWidth / 2;
        int strokeColor = ta.getColor(R.styleable.BoarderOnContent_boarderColor, Color.WHITE);
        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setColor(strokeColor);
        outerPaint.setStrokeWidth(strokeWidth);
        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setStyle(Paint.Style.STROKE);
        innerPaint.setColor(Color.WHITE);
        innerPaint.setStrokeWidth(halfStrokeWidth);
        ta.recycle();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the border lies on top of them.
        super.dispatchDraw(canvas);

        if (boarderEnabled) {
            int maxHeight = getHeight();
            // A cap of 0 or less means full height; a cap larger than the view puts the bottom
            // edge below the view.
            if (boarderMaxHeight > 0) {
                maxHeight = boarderMaxHeight;
            }
            canvas.drawRect(halfStrokeWidth, halfStrokeWidth, getWidth() - halfStrokeWidth, maxHeight - halfStrokeWidth, outerPaint);
            // The inner rectangle sits a full stroke width in, at the outer stroke's inner edge,
            // so the white line runs along the inside of the colored one.
            canvas.drawRect(strokeWidth, strokeWidth, getWidth() - strokeWidth, maxHeight - strokeWidth, innerPaint);
        }
    }

    public void setBoarderEnabled(boolean enabled) {
        boolean differ = boarderEnabled != enabled;
        boarderEnabled = enabled;
        // Only a real change triggers a redraw.
        if (differ) {
            invalidate();
        }
    }

    /**
     * Does not invalidate, so the new cap shows on the next draw.
     */
    public void setBoarderMaxHeight(int height) {
        boarderMaxHeight = height;
    }
}
