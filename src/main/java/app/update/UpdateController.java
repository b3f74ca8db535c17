/*
 * Drives in-app updates through the Play Core app update manager. onDownloadProgress reads the
 * update info on the main thread and launches an immediate or flexible flow through the launcher
 * registered in the constructor, choosing by priority or version staleness and recording the kind
 * in updateType. onUpdateStarted and onUpdateFinished attach and detach UpdateStateListener, which
 * calls showUpdateSnackbar once a download finishes. onUpdateCancelled makes the same check on
 * demand. All controllers share one manager, created on first use.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import app.callback.CallbackAdapter;
import app.eventstore.CallbackDispatcher;
import app.logging.Logger2;

import appupdate.UpdateListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import pl.obsalix.obretor.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

public final class UpdateController implements UpdateListener {
    public final Activity activity;
    public final Lazy appUpdateManager;
    public final Function3<String, String, String, Unit> onEvent;
    public final ActivityResultLauncher<IntentSenderRequest> resultLauncher;
    public final UpdateStateListener stateListener;
    public final View snackbarView;
    /**
     * Kind of flow the last check started: 46 for immediate, 47 for flexible, -1 when none was
     * started or no check has finished yet.
     */
    public int updateType;

    /** The process-wide app update manager (Play Core's; a FakeAppUpdateManager may be put here). */
    public static AppUpdateManager sharedManager;

    public UpdateController(Activity activity, View snackbarView, Function3<? super String, ? super String, ? super String, Unit> onEvent) {
        this.activity = activity;
        this.snackbarView = snackbarView;
        this.onEvent = (Function3<String, String, String, Unit>) onEvent;
        this.stateListener = new UpdateStateListener(this);
        // The cast requires a ComponentActivity, and AndroidX only allows this registration before
        // the activity is STARTED, so the controller must be built early, such as in onCreate.
        this.resultLauncher = ((ComponentActivity) activity).registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new CallbackAdapter(this, 6));

        // Creates the shared update component once and returns its app update manager
        final class AppUpdateManagerProvider extends Lambda implements Function0 {
            AppUpdateManagerProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context applicationContext = UpdateController.this.activity.getApplicationContext();
                // Locking on the shared class creates the manager at most once per process, so
                // every controller reuses it.
                synchronized (UpdateController.class) {
                    if (sharedManager == null) {
                        sharedManager = AppUpdateManagerFactory.create(applicationContext);
                    }
                    return sharedManager;
                }
            }
        }
        // The lazy value delays creating the manager until getAppUpdateManager is first called.
        this.appUpdateManager = LazyKt.lazy(new AppUpdateManagerProvider());
        this.updateType = -1;
    }

    @Override // appupdate.UpdateListener
    public final void onUpdateCancelled() {
        // The success callback runs on the main thread because it may build a Snackbar; a failed
        // lookup is not handled here.
        Task<AppUpdateInfo> infoTask = getAppUpdateManager().getAppUpdateInfo();

        // Shows the restart prompt when the update is already downloaded
        final class InstallCompletedHandler extends Lambda implements Function1 {
            InstallCompletedHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                if (((AppUpdateInfo) obj).installStatus() == InstallStatus.DOWNLOADED) {
                    UpdateController.this.showUpdateSnackbar();
                }
                return Unit.INSTANCE;
            }
        }
        InstallCompletedHandler installCompletedHandler = new InstallCompletedHandler();
        infoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CallbackDispatcher(installCompletedHandler, 8));
    }

    @Override // appupdate.UpdateListener
    public final void onDownloadProgress(int minDays, int maxDays) {
        Task<AppUpdateInfo> infoTask = getAppUpdateManager().getAppUpdateInfo();
        Logger2.forest.info("Checking for updates");

        // Starts a flexible or immediate update depending on the priority,
        // or on the staleness days when the priority is 0 or 1
        final class UpdateAvailabilityCheck extends Lambda implements Function1 {
            UpdateAvailabilityCheck() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                AppUpdateInfo info = (AppUpdateInfo) obj;
                Logger2.forest.info("Last available version " + info.availableVersionCode());
                int type = -1;
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    Integer stalenessDays = info.clientVersionStalenessDays();
                    Logger2.forest.info("Updates available. Priority: " + info.updatePriority() + "  Version staleness days: "
                            + (stalenessDays == null ? -1 : stalenessDays.intValue()));
                    int priority = info.updatePriority();
                    if (priority == 0 || priority == 1) {
                        Integer days = info.clientVersionStalenessDays();
                        // A missing staleness count becomes -1, so it passes neither threshold
                        // unless a threshold is below -1.
                        int dayCount = days != null ? days.intValue() : -1;
                        // The larger threshold is tested first, so a version stale past both gets
                        // the immediate flow rather than the flexible one.
                        if (dayCount > maxDays) {
                            Logger2.forest.info("Updates immediate by days");
                            getAppUpdateManager().startUpdateFlowForResult(info, resultLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE));
                            type = 46;
                        } else if (dayCount > minDays) {
                            Logger2.forest.info("Updates flexible by days");
                            getAppUpdateManager().startUpdateFlowForResult(info, resultLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE));
                            type = 47;
                        } else {
                            Logger2.forest.info("UpdateDays else");
                        }
                    } else if (priority == 2 || priority == 3) {
                        Logger2.forest.info("Updates flexible by priority");
                        getAppUpdateManager().startUpdateFlowForResult(info, resultLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE));
                        type = 47;
                    } else if (priority == 4 || priority == 5) {
                        Logger2.forest.info("Updates immediate by priority");
                        getAppUpdateManager().startUpdateFlowForResult(info, resultLauncher, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE));
                        type = 46;
                    } else {
                        Logger2.forest.info("UpdatePriority else");
                    }
                } else {
                    Logger2.forest.info("No Update available");
                }
                // Written after every successful check, so a check that starts no flow resets
                // updateType to -1.
                UpdateController.this.updateType = type;
                return Unit.INSTANCE;
            }
        }
        infoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CallbackDispatcher(new UpdateAvailabilityCheck(), 8));
        // A failed lookup is only logged and leaves updateType unchanged.
        infoTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, e -> Logger2.forest.logWarning(e));
    }

    @Override // appupdate.UpdateListener
    public final void onUpdateFinished() {
        // Removes the same listener instance that onUpdateStarted added, which ends the restart
        // prompts from download events.
        getAppUpdateManager().unregisterListener(this.stateListener);
    }

    @Override // appupdate.UpdateListener
    public final void onUpdateStarted() {
        // The listener stays registered until onUpdateFinished.
        getAppUpdateManager().registerListener(this.stateListener);
    }

    public final void showUpdateSnackbar() {
        final View view = this.snackbarView;
        // LENGTH_INDEFINITE keeps the prompt up until the user acts or it is dismissed, since the
        // downloaded update waits for completeUpdate.
        Snackbar snackbar = Snackbar.make(view, view.getResources().getText(R.string.inAppUpdateSnackBarTitle), Snackbar.LENGTH_INDEFINITE);
        // completeUpdate installs the downloaded update, which restarts the app.
        snackbar.setAction(snackbar.getContext().getText(R.string.inAppUpdateSnackBarButton), v -> getAppUpdateManager().completeUpdate());
        snackbar.show();
    }

    public final AppUpdateManager getAppUpdateManager() {
        // The first call runs the provider, which reuses sharedManager if another controller
        // already created it.
        return (AppUpdateManager) this.appUpdateManager.getValue();
    }
}
