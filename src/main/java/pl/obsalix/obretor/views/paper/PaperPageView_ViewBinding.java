/*
 * Looks up each of the five child views of a PaperPageView by id and stores it in the matching
 * field. findRequiredViewAsType throws if a view is missing or of the wrong type, so an incomplete
 * layout fails here. unbind clears those fields and the stored target, after which the binding
 * cannot be used again.
 */
package pl.obsalix.obretor.views.paper;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.PagesImageView;

public class PaperPageView_ViewBinding implements Unbinder {
    public PaperPageView target;

    public PaperPageView_ViewBinding(PaperPageView target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.pageImageView, "field 'imageView'", PagesImageView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.pageVideoView, "field 'videoView'", ContainerVideoView.class);
        target.drawableImageView = Utils.findRequiredViewAsType(source, R.id.drawableImageView, "field 'drawableImageView'", DrawableImageView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", TextView.class);
    }

    @Override
    public final void unbind() {
        PaperPageView target = this.target;
        // A second unbind finds target already null and throws instead of silently clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so the binding keeps no hold on the
        // view.
        this.target = null;

        target.imageView = null;
        target.videoView = null;
        target.drawableImageView = null;
        target.progress = null;
        target.error = null;
    }
}
