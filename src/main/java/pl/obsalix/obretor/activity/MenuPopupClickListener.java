/*
 * Butter Knife click listener that calls MainActivity.onMenuPopupClick when the popup menu view is
 * clicked, after the base class has filtered out rapid repeat clicks.
 */
package pl.obsalix.obretor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MenuPopupClickListener extends DebouncingOnClickListener {
    public final MainActivity activity;

    public MenuPopupClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onMenuPopupClick();
    }
}
