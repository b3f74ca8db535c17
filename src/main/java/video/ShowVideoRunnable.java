package video;

import android.view.View;

import pl.obsalix.obretor.activity.PaperReaderActivity;

/**
 * Shows the reader's video layer (case 4), posted once a hotspot's player is set up.
 */
public final class ShowVideoRunnable implements Runnable {
    public final PaperReaderActivity activity;
    public final int caseNo;

    public ShowVideoRunnable(PaperReaderActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        activity.clVideo.setVisibility(View.VISIBLE);
    }
}
