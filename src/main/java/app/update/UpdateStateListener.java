/*
 * Receives install-state changes from the app update manager and, when a download has finished,
 * asks its controller to show the restart snackbar. The controller registers it in onUpdateStarted
 * and removes it in onUpdateFinished.
 */
package app.update;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import app.logging.Logger2;

public final class UpdateStateListener implements InstallStateUpdatedListener {
    public final UpdateController controller;

    @Override
    public final void onStateUpdate(InstallState installState) {
        UpdateController updateController = this.controller;
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            Logger2.forest.info("Updates installed from listener");
            updateController.showUpdateSnackbar();
        } else {
            // Every other status, including in-progress ones, reaches this branch and is logged
            // the same way.
            Logger2.forest.info("Updates failed from listener");
        }
    }

    public UpdateStateListener(UpdateController updateController) {
        this.controller = updateController;
    }
}
