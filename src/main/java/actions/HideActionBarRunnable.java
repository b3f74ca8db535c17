package actions;

import pl.obsalix.obretor.activity.PaperReaderActivity;

/**
 * The reader's auto-hide (case 8), posted 3.5 s after the controls were shown: slides the bar away.
 */
public final class HideActionBarRunnable implements Runnable {
    public final PaperReaderActivity activity;
    public final int caseNo;

    public HideActionBarRunnable(PaperReaderActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        activity.hideScheduled = false;
        activity.hideOverlays(false);
    }
}
