package listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import pl.obsalix.obretor.views.ImageLoaderView;

/**
 * Load listener of an ImageLoaderView: a cancelled load (a recycled view) is requested again on
 * the view's next draw.
 */
public final class ImageLoaderViewCallback extends SimpleImageLoadingListener {
    public final ImageLoaderView view;

    public ImageLoaderViewCallback(ImageLoaderView view) {
        this.view = view;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View target) {
        if (imageUri != null && imageUri.equals(view.imageUrl)) {
            view.loadRequested = false;
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View target, Bitmap loadedImage) {
        view.invalidate();
    }
}
