package core.common.tracker;

import app.analytics.IwaTracker;
import logging.Logger;

/**
 * The end of the demo script: the last page view ends (END_PAGE_VIEW).
 */
public enum FinalStep implements Runnable {
    INSTANCE;

    @Override
    public void run() {
        Logger.log("step: final");
        IwaTracker.INSTANCE.endPageView();
    }
}
