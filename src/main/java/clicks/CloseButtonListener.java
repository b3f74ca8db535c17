package clicks;

import android.view.View;

import pl.obsalix.obretor.activity.ShoppingListActivity;

/**
 * The close button of the shopping-list screen's rename panel (case 1): closes the panel unsaved.
 */
public final class CloseButtonListener implements View.OnClickListener {
    public final ShoppingListActivity activity;
    public final int caseNo;

    public CloseButtonListener(ShoppingListActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View v) {
        activity.closeEditProduct();
    }
}
