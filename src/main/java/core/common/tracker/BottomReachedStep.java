package core.common.tracker;

import logging.Logger;

/**
 * A marker of the demo script: logs that the script has got to the point "bottom of the page reached".
 */
public enum BottomReachedStep implements Runnable {
    INSTANCE;

    @Override
    public void run() {
        Logger.log("step: bottom of the page reached");
    }
}
