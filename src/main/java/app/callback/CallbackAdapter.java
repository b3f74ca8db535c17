/*
 * Routes three kinds of platform callbacks into app actions: analytics events arriving through
 * invoke go to the IwaTracker singleton and, with consent, to Firebase, while activity results
 * arriving through onActivityResult are split by kind into in-app update outcomes and location
 * permission answers. Each branch casts the shared target to the type it expects, so an adapter
 * built with a mismatched target fails with a ClassCastException on its first call.
 */
package app.callback;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import app.analytics.IwaTracker;
import app.logging.Logger2;

import config.AppConfig;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import ui.listeners.LocationHelper;
import ui.listeners.LocationPermissionManager;

import pl.obsalix.obretor.activity.MainActivity;
import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.rodo.RodoAppConnector;

import app.update.UpdateController;

/**
 * A single adapter implements several one-method callbacks; kind picks the branch where one method
 * serves more than one, and target's type depends on that branch: 6 the in-app update result
 * (UpdateController), 7 the analytics event (MainActivity), 8 the location permission result
 * (PaperReaderActivity).
 */
public final class CallbackAdapter implements ActivityResultCallback,
        Function3<String, String, String, Unit> {


    /**
     * Set once at construction and read only by onActivityResult; any value other than 6 takes the
     * permission branch.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(String first, String second, String third) {
        // invoke never reads kind, so it assumes target is a MainActivity whatever kind was given.
        MainActivity activity = (MainActivity) target;

        String categoryStr = (String) first;
        String actionStr = (String) second;
        String labelStr = (String) third;

        Objects.requireNonNull(activity);

        // The tracker receives every event, and only the Firebase copy below depends on consent.
        IwaTracker.INSTANCE.event(categoryStr, actionStr, labelStr);


            if (RodoAppConnector.INSTANCE.getHasConsent()) {
                AppConfig appConfig = AppConfig.getInstance(activity);
                // Parts are joined with underscores, so ("a", "b", "c") becomes "a_b_c", and a
                // null part appears as the text null.
                String eventName = categoryStr + "_" + actionStr + "_" + labelStr;
                appConfig.firebaseAnalytics.logEvent(eventName, null);
            }

        return Unit.INSTANCE;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (kind) {
            case 6: {
                ActivityResult result = (ActivityResult) o;
                UpdateController controller = (UpdateController) target;

                Objects.requireNonNull(controller);
                int updateType = controller.updateType;
                int resultCode = result.getResultCode();

                String categoryStr = "";
                String actionStr = "";
                String labelStr = "";

                // An update type other than the two checked here falls through, and nothing is
                // logged or reported.
                if (updateType == 46) {
                    // IMMEDIATE
                    if (resultCode != -1) {
                        // A result code other than -1, 0 or 1 is ignored without a log line.
                        if (resultCode != 0) {
                            if (resultCode == 1) {
                                Logger2.forest.info("IMMEDIATE Updates result FAILED");
                            }
                        } else {
                            Logger2.forest.info("IMMEDIATE Updates result FAILED");
                            categoryStr = "aktualizacja_immediate";
                            actionStr = "klik";
                            labelStr = "x";
                            // The event is sent before shutdown, because finishAffinity and
                            // System.exit end the app and nothing after them runs.
                            controller.onEvent.invoke(categoryStr, actionStr, labelStr);
                            controller.activity.finishAffinity();
                            System.exit(0);
                            // Reached only if System.exit returns, and throwing keeps control from
                            // continuing past the shutdown.
                            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                        }
                    } else {
                        Logger2.forest.info("IMMEDIATE Updates result OK");
                    }
                } else if (updateType == 47) {
                    // FLEXIBLE
                    if (resultCode != -1) {
                        if (resultCode != 0) {
                            if (resultCode == 1) {
                                Logger2.forest.info("FLEXIBLE Updates result FAILED");
                            }
                        } else {
                            Logger2.forest.info("FLEXIBLE Updates result CANCELED");
                            categoryStr = "aktualizacja_flexible";
                            actionStr = "klik";
                            labelStr = "nie";
                        }
                    } else {
                        Logger2.forest.info("FLEXIBLE Updates result OK");
                        categoryStr = "aktualizacja_flexible";
                        actionStr = "klik";
                        labelStr = "aktualizuj";
                    }
                    // This call runs for every flexible result, so a code other than -1 or 0, such
                    // as 1, sends the event with three empty strings.
                    controller.onEvent.invoke(categoryStr, actionStr, labelStr);
                }
                return;
            }
            default: {
                // A null result is handled like a denial, because Boolean.TRUE.equals(null) is
                // false.
                Boolean isGranted = (Boolean) o;
                PaperReaderActivity readerActivity = (PaperReaderActivity) target;
                Objects.requireNonNull(readerActivity);
                if (Boolean.TRUE.equals(isGranted)) {
                    LocationPermissionManager.checkPermission(readerActivity);
                    readerActivity.paperInfoView.setNearestShopRequestFinished(false);
                    LocationPermissionManager manager = readerActivity.locationHelper;
                    ActivityResultLauncher pickerLauncher = readerActivity.pickerLauncher;
                    // A new LocationHelper, built with the manager's own granted and denied
                    // callbacks, replaces any earlier one before the settings are resolved through
                    // the picker launcher.
                    manager.helper = new LocationHelper(readerActivity, manager.onGranted, manager.onDenied);
                    manager.resolveLocationSettings(pickerLauncher);
                } else {
                    // On denial, the reader's fallback runnable runs and no location settings are
                    // resolved.
                    readerActivity.locationFallback.run();
                }
                return;
            }
        }
    }

}
