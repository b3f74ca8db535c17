package core.common.tracker;

import logging.Logger;

/**
 * A marker of the demo script: logs that the script has got to the point "second page viewed".
 */
public enum SecondPageStep implements Runnable {
    INSTANCE;

    @Override
    public void run() {
        Logger.log("step: second page viewed");
    }
}
