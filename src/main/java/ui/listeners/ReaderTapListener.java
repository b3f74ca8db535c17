/*
 * On a confirmed single tap, toggles the reader's controls: hidden controls are shown, and visible
 * ones are hidden together with the overlays. closeAfterPage records which of the two happened.
 * Double taps are ignored.
 */
package ui.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import pl.obsalix.obretor.activity.PaperReaderActivity;

/** Pojedyncze dotknięcie przełącza widoczność kontrolek czytnika. */
public final class ReaderTapListener implements GestureDetector.OnDoubleTapListener {

    /** Referencja do activity. */
    public final PaperReaderActivity activity;

    public ReaderTapListener(PaperReaderActivity a){
        activity = a;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent me){
            if (activity.controlsHidden) {
                activity.showControls(false);
                activity.closeAfterPage = false;
            } else {
                activity.hideOverlays(true);
                activity.closeAfterPage = true;
            }
        // Returns false so the gesture detector reports the tap as not handled.
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent me){
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent me){
        return false;
    }


}
