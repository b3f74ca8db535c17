package core.common.tracker;

import logging.Logger;

/**
 * A marker of the demo script: logs that the script has got to the point "after the bottom of the page".
 */
public enum AfterBottomStep implements Runnable {
    INSTANCE;

    @Override
    public void run() {
        Logger.log("step: after the bottom of the page");
    }
}
