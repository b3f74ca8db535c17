/*
 * Butter Knife click listener that forwards a click on the product edit layout to
 * MainActivity.onEditProductLayoutClick, after the base class has filtered out rapid repeat
 * clicks.
 */
package pl.obsalix.obretor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EditProductLayoutClickListener extends DebouncingOnClickListener {
    public final MainActivity activity;

    public EditProductLayoutClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onEditProductLayoutClick();
    }
}
