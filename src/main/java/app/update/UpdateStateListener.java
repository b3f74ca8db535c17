package app.update;

import com.google.android.play.core.install.InstallState;

import events.ResultListener;

import app.logging.Logger2;

public final class UpdateStateListener implements ResultListener {
    public final UpdateController controller;

    @Override
    public final void onResult(Object obj) {
        UpdateController updateController = this.controller;
        // Unchecked cast: a result that is not an InstallState throws ClassCastException.
        InstallState installState = (InstallState) obj;
        // Only status 11 shows the snackbar; every other status is logged as a failure.
        if (installState.c() == 11) {
            Logger2.forest.info("Updates installed from listener");
            updateController.showUpdateSnackbar();
        } else {
            Logger2.forest.info("Updates failed from listener");
        }
    }

    public UpdateStateListener(UpdateController updateController) {
        this.controller = updateController;
    }
}
