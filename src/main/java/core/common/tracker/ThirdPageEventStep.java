package core.common.tracker;

import logging.Logger;

/**
 * A marker of the demo script: logs that the script has got to the point "third page, between its events".
 */
public enum ThirdPageEventStep implements Runnable {
    INSTANCE;

    @Override
    public void run() {
        Logger.log("step: third page, between its events");
    }
}
