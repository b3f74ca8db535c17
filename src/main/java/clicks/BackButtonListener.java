package clicks;

import android.view.View;

import pl.obsalix.obretor.activity.ShoppingListActivity;

/**
 * The back icon of the shopping-list screen (case 1): leaves as the back key does, with RESULT_OK.
 */
public final class BackButtonListener implements View.OnClickListener {
    public final ShoppingListActivity activity;
    public final int caseNo;

    public BackButtonListener(ShoppingListActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
