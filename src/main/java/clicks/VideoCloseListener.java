package clicks;

import android.view.View;

import pl.obsalix.obretor.activity.PaperReaderActivity;

/**
 * The close button of the reader's video layer (case 1): stops and releases the player and hides
 * the layer.
 */
public final class VideoCloseListener implements View.OnClickListener {
    public final PaperReaderActivity activity;
    public final int caseNo;

    public VideoCloseListener(PaperReaderActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoPlayer != null) {
            activity.videoPlayer.setPlayWhenReady(false);
            activity.videoPlayer.stop();
            activity.videoPlayer.release();
            activity.videoPlayer = null;
        }
        activity.videoView.setPlayer(null);
        activity.clVideo.setVisibility(View.GONE);
    }
}
