package app.eventstore;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.perf.config.RemoteConfigManager;

import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.activity.ShopCenterPapersActivity;

/**
 * type switches only onActivityResult and create. invoke and onFailure cast target directly.
 */
public final class DelegatingCallback implements ListenerSet.Event, OnFailureListener, ActivityResultCallback, ComponentFactory {
    // Selects which callback body runs in the methods that share this class.
    public final int type;
    public final Object target;

    /**
     * type 3 handles a reader activity result. Every other type expects a
     * ShopCenterPapersActivity.
     */
    @Override
    public void onActivityResult(Object obj) {
        switch (this.type) {
            case 3: {
                PaperReaderActivity activity = (PaperReaderActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                // On RESULT_OK, the nearest-shop request is marked unfinished before location
                // settings are checked again.
                if (result.getResultCode() == -1) {
                    activity.paperInfoView.setNearestShopRequestFinished(false);
                    activity.locationHelper.checkLocationSettings(activity);
                } else {
                    // Cancel and any other non-OK code run the activity's denied action.
                    activity.locationDeniedAction.run();
                }
                break;
            }
            default: {
                ShopCenterPapersActivity activity = (ShopCenterPapersActivity) this.target;
                ActivityResult result = (ActivityResult) obj;
                if (result.getResultCode() == -1) {
                    activity.locationHelper.requestLocation(activity, activity.locationListener);
                } else {
                    activity.locationDeniedAction.run();
                }
                break;
            }
        }
    }

    public DelegatingCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * target must be a RemoteConfigManager; the failure goes to its static handler.
     */
    @Override
    public void onFailure(Exception exception) {
        RemoteConfigManager.onFetchFailure((RemoteConfigManager) this.target, exception);
    }

    @Override
    public void invoke(Object obj) {
        ExoPlayerImpl.ComponentListener componentListener = (ExoPlayerImpl.ComponentListener) this.target;
        ((Player.Listener) obj).onMediaMetadataChanged(componentListener.this$0.mediaMetadata);
    }

    /**
     * type 0 returns target as the ready instance and ignores the container. Any other type builds
     * through CrashlyticsRegistrar.buildCrashlytics.
     */
    @Override
    public Object create(ComponentContainer container) {
        switch (this.type) {
            case 0:
                return this.target;
            default:
                return CrashlyticsRegistrar.buildCrashlytics((CrashlyticsRegistrar) this.target, container);
        }
    }
}
