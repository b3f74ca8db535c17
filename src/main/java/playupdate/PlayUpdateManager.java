package playupdate;

import android.app.Activity;

import app.logging.Logger2;

import appupdate.UpdateListener;

/**
 * The HMS side of the in-app update: Huawei devices have no Play Store in-app update flow (and the
 * HMS update kit is not in this build), so each step is only logged and no update is offered.
 */
public final class PlayUpdateManager implements UpdateListener {
    public final Activity activity;

    public PlayUpdateManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateStarted() {
        Logger2.forest.info("In-app updates are not available on HMS (%s)", activity.getPackageName());
    }

    @Override
    public void onUpdateFinished() {
        Logger2.forest.info("In-app updates stopped");
    }

    @Override
    public void onUpdateCancelled() {
        Logger2.forest.info("In-app updates resumed: nothing downloaded");
    }

    @Override
    public void onDownloadProgress(int minDays, int maxDays) {
        Logger2.forest.info("No update check on HMS (flexible after %d, immediate after %d days)", minDays, maxDays);
    }
}
