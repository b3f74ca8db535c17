/*
 * Connects the rate dialog's three buttons to its click methods and disconnects them again. The
 * constructor looks up each view in the inflated layout and sets a listener that calls the
 * matching fragment method. unbind removes those listeners and clears every reference it holds.
 */
package pl.obsalix.obretor.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.obsalix.obretor.R;

public class RateDialogFragment_ViewBinding implements Unbinder {
  public RateDialogFragment target;

  public View laterView;

  public View yesView;

  public View noView;

  public RateDialogFragment_ViewBinding(final RateDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. The text "method
    // 'onLaterClick'" names the binding that failed.
    view = Utils.findRequiredView(source, R.id.later, "method 'onLaterClick'");
    laterView = view;
    // DebouncingOnClickListener ignores quick repeat taps, so a double tap does not run the
    // handler twice, for example dismissing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yes, "method 'onYesClick'");
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.no, "method 'onNoClick'");
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoClick();
      }
    });
  }

  @Override
  public final void unbind() {
    // A second unbind call ends here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners means the views no longer point, through the anonymous classes, at a
    // fragment that has been released.
    laterView.setOnClickListener(null);
    laterView = null;
    yesView.setOnClickListener(null);
    yesView = null;
    noView.setOnClickListener(null);
    noView = null;
  }
}
