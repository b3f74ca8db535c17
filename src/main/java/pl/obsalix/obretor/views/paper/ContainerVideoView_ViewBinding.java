/*
 * Fills the two color fields of a ContainerVideoView from color resources, read through the source
 * view's context; unbind has nothing to clear because only int colors are set.
 */
package pl.obsalix.obretor.views.paper;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import androidx.core.content.ContextCompat;

import pl.obsalix.obretor.R;

public class ContainerVideoView_ViewBinding implements Unbinder {
    @Deprecated
    public ContainerVideoView_ViewBinding(ContainerVideoView target, View source) {
        Context context = source.getContext();
        target.boarderColor = ContextCompat.getColor(context, R.color.moduleBoarder);
        target.moduleRectBackground = ContextCompat.getColor(context, R.color.moduleRectBackground);
    }

    @Override public final void unbind() {}
}
