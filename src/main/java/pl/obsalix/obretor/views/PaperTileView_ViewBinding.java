/*
 * Wires a PaperTileView to its layout by finding the required newLabel view and reading the frame
 * colour resource into the target. unbind may run only once and drops the label reference.
 */
package pl.obsalix.obretor.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.core.content.ContextCompat;

import pl.obsalix.obretor.R;

public class PaperTileView_ViewBinding implements Unbinder {
  public PaperTileView target;

  public PaperTileView_ViewBinding(PaperTileView target, View source) {
    this.target = target;

    target.newLabel = Utils.findRequiredViewAsType(source, R.id.newLabel, "field 'newLabel'", TextView.class);

    Context context = source.getContext();
    // Read through ContextCompat so the lookup works on every API level. frameColor is an int and
    // stays set after unbind.
    target.frameColor = ContextCompat.getColor(context, R.color.shopCentersTileBackground);
  }

  @Override
  public final void unbind() {
    PaperTileView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newLabel = null;
  }
}
