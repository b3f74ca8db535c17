package core.common.tracker;

import logging.Logger;

/**
 * A marker of the demo script: logs that the script has got to the point "third page viewed".
 */
public enum ThirdPageStep implements Runnable {
    INSTANCE;

    @Override
    public void run() {
        Logger.log("step: third page viewed");
    }
}
