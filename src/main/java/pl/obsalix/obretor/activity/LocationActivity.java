/*
 * Asks for location access and shows the resolved address before moving on to MainActivity.
 * Requests go through a LocationPermissionManager. It gets two callbacks, one for a found location
 * and one for a failure, and two result launchers: one for the runtime permission, one for the
 * location-settings prompt. showState switches the address line and progress bar between loading,
 * loaded, failed and GPS-off. updateViews sets the buttons, title and subtitle from the static
 * permission flag. The cancel button, a refused permission, and the confirm button once permission
 * is held each call openMainScreen, which finishes this screen. onDestroy stores a first-launch
 * flag in the app preferences.
 */
package pl.obsalix.obretor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import ui.listeners.LocationPermissionManager;

import app.offers.AppPreferences;

import app.analytics.IwaTracker;

import analytics.Analytics;

import pl.obsalix.obretor.R;

public class LocationActivity extends AppCompatActivity {
  /**
   * State codes for showState; any other value makes it throw.
   */
  private static final int LOADING = 1;
  private static final int LOADED = 2;
  private static final int FAILED = 3;
  private static final int GPS_DISABLED = 4;

  @BindView(R.id.buttonAccept)
  public Button buttonConfirm;
  @BindView(R.id.buttonReject)
  public Button buttonCancel;
  @BindView(R.id.ic_localization)
  public ImageView icLocalization;
  @BindView(R.id.title)
  public TextView tvTitle;
  @BindView(R.id.localization_address)
  public TextView tvAddress;
  @BindView(R.id.subtitle)
  public TextView tvSubtitle;
  @BindView(R.id.progress_bar)
  public ProgressBar progressBar;


  /**
   * Created in onCreate; the handlers and launchers reach it only after that.
   */
  public LocationPermissionManager locationManager;

  /** Runs when a fix has been had: its address, or no address line when none was found. */
  public Runnable locationFoundHandler = () -> {
    // Shows the manager's address, then refreshes the texts from the permission flag.
    showState(LOADED);
    updateViews();
  };
  /** Runs when no fix could be had. */
  public Runnable locationFailedHandler = () -> showState(LocationPermissionManager.isLocationEnabled(this) ? FAILED : GPS_DISABLED);


  /**
   * Registered in a field initializer, so registration happens before the activity starts, as
   * registerForActivityResult requires.
   */
  public ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
      new ActivityResultContracts.RequestPermission(),
      granted -> {
        // The permission is checked again before updateViews reads locationPermissionGranted, so
        // the texts match the user's answer.
        LocationPermissionManager.checkPermission(this);
        updateViews();
        // Refused: the app goes on without a location.
        if (Boolean.TRUE.equals(granted)) requestLocation();
        else openMainScreen();
      });

  /**
   * Result of the location-settings prompt: on RESULT_OK updates start through the manager's
   * helper; any other result shows the GPS-off message.
   */
  public ActivityResultLauncher<IntentSenderRequest> settingsLauncher = registerForActivityResult(
      new ActivityResultContracts.StartIntentSenderForResult(),
      result -> {
        if (result.getResultCode() == RESULT_OK) locationManager.helper.startLocationUpdates();
        else showState(GPS_DISABLED);
      });

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_location);
    Analytics.onAppCreate();
    ButterKnife.bind(this);
    Analytics.endPageView();
    Analytics.sendFirebaseEvent("ekran_lokalizacja", null);
    Analytics.sendPageView("TRACKING_IDENTIFIER_PLACEHOLDER");
    IwaTracker.INSTANCE.trackScreen("ekran_lokalizacja");
    // Built after binding and before the buttons' listeners, which call requestLocation and so
    // need the manager.
    locationManager = new LocationPermissionManager(locationFoundHandler, locationFailedHandler, this);
    // With the location read, the confirm button (OK) ends the screen; before, it asks for the location.
    buttonConfirm.setOnClickListener(v -> {
      if (LocationPermissionManager.locationPermissionGranted) openMainScreen();
      else requestLocation();
    });
    buttonCancel.setOnClickListener(v -> openMainScreen());
    icLocalization.setOnClickListener(v -> requestLocation());
    // When permission is already held, the lookup starts right away without a tap.
    if (LocationPermissionManager.locationPermissionGranted) {
      requestLocation();
    }
    updateViews();
  }

  /**
   * Example: FAILED puts the failure text in the address line and hides the spinner; LOADING hides
   * the line but keeps its space, since INVISIBLE is used rather than GONE.
   */
  public final void showState(int state) {
    switch (state) {
      case LOADING:
        tvAddress.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        break;
      case FAILED:
        tvAddress.setText(getResources().getString(R.string.location_activity_failed_localize_text));
        tvAddress.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        break;
      case GPS_DISABLED:
        tvAddress.setText(getResources().getString(R.string.location_activity_gps_is_off_text));
        tvAddress.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        break;
      case LOADED:
        tvAddress.setText(locationManager.helper.address);
        tvAddress.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        break;
      default:
        // Any code other than the four constants throws IllegalArgumentException.
        throw new IllegalArgumentException();
    }
  }

  /**
   * The texts depend only on the static permission flag. Calling this from onResume too means a
   * permission change made while the screen was paused shows on return.
   */
  public final void updateViews() {
    if (LocationPermissionManager.locationPermissionGranted) {
      buttonConfirm.setText(getResources().getString(R.string.dialogOk));
      buttonCancel.setText(getResources().getString(R.string.location_activity_button_cancel_revoke_permission));
      tvTitle.setText(getResources().getString(R.string.location_activity_title_location_has_been_read));
      tvSubtitle.setVisibility(View.GONE);
      icLocalization.setVisibility(View.VISIBLE);
    } else {
      buttonConfirm.setText(getResources().getString(R.string.location_activity_button_confirm_get_location));
      buttonCancel.setText(getResources().getString(R.string.location_activity_button_cancel_not_now));
      tvTitle.setText(getResources().getString(R.string.location_activity_title_get_location));
      tvSubtitle.setVisibility(View.VISIBLE);
      icLocalization.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * The spinner comes first; the manager then answers through the two handlers or the two
   * launchers.
   */
  public final void requestLocation() {
    showState(LOADING);
    locationManager.requestLocationWithResult(LocationActivity.this, permissionLauncher, settingsLauncher);
  }

  @Override
  public final void onPause() {
    super.onPause();
    Analytics.onAppStop();
  }

  @Override
  public final void onResume() {
    super.onResume();
    Analytics.onAppStart();

    updateViews();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    Analytics.endPageView();

    // Remember that the app has already been started
    if (AppPreferences.getInstance(this).isFirstLaunch()) {
      SharedPreferences.Editor editor = AppPreferences.getInstance(this).prefs.edit();
      editor.putBoolean("IS_APP_HAS_ALREADY_BEEN_STARTED", true);
      editor.apply();
    }
  }

  public final void openMainScreen() {
    // The main screen below (if any) comes back to the top; this screen ends.
    startActivity(new Intent(LocationActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    finish();
  }
}
