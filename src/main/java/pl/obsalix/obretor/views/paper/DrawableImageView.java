package pl.obsalix.obretor.views.paper;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The page image under the video layer of a page with video hotspots (the zoomable image above it
 * then shows a transparent copy): fitted and centred like the players placed over it.
 */
public class DrawableImageView extends AppCompatImageView {
    public Bitmap pageBitmap;

    public DrawableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setPageBitmap(Bitmap bitmap) {
        pageBitmap = bitmap;
        setImageBitmap(bitmap);
    }
}
