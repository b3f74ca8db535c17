/*
 * Resolves the two colors PagesImageView binds, through the source view's context, and writes them
 * into the target's fields.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import pl.obsalix.obretor.R;

public class PagesImageView_ViewBinding implements Unbinder {
    @Deprecated
    public PagesImageView_ViewBinding(PagesImageView target, View source) {

        Context context = source.getContext();
        target.boarderColor = ContextCompat.getColor(context,R.color.moduleBoarder);
        target.moduleRectBackground = ContextCompat.getColor(context,R.color.moduleRectBackground);
    }

    @Override
    public final void unbind() {

    }
}
