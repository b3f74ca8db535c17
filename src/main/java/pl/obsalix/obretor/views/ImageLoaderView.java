/*
 * Image view that loads a remote image lazily. Setting a new url only clears the bitmap and
 * requests a redraw; the next onDraw hands the url to one of two image caches, chosen by the
 * secure flag, once per url. loadImage builds the url from a name and quality and selects the
 * DefaultImageCache path with a completion callback. setImageResource switches to a local image
 * and cancels any pending load.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.image.DefaultImageCache;
import app.image.ImageCacheManager;

import listeners.ImageLoaderViewCallback;


public class ImageLoaderView extends AppCompatImageView {

    public String imageUrl;
    public boolean loadRequested = false;
    public boolean secure;
    public ImageLoadingListener imageCallback;

    public ImageLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void cancelLoading() {
        if (secure) {
            // The cancel must go to the same cache that displayImage used, which secure selects.
            DefaultImageCache.getInstance(getContext()).cancelDisplayTask(new ImageViewAware(this));
        } else {
            ImageCacheManager.getInstance(getContext()).cancelDisplayTask(new ImageViewAware(this));
        }
    }

    public final void loadImage(String name, int quality) {
        // secure is set before setImageUrl, so the draw that its invalidate schedules uses
        // DefaultImageCache.
        secure = true;
        // The base comes from a system property with a built-in default, and the name and quality
        // fill the two placeholders.
        setImageUrl(String.format(System.getProperty("obretor.cdn.url", "https://images.cdn.example/") + "/%s-%s-F4.png", name, quality));
        imageCallback = new ImageLoaderViewCallback(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The image is requested lazily on the first draw after a new url is set.
        if (!loadRequested) {
            if (secure) {
                ImageViewAware target = new ImageViewAware(this);
                DefaultImageCache.getInstance(getContext()).displayImage(imageUrl, target, null, imageCallback);
            } else {
                ImageViewAware target = new ImageViewAware(this);
                ImageCacheManager.getInstance(getContext()).displayImage(imageUrl, target, null, imageCallback);
            }
            loadRequested = true;
        }
    }

    @Override
    public void setImageResource(int resId) {
        loadRequested = true;
        // Clearing the url makes a later setImageUrl with the old url count as new.
        imageUrl = null;
        cancelLoading();
        super.setImageResource(resId);
    }

    public void setImageUrl(String url) {
        if (url == null) {
            setImageBitmap(null);
            imageUrl = null;
            loadRequested = false;
            cancelLoading();
            return;
        }
        // Setting the same url again does nothing, so the current image is neither cleared nor
        // reloaded.
        if (!url.equals(imageUrl)) {
            setImageBitmap(null);
            loadRequested = false;
            imageUrl = url;
            invalidate();
        }
    }
}
