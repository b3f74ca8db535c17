package ui.listeners;

import android.content.IntentSender;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import crash.ErrorReporter;

import pl.obsalix.msb.location.ResolvableApiException;

/**
 * Obsługa błędów rozwiązywalnych z lokalizacją.
 */
public final class ResolvableErrorHandler implements Function2 {

    public final ActivityResultLauncher launcher;
    /** Runs for an error that no system dialog can resolve. */
    public final Runnable onFailure;

    public ResolvableErrorHandler(ActivityResultLauncher launcher, Runnable onFailure) {
        this.launcher = launcher;
        this.onFailure = onFailure;
    }

    /**
     * Wywoływane po otrzymaniu błędu (kod + Exception).
     * Jeśli Exception = ResolvableApiException, uruchamiamy rozwiązanie.
     */
    @Override
    public final Object invoke(Object code, Object err0) {
        // code is ignored. err0 must be an Exception or null, otherwise ClassCastException is
        // thrown. Non-resolvable errors run onFailure.
        Exception err = (Exception) err0;

        if (err instanceof ResolvableApiException) {
            ErrorReporter.INSTANCE.report(err);
            ResolvableApiException rae = (ResolvableApiException) err;
            IntentSender sender = rae.getResolution().getIntentSender();

            // Shows the system resolution dialog; its outcome goes to the launcher's callback.
            // No fill-in intent and zero flags.
            launcher.launch(
                new IntentSenderRequest.Builder(sender).build());
        } else {
            onFailure.run();
        }
        return Unit.INSTANCE;
    }
}
