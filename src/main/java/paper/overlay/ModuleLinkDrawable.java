/*
 * Draws a video-module area as a translucent filled and outlined rectangle over its bounds with an
 * icon centred inside, all faded together by setAlphaFraction; the caller sets the bounds plus
 * iconWidth and iconHeight, which start at zero.
 */
package paper.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.content.Hotspot;

import pl.obsalix.obretor.R;

public final class ModuleLinkDrawable extends ColorDrawable {
    public int iconHeight;
    public int iconWidth;
    public Drawable icon;
    public final Hotspot item;
    public final Paint fillPaint = new Paint();
    public final Paint strokePaint = new Paint();
    public int alpha = 0;
    public final RectF areaRect = new RectF();

    public ModuleLinkDrawable(Context context, Hotspot item, int stroke, int fill) {
        this.item = item;
        this.strokePaint.setColor(stroke);
        this.strokePaint.setStyle(Paint.Style.STROKE);

        this.fillPaint.setColor(fill);

        // Both paints start fully transparent, matching alpha, so nothing shows until
        // setAlphaFraction runs.
        strokePaint.setAlpha(alpha);
        fillPaint.setAlpha(alpha);


        // mutate() gives this icon its own state, so the setAlpha call in draw does not change
        // other drawables loaded from the same resource.
        this.icon = ContextCompat.getDrawable(context, R.drawable.ic_module_link_400dp).mutate();
    }

    public final void setAlphaFraction(float fraction) {
        // Each part has its own maximum: fraction 0.5 gives icon 127, fill 36 and stroke 108.
        alpha = (int) (255f * fraction);
        fillPaint.setAlpha((int) (73f * fraction));
        strokePaint.setAlpha((int) (fraction * 217f));
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, fillPaint);
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, strokePaint);

        // X,Y to start drawing the icon
        if (icon != null) {
            // Centres the icon: bounds 200 wide with iconWidth 80 give xc = left + 60.
            int xc = bounds.left + ((bounds.width() - iconWidth) / 2);
            int yc = bounds.top + ((bounds.height() - iconHeight) / 2);
            icon.setBounds(xc, yc, xc + iconWidth, yc + iconHeight);
            icon.setAlpha(alpha);
            icon.draw(canvas);
        }
    }
}
