package app.eventstore;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.functional.Action;
import app.functional.ThrowingPredicate;

import app.ui2.TrafficNotificationActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.LogHelper;
import com.google.firebase.abt.AbtException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.config.RemoteConfigManager;

import completion.CompletionSource;

import configcache.ConfigCacheClient;
import configcache.ConfigContainer;
import configcache.ConfigStorageClient;

import db.CampaignCacheClient;
import db.ConnectorHolder;
import db.DeveloperListenerManager;
import db.DisplaySession;
import db.MetricsLoggerClient;

import dispatch.ListenerTask;

import fetch.CampaignsResponse;

import impressions.InstallationIdListener;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import listeners.SuccessCallback;

import location.LocationPreferences;

import model.BannerMessage;
import model.CardMessage;
import model.ImageOnlyMessage;
import model.InAppMessage;
import model.ModalMessage;

import org.json.JSONArray;
import org.json.JSONException;

import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.activity.ShopCenterPapersActivity;
import pl.obsalix.obretor.activity.base.BaseActivity;

import playback.PlaybackInfo;

import remoteconfig.RemoteConfig;

/**
 * One class serves many callback interfaces. Only onActivityResult and onSuccess switch on type;
 * the other methods cast target directly, so a mismatched target throws ClassCastException.
 */
public final class CallbackDispatcher implements EventStoreDb.Function, ListenerSet.Event, ThrowingPredicate, Action, Deferred.DeferredHandler, OnCompleteListener, OnSuccessListener, Continuation, SuccessCallback, ActivityResultCallback {
    // Selects which callback body runs in the methods that share this class.
    public final int type;
    public final Object target;

    /**
     * True while the cached campaigns response is still fresh. A nonzero expiration decides on its
     * own; otherwise the cache file's age must be under one day.
     */
    @Override
    public boolean test(Object obj) {
        CampaignCacheClient cacheExpirationHandler = (CampaignCacheClient) target;
        CampaignsResponse it = (CampaignsResponse) obj;
        Objects.requireNonNull(cacheExpirationHandler);
        long miniumaFetchTime = it.getExpirationTimestamp();
        long now = cacheExpirationHandler.clock.now();
        File cachedCampaigns = new File(cacheExpirationHandler.application.getApplicationContext().getFilesDir(), "fiam_eligible_campaigns_cache_file");
        // Zero means no expiration was sent, so freshness falls back to the file timestamp.
        if (miniumaFetchTime != 0L) {
            return now < miniumaFetchTime;
        }
        // With no expiration and no cache file, the response counts as fresh.
        if (!cachedCampaigns.exists()) {
            return true;
        }
        long lastModified = cachedCampaigns.lastModified();
        // A file modified at 0 ms stays fresh until now reaches 86,400,000 ms, with that value
        // itself excluded.
        return now < TimeUnit.DAYS.toMillis(1L) + lastModified;
    }

