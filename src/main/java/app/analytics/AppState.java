package app.analytics;

import logging.Logger;

public final class AppState {
   public int activeCount = 0;
   public long lastPauseMillis = 0L;
   public int resumeToken = 0;

    /**
     * activeCount never goes below 0. Pausing also clears resumeToken, so the next resume with a
     * nonzero token can resend.
     */
    public void pause(int token) {
        Logger.log("pause: %s", token);
        --activeCount;
        if (activeCount <= 0) {
            activeCount = 0;
        }
        lastPauseMillis = System.currentTimeMillis();
        resumeToken = 0;
    }

    public void resume(int token) {
        Logger.log("resume: %s", token);
        ++activeCount;
        Logger.log(new StringBuilder("wasInBackground, 0: ").append(lastPauseMillis > 0L).append(", 1: ").append(System.currentTimeMillis() - lastPauseMillis).toString());
        // Counts as a return from background only after a pause more than 500 ms ago, e.g. paused
        // at 10,000 and resumed at 10,400 does not resend.
        boolean wasInBackground = lastPauseMillis > 0 && System.currentTimeMillis() > lastPauseMillis + 500;
        if (wasInBackground && resumeToken != token) {
            Logger.log("resume - send: %s", token);
            IwaTracker.INSTANCE.resumePageView();
            resumeToken = token;
        }
    }
}
