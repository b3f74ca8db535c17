/*
 * A dialog asking the user to rate the app, with three buttons: Later, No and Yes. Each button
 * records the choice in AppPreferences and then closes the dialog.
 */
package pl.obsalix.obretor.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.offers.AppPreferences;

import app.ui.AppUtils;

import pl.obsalix.obretor.R;

public class RateDialogFragment extends DialogFragment {
  public static final int DEFAULT_THEME = 0;

  /**
   * The dialog has no title and uses the default theme. Because it is not cancelable, back or an
   * outside tap will not close it, so only the three buttons dismiss it.
   */
  public RateDialogFragment() {
    super.setStyle(STYLE_NO_TITLE,DEFAULT_THEME);
    setCancelable(false);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.rate_dialog,container,false);
    ButterKnife.bind(this,view);
    return view;
  }

  @OnClick(R.id.later)
  public void onLaterClick() {
    AppPreferences.getInstance(getContext()).setDelayNextRateDialog();
    dismiss();
  }

  @OnClick(R.id.no)
  public void onNoClick() {
    AppPreferences.getInstance(getContext()).disableRateDialog();
    dismiss();
  }

  @OnClick(R.id.yes)
  public void onYesClick() {
    // The store listing is opened first, and the dialog is then turned off for good, just as No
    // does.
    AppUtils.openStoreListing(getContext());
    AppPreferences.getInstance(getContext()).disableRateDialog();
    dismiss();
  }
}
