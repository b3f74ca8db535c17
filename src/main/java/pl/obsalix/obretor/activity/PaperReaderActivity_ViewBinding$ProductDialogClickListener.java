package pl.obsalix.obretor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Taps arriving before clicks are re-enabled are dropped. Only the first calls
 * onProductDialogClick.
 */
public final class PaperReaderActivity_ViewBinding$ProductDialogClickListener extends DebouncingOnClickListener {
  public final PaperReaderActivity activity;

  public PaperReaderActivity_ViewBinding$ProductDialogClickListener(PaperReaderActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onProductDialogClick();
  }
}
