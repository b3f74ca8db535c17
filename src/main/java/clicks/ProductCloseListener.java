package clicks;

import android.view.View;

import app.ui.AppUtils;

import pl.obsalix.obretor.activity.PaperReaderActivity;

/**
 * The close button of the reader's new-product panel (case 3): drops the suggestions (so
 * TagFilterWatcher does nothing on the reset), clears the name, hides the panel and the keyboard.
 */
public final class ProductCloseListener implements View.OnClickListener {
    public final PaperReaderActivity activity;
    public final int caseNo;

    public ProductCloseListener(PaperReaderActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View v) {
        activity.tagsList.setAdapter(null);
        activity.etProductName.setText("");
        activity.newProductLayout.setVisibility(View.GONE);
        AppUtils.hideKeyboard(activity, v);
    }
}
