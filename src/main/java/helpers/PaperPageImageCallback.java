/*
 * Drives a thumbnail's appearance from the image loader's callbacks: start hides and shrinks the
 * stored view, completion animates it back, and failure restores it at once.
 */
package helpers;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import pl.obsalix.obretor.views.PaperPageTileView;

/**
 * Load listener of a page thumbnail: the loaded page grows and fades in (PaperPagesAdapter resets
 * scale and alpha for the placeholder).
 */
public final class PaperPageImageCallback extends SimpleImageLoadingListener {
    public final PaperPageTileView view;

    public PaperPageImageCallback(PaperPageTileView view) {
        this.view = view;
    }

    @Override
    public void onLoadingStarted(String imageUri, View target) {
        view.setAlpha(0f);
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
    }

    @Override
    public void onLoadingComplete(String imageUri, View target, Bitmap loadedImage) {
        // Animates from the 0 alpha and 0.9 scale set at start to full opacity and size over 200
        // ms.
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200L).start();
    }

    @Override
    public void onLoadingFailed(String imageUri, View target, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // Restores full opacity and scale without animation, so a failed load does not leave the
        // tile hidden.
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
