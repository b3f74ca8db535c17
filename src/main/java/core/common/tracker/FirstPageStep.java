package core.common.tracker;

import logging.Logger;

/**
 * A marker of the demo script: logs that the script has got to the point "first page viewed".
 */
public enum FirstPageStep implements Runnable {
    INSTANCE;

    @Override
    public void run() {
        Logger.log("step: first page viewed");
    }
}
