package pl.obsalix.obretor.views.paper;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import c0.a_2;

import pl.obsalix.obretor.R;

public class ContainerVideoView_ViewBinding implements Unbinder {
    @Deprecated
    public ContainerVideoView_ViewBinding(ContainerVideoView target, View source) {
        Context context = source.getContext();
        target.boarderColor = a_2.getColor(context, R.color.moduleBoarder);
        target.moduleRectBackground = a_2.getColor(context, R.color.moduleRectBackground);
    }

    @Override public final void unbind() {}
}
