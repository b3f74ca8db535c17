/*
 * Binds a PaperPagesAdapter.ViewHolder to the page-index text and the two cover tiles inside one
 * tile view, and clears those fields again on unbind. The holder reference doubles as the mark
 * that the bindings are still live.
 */
package pl.obsalix.obretor.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.obsalix.obretor.R;
import pl.obsalix.obretor.views.PaperPageTileView;

public class PaperPagesAdapter$ViewHolder_ViewBinding implements Unbinder {

    public PaperPagesAdapter.ViewHolder holder;

    public PaperPagesAdapter$ViewHolder_ViewBinding(PaperPagesAdapter.ViewHolder target, View source) {
        this.holder = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        target.pageIndex = Utils.findRequiredViewAsType(source, R.id.pageIndex, "field 'pageIndex'", TextView.class);
        target.paperCover1 = Utils.findRequiredViewAsType(source, R.id.paperCover1, "field 'paperCover1'", PaperPageTileView.class);
        target.paperCover2 = Utils.findRequiredViewAsType(source, R.id.paperCover2, "field 'paperCover2'", PaperPageTileView.class);
    }

    @Override
    public final void unbind() {
        PaperPagesAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            // A second unbind call ends here, because the first one set holder to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.pageIndex = null;
        holder.paperCover1 = null;
        holder.paperCover2 = null;
    }
}
