package app.eventstore;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ui2.TrafficNotificationActivity;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.activity.ShopCenterPapersActivity;
import pl.obsalix.obretor.activity.base.BaseActivity;

import ui.listeners.LocationPermissionManager;

/**
 * One class serves the activity-result callbacks of the screens and the update success listener;
 * onActivityResult switches on type, so a mismatched target throws ClassCastException.
 */
public final class CallbackDispatcher implements OnSuccessListener, ActivityResultCallback {
    // Selects which callback body runs in the methods that share this class.
    public final int type;
    public final Object target;

    /**
     * type 9 handles the reader's shopping-list result, and type 10 receives a Boolean permission
     * grant. Any other type expects a TrafficNotificationActivity.
     */
    @Override
    public void onActivityResult(Object obj) {
        switch (type) {
            case 9: {
                PaperReaderActivity activity = (PaperReaderActivity) target;
                ActivityResult result = (ActivityResult) obj;
                // Any other code does nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.refreshAfterChange();
                }
                break;
            }
            case 10: {
                ShopCenterPapersActivity activity = (ShopCenterPapersActivity) target;
                Boolean granted = (Boolean) obj;
                // A null grant is treated as denied.
                if (Boolean.TRUE.equals(granted)) {
                    LocationPermissionManager.checkPermission(activity);
                    activity.locationManager.requestLocationWithResult(activity, activity.permissionLauncher, activity.settingsLauncher);
                } else {
                    activity.locationFallbackAction.run();
                }
                break;
            }
            default: {
                // Only a TrafficNotificationActivity target works here; any other class throws on
                // this cast.
                BaseActivity activity = (TrafficNotificationActivity) target;
                ActivityResult result = (ActivityResult) obj;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    activity.onUiReady();
                }
                break;
            }
        }
    }

    /**
     * Hands the raw result to the Function1 held in target.
     */
    @Override
    public void onSuccess(Object obj) {
        Function1 function1 = (Function1) target;
        function1.invoke(obj);
    }

    public CallbackDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
