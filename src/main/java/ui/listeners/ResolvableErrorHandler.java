package ui.listeners;

import android.content.IntentSender;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import callbacks.BiAction;

import common.VoidResult;

import crash.ErrorReporter;

import pl.obsalix.msb.location.ResolvableApiException;

/**
 * Obsługa błędów rozwiązywalnych z lokalizacją.
 */
public final class ResolvableErrorHandler implements BiAction {

    public final ActivityResultLauncher launcher;

    public ResolvableErrorHandler(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * Wywoływane po otrzymaniu błędu (kod + Exception).
     * Jeśli Exception = ResolvableApiException, uruchamiamy rozwiązanie.
     */
    @Override
    public final Object invoke(Object code, Object err0) {
        final ActivityResultLauncher launcher = this.launcher;
        // code is ignored. err0 must be an Exception or null, otherwise ClassCastException is
        // thrown. Non-resolvable errors do nothing here.
        Exception err = (Exception) err0;

        if (err instanceof ResolvableApiException) {
            ErrorReporter.report(err);
            ResolvableApiException rae = (ResolvableApiException) err;
            IntentSender sender = rae.getResolution().getIntentSender();

            // Shows the system resolution dialog; its outcome goes to the launcher's callback.
            // Null fill-in intent and zero flags.
            launcher.launch(
                new IntentSenderRequest(sender, null, 0, 0));
        }
        return VoidResult.INSTANCE;
    }
}
