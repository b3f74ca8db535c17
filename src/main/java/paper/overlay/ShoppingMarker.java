/*
 * Places a shopping-item icon at the item's page position, sized in page units so it stays
 * iconSize pixels on screen at any zoom, and records its screen rectangle so taps can be tested
 * against it. The bought flag picks the icon once, at construction.
 */
package paper.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import database.Link;

import java.util.Objects;

import pl.obsalix.obretor.R;

public final class ShoppingMarker {
    public final Link shoppingItem;
    public final Context context;
    public final ShoppingMarkerIcon icon;
    public float posX;
    public float posY;
    public int iconSize;
    public boolean highlighted;

    public ShoppingMarker(Context context, Link shoppingItem) {
        this.context = context;
        this.shoppingItem = shoppingItem;
        // The inner icon reads shoppingItem, so it must be created after that field is set.
        icon = new ShoppingMarkerIcon(context);
        posX = shoppingItem.x;
        posY = shoppingItem.y;
        iconSize = context.getResources()
            .getDimensionPixelSize(R.dimen.base_module_link_size);
    }

    /**
     * Draws the icon centred on posX/posY of the page (canvas already in page coordinates through
     * drawMatrix), iconSize screen pixels wide, and keeps its screen rectangle in hitRect for
     * hitTest.
     */
    public final void draw(Canvas canvas, Matrix drawMatrix) {
        float[] values = new float[9];
        drawMatrix.getValues(values);
        // Divides by the horizontal scale to turn screen pixels into page units: iconSize 48 at
        // scale 2 gives half = 12, a 24-unit square that maps back to 48 pixels. A zero scale
        // counts as 1.
        float half = iconSize / 2f / (values[Matrix.MSCALE_X] == 0f ? 1f : values[Matrix.MSCALE_X]);
        RectF area = new RectF(posX - half, posY - half, posX + half, posY + half);
        // hitRect is in screen coordinates, matching the touch points passed to hitTest.
        drawMatrix.mapRect(icon.hitRect, area);
        icon.setBounds(Math.round(area.left), Math.round(area.top), Math.round(area.right), Math.round(area.bottom));
        icon.draw(canvas);
    }

    /**
     * Hit test
     * @return 2 - bought, 3 - to buy, 4 - no hit
     */
    public final int hitTest(float x, float y) {
        // hitRect starts empty, so nothing hits until the marker was drawn once.
        if (icon != null && icon.hitRect.contains(x, y)) {
            // The result follows the item's bought flag at test time, while the icon was chosen at
            // construction.
            return shoppingItem.bought ?
                2 : 3;
        }
        return 4;
    }

    public final class ShoppingMarkerIcon extends ColorDrawable {
        public final RectF hitRect = new RectF();
        public final Drawable iconDrawable;

        public ShoppingMarkerIcon(Context context) {
            Drawable drawable = ContextCompat.getDrawable(context, shoppingItem.bought ?
                    R.drawable.ic_bought_on_paper : R.drawable.ic_to_buy_on_paper);
            Objects.requireNonNull(drawable);
            iconDrawable = drawable.mutate();
        }

        @Override public final void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // The inner drawable gets a copy of the rounded bounds set in ShoppingMarker.draw.
            iconDrawable.setBounds(new Rect(bounds));
            iconDrawable.draw(canvas);
        }
    }
}
