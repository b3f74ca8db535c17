package app.device.identity;

import java.util.Objects;

import pl.obsalix.obretor.activity.PaperReaderActivity;
import pl.obsalix.obretor.activity.SearchResultActivity;

/**
 * A single Runnable serves several screens; kind picks the branch, and target's type depends on
 * that branch: 3 the reader's queued hide of the info panel (PaperReaderActivity), 4 the retry of
 * the search screen's failed load (SearchResultActivity).
 */
public final class PaperInfoListener implements Runnable {

    public final int kind;
    public final Object target;

    public PaperInfoListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                PaperReaderActivity readerActivity = (PaperReaderActivity) target;
                Objects.requireNonNull(readerActivity);
                readerActivity.setPaperInfoVisibleAnimated();
                return;
            }
            default: {
                SearchResultActivity searchActivity = (SearchResultActivity) target;
                Objects.requireNonNull(searchActivity);
                // The results wait for the shops again; the activity is the callback.
                searchActivity.offerRepository.loadShopCenters(searchActivity, true);
                return;
            }
        }
    }
}
