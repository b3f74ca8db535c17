/*
 * Handles the result of a location-settings activity for one of two screens. A type of 3 means the
 * target must be a PaperReaderActivity, and any other type means a ShopCenterPapersActivity. On
 * RESULT_OK each screen asks for a location again, and on any other result code it runs that
 * screen's fallback Runnable.
 */
package app.eventstore;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.activity.ShopCenterPapersActivity;

/**
 * The location-settings results of the reader and the shop screen; type picks the screen.
 */
public final class DelegatingCallback implements ActivityResultCallback {
    // Selects which callback body runs in the methods that share this class.
    public final int type;
    public final Object target;

    @Override
    public void onActivityResult(Object obj) {
        switch (this.type) {
            case 3: {
                PaperReaderActivity activity = (PaperReaderActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // The nearest-shop request is marked unfinished before the settings are
                    // resolved again through the picker launcher.
                    activity.paperInfoView.setNearestShopRequestFinished(false);
                    activity.locationHelper.resolveLocationSettings(activity.pickerLauncher);
                } else {
                    activity.locationFallback.run();
                }
                break;
            }
            // Every type except 3 reaches this branch, so a target of any other class throws
            // ClassCastException at the cast.
            default: {
                ShopCenterPapersActivity activity = (ShopCenterPapersActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.locationManager.requestLocation(activity);
                } else {
                    activity.locationFallbackAction.run();
                }
                break;
            }
        }
    }

    public DelegatingCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
