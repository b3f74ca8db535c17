/*
 * A page layout holding the page image, a video overlay, a drawable overlay, a progress bar and an
 * error text. After inflation ButterKnife binds the children; the three content views start
 * INVISIBLE, keeping their layout space, the error text is GONE, and only the progress bar shows.
 * The view registers itself as the image view's scale listener and passes tap and double-tap
 * listeners straight to it. On detach, the page loader is flagged destroyed, told to release its
 * page images, and dropped.
 */
package pl.obsalix.obretor.views.paper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import paper.overlay.PaperPageImageLoader;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.PagesImageView;
import pl.obsalix.obretor.views.ZoomImageView;

public class PaperPageView extends RelativeLayout implements ZoomImageView.OnScaleListener {
    @BindView(R.id.pageImageView)
    public PagesImageView imageView;
    @BindView(R.id.pageVideoView)
    public ContainerVideoView videoView;
    @BindView(R.id.drawableImageView)
    public DrawableImageView drawableImageView;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.error)
    public TextView error;

    public PaperPageImageLoader pageLoader;
    public float scale = 1.f;
    public boolean zoomed = false;

    public PaperPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pageLoader != null) {
            // The flag is set before the release call, and dropping the reference afterwards makes
            // a second detach skip this block.
            pageLoader.destroyed = true;
            pageLoader.releasePageImages();
            pageLoader = null;
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first: every line below uses the bound child fields, which are null
        // until then.
        ButterKnife.bind(this);
        videoView.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        drawableImageView.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        imageView.setOnScaleListener(this);
    }

    public void setDoubleTabListener(GestureDetector.OnDoubleTapListener listener)
    {
        imageView.setOnDoubleTapListener(listener);
    }

    public void setOnTapListener(PagesImageView.TapListener listener)
    {
        imageView.setOnTapListener(listener);
    }
}