    /**
     * Clears every dropped-event row first, then stamps the upload time. Always returns null.
     */
    @Override
    public Object apply(Object obj) {
        EventStoreDb eventStoreDbStorage = (EventStoreDb) target;
        SQLiteDatabase dB = (SQLiteDatabase) obj;
        Objects.requireNonNull(eventStoreDbStorage);
        dB.compileStatement("DELETE FROM log_event_dropped").execute();
        // The time is concatenated into the SQL as a number and applies to every row of the state
        // table.
        dB.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStoreDbStorage.wallClock.getTime()).execute();
        return null;
    }

    /**
     * type 9 handles the reader result, and type 10 receives a Boolean permission grant. Any other
     * type expects a TrafficNotificationActivity.
     */
    @Override
    public void onActivityResult(Object obj) {
        switch (type) {
            case 9: {
                PaperReaderActivity activity = (PaperReaderActivity) target;
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; any other code does nothing.
                if (result.getResultCode() == -1) {
                    activity.onReaderResultOk();
                }
                break;
            }
            case 10: {
                ShopCenterPapersActivity activity = (ShopCenterPapersActivity) target;
                Boolean granted = (Boolean) obj;
                // A null grant is treated as denied.
                if (Boolean.TRUE.equals(granted)) {
                    LocationPreferences.markPermissionGranted(activity);
                    activity.locationHelper.checkLocationSettings(activity);
                } else {
                    activity.locationDeniedAction.run();
                }
                break;
            }
            default: {
                // Only a TrafficNotificationActivity target works here; any other class throws on
                // this cast.
                BaseActivity activity = (TrafficNotificationActivity) target;
                ActivityResult result = (ActivityResult) obj;
                if (result.getResultCode() == -1) {
                    activity.onResultOk();
                }
                break;
            }
        }
    }

    /**
     * type 6 passes a Boolean result to RemoteConfigManager. All other types hand the raw result
     * to a Function1.
     */
    @Override
    public void onSuccess(Object obj) {
        switch (type) {
            case 6:
                RemoteConfigManager.onFetchSuccess((RemoteConfigManager) target, (Boolean) obj);
                break;
            default:
                Function1 function1 = (Function1) target;
                function1.invoke(obj);
                break;
        }
    }

    public CallbackDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Ignores type; target must be a PlaybackInfo.
     */
    @Override
    public void invoke(Object obj) {
        PlaybackInfo playbackInfo = (PlaybackInfo) target;
        ((Player.Listener) obj).onPlaybackParametersChanged(playbackInfo.playbackParameters);
    }

    /**
     * Stores whatever the resolved provider returns as the connector.
     */
    @Override
    public void handle(Provider module) {
        ConnectorHolder individualExperimentRunner = (ConnectorHolder) target;
        Objects.requireNonNull(individualExperimentRunner);
        individualExperimentRunner.connector = module.get();
    }

    /**
     * Test messages are never logged, but registered impression listeners are always notified.
     */
    @Override
    public void run() {
        DisplaySession session = (DisplaySession) target;
        MetricsLoggerClient clearcutLoggingTask = session.metricsLogger;
        InAppMessage impression = session.message;
        Objects.requireNonNull(clearcutLoggingTask);
        if (!impression.campaignMetadata.isTestMessage) {
            // The installation id lookup completes asynchronously on the background executor,
            // independent of the logEvent calls below.
            clearcutLoggingTask.installations.getId().addOnSuccessListener(clearcutLoggingTask.backgroundExecutor, new InstallationIdListener(clearcutLoggingTask, impression));
            boolean isConversionEvent = false;
            switch (impression.messageType) {
                case CARD:
                    CardMessage cardMessage = (CardMessage) impression;
                    boolean primaryButtonTextEmpty = !clearcutLoggingTask.isValidAction(cardMessage.primaryAction);
                    boolean secondaryButtonTextEmpty = !clearcutLoggingTask.isValidAction(cardMessage.secondaryAction);
                    // A card counts as a conversion only when neither of its buttons has a valid
                    // action.
                    if (primaryButtonTextEmpty && secondaryButtonTextEmpty) {
                        isConversionEvent = true;
                    }
                    clearcutLoggingTask.logEvent(impression, "fiam_impression", isConversionEvent);
                    break;
                case MODAL:
                    // Modal, banner and image-only messages count as a conversion when their
                    // single action is invalid. Unknown types warn and pass false.
                    isConversionEvent = !clearcutLoggingTask.isValidAction(((ModalMessage) impression).action);
                    clearcutLoggingTask.logEvent(impression, "fiam_impression", isConversionEvent);
                    break;
                case BANNER:
                    isConversionEvent = !clearcutLoggingTask.isValidAction(((BannerMessage) impression).action);
                    clearcutLoggingTask.logEvent(impression, "fiam_impression", isConversionEvent);
                    break;
                case IMAGE_ONLY:
                    isConversionEvent = !clearcutLoggingTask.isValidAction(((ImageOnlyMessage) impression).action);
                    clearcutLoggingTask.logEvent(impression, "fiam_impression", isConversionEvent);
                    break;
                default:
                    LogHelper.warn("Unable to determine if impression should be counted as conversion.");
                    clearcutLoggingTask.logEvent(impression, "fiam_impression", isConversionEvent);
                    break;
            }
        }
        // Reached for test messages too.
        DeveloperListenerManager listenerManager = clearcutLoggingTask.developerListenerManager;
        Iterator<DeveloperListenerManager.ImpressionListenerExecutor> listeners =
                ((Collection<DeveloperListenerManager.ImpressionListenerExecutor>) listenerManager.impressionListeners.values()).iterator();
        while (listeners.hasNext()) {
            DeveloperListenerManager.ImpressionListenerExecutor listener = listeners.next();
            Executor executor = listenerManager.executor;
            Objects.requireNonNull(listener);
            // Each listener runs as its own task on the manager's executor.
            executor.execute(new ListenerTask(listener, impression, 2));
        }
    }

    /**
     * Returns false only when the task failed. Any successful task returns true, even when the ABT
     * update fails.
     */
    @Override
    public Object then(Task it) {
        RemoteConfig rolloutsStateSubscriptionsHandler = (RemoteConfig) target;
        Objects.requireNonNull(rolloutsStateSubscriptionsHandler);
        if (!it.isSuccessful()) {
            return false;
        }
        ConfigCacheClient configCacheClient = rolloutsStateSubscriptionsHandler.activatedConfigsCache;
        // The in-memory activated cache and the cache file are cleared under separate locks,
        // before the result is inspected.
        synchronized (configCacheClient) {
            configCacheClient.cachedContainerTask = Tasks.forResult((Object) null);
        }
        ConfigStorageClient cacheStorage = configCacheClient.storageClient;
        synchronized (cacheStorage) {
            cacheStorage.context.deleteFile(cacheStorage.fileName);
        }
        // A null result logs an error but still returns true.
        if (it.getResult() != null) {
            JSONArray protoResponseFieldNumber = ((ConfigContainer) it.getResult()).abtExperiments;
            if (rolloutsStateSubscriptionsHandler.abtClient != null) {
                try {
                    // Parse and update errors are logged, not rethrown.
                    List<Map<String, String>> experimentsJsonToAbtExperiments = RemoteConfig.toExperimentInfoMaps(protoResponseFieldNumber);
                    rolloutsStateSubscriptionsHandler.abtClient.replaceAllExperiments(experimentsJsonToAbtExperiments);
                    return true;
                } catch (JSONException ex) {
                    Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", ex);
                    return true;
                } catch (AbtException ex2) {
                    Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", ex2);
                    return true;
                }
            } else {
                return true;
            }
        } else {
            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            return true;
        }
    }

    /**
     * Ignores the task's outcome, so the callback runs on success and on failure alike.
     */
    @Override
    public void onComplete(Task task) {
        ((CompletionSource.Callback) target).onComplete();
    }
}
