package app.update;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultRegistry$a;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.d_2;

import app.callback.CallbackAdapter;
import app.eventstore.CallbackDispatcher;
import app.logging.Logger2;

import appupdate.UpdateListener;

import contract.InstallResultContract;

import updateflow.UpdateCallback;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import client.UpdateClient;

import listeners.SuccessListener;

import tasks.Executors;
import tasks.Task;

import inappupdate.R;

import product.ProductCloseListener;

import manager.UpdateManagerImpl;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import handlers.FailureListener;

/**
 * Starts in-app updates from the update info and prompts with a snackbar through the given view.
 */
public final class UpdateController implements UpdateListener {
    public final Activity activity;
    public final Lazy appUpdateManager;
    public final Function3<String, String, String, Unit> onEvent;
    public final ActivityResultRegistry$a resultLauncher;
    public final UpdateStateListener stateListener;
    public final View snackbarView;
    public int updateType;

    public UpdateController(Activity activity, View snackbarView, Function3<? super String, ? super String, ? super String, Unit> onEvent) {
        this.activity = activity;
        this.snackbarView = snackbarView;
        this.onEvent = (Function3<String, String, String, Unit>) onEvent;
        this.stateListener = new UpdateStateListener(this);
        // The activity must be a ComponentActivity, or this cast throws; the launcher is created
        // in the constructor.
        this.resultLauncher = (ActivityResultRegistry$a) ((ComponentActivity) activity).t(new InstallResultContract(), new CallbackAdapter(this, 6));

        // Creates the shared update component once and returns its app update manager
        final class AppUpdateManagerProvider extends Lambda implements Function0 {
            AppUpdateManagerProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Context applicationContext = UpdateController.this.activity.getApplicationContext();
                UpdateManagerImpl component;
                // Locking on the shared class creates the component at most once per process, so
                // every controller reuses it.
                synchronized (d_2.class) {
                    if (d_2.k == null) {
                        // Falls back to the given context when this one returns null.
                        Context appContext = applicationContext.getApplicationContext();
                        com.google.android.play.core.appupdate.g_2 contextModule = new com.google.android.play.core.appupdate.g_2(
                                appContext != null ? appContext : applicationContext, 0);
                        d_2.k = new UpdateManagerImpl(contextModule);
                    }
                    component = d_2.k;
                }
                return (com.google.android.play.core.appupdate.b_2) ((UpdateClient) component.client).get();
            }
        }
        // The manager is built on first use, not when the controller is constructed.
        this.appUpdateManager = LazyKt.lazy(new AppUpdateManagerProvider());
        // -1 means no update flow has been started yet.
        this.updateType = -1;
    }

    @Override // appupdate.UpdateListener
    public final void onUpdateCancelled() {
        Task infoTask = getAppUpdateManager().b();

        // Shows the restart prompt when the update is already downloaded
        final class InstallCompletedHandler extends Lambda implements Function1 {
            InstallCompletedHandler() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                // Status 11 is the only one that prompts again after a cancel; others are ignored.
                if (((com.google.android.play.core.appupdate.a_2) obj).c == 11) {
                    UpdateController.this.showUpdateSnackbar();
                }
                return Unit.INSTANCE;
            }
        }
        InstallCompletedHandler installCompletedHandler = new InstallCompletedHandler();
        infoTask.addOnSuccessListener(Executors.mainThread, new CallbackDispatcher(installCompletedHandler, 8));
    }

    @Override // appupdate.UpdateListener
    public final void onDownloadProgress(int minDays, int maxDays) {
        Task infoTask = getAppUpdateManager().b();
        Logger2.forest.info("Checking for updates");

        // Starts a flexible or immediate update depending on the priority,
        // or on the staleness days when the priority is 0 or 1
        final class UpdateAvailabilityCheck extends Lambda implements Function1 {
            UpdateAvailabilityCheck() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                com.google.android.play.core.appupdate.a_2 info = (com.google.android.play.core.appupdate.a_2) obj;
                Logger2.forest.info("Last available version " + info.a);
                // Every check stores a new type, so a check that starts nothing resets it to -1.
                int type = -1;
                if (info.b == 2) {
                    Integer stalenessDays = info.d;
                    Logger2.forest.info("Updates available. Priority: " + info.e + "  Version staleness days: "
                            + (stalenessDays == null ? -1 : stalenessDays.intValue()));
                    UpdateCallback updateCallback = new UpdateCallback(UpdateController.this, 6);
                    int priority = info.e;
                    if (priority == 0 || priority == 1) {
                        Integer days = info.d;
                        // Missing staleness counts as -1, so with thresholds of 0 or more no
                        // update starts.
                        int dayCount = days != null ? days.intValue() : -1;
                        // Both comparisons are strict and maxDays is tested first. With minDays 3
                        // and maxDays 7, staleness 8 starts immediate, 5 starts flexible, and 3
                        // starts nothing.
                        if (dayCount > maxDays) {
                            Logger2.forest.info("Updates immediate by days");
                            getAppUpdateManager().d(info, 1, updateCallback);
                            type = 46;
                        } else if (dayCount > minDays) {
                            Logger2.forest.info("Updates flexible by days");
                            getAppUpdateManager().d(info, 0, updateCallback);
                            type = 47;
                        } else {
                            Logger2.forest.info("UpdateDays else");
                        }
                    } else if (priority == 2 || priority == 3) {
                        Logger2.forest.info("Updates flexible by priority");
                        getAppUpdateManager().d(info, 0, updateCallback);
                        type = 47;
                    } else if (priority == 4 || priority == 5) {
                        Logger2.forest.info("Updates immediate by priority");
                        getAppUpdateManager().d(info, 1, updateCallback);
                        type = 46;
                    } else {
                        // Priorities outside 0 to 5 start no update.
                        Logger2.forest.info("UpdatePriority else");
                    }
                } else {
                    Logger2.forest.info("No Update available");
                }
                UpdateController.this.updateType = type;
                return Unit.INSTANCE;
            }
        }
        infoTask.addOnSuccessListener(Executors.mainThread, new SuccessListener(new UpdateAvailabilityCheck()));
        infoTask.addOnFailureListener(Executors.mainThread, new FailureListener(this, 6));
    }

    @Override // appupdate.UpdateListener
    public final void onUpdateFinished() {
        // Must get the same stateListener instance that onUpdateStarted passed in.
        getAppUpdateManager().e(this.stateListener);
    }

    @Override // appupdate.UpdateListener
    public final void onUpdateStarted() {
        getAppUpdateManager().c(this.stateListener);
    }

    public final void showUpdateSnackbar() {
        final View view = this.snackbarView;
        // Duration -2 keeps the snackbar visible until it is dismissed or its button is pressed.
        Snackbar snackbar = Snackbar.k(view, view.getResources().getText(R.string.inAppUpdateSnackBarTitle), -2);
        snackbar.l(snackbar.h.getText(R.string.inAppUpdateSnackBarButton), new ProductCloseListener(this, 2));
        snackbar.m();
    }

    public final com.google.android.play.core.appupdate.b_2 getAppUpdateManager() {
        return (com.google.android.play.core.appupdate.b_2) this.appUpdateManager.getValue();
    }
}
