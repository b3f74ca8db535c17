/*
 * Butter Knife click listener that forwards clicks on the notification check box to
 * MainActivity.onNotificationCheckBoxClicked, after the base class has filtered out rapid repeat
 * clicks.
 */
package pl.obsalix.obretor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NotificationCheckBoxClickListener extends DebouncingOnClickListener {
    public final MainActivity activity;

    public NotificationCheckBoxClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onNotificationCheckBoxClicked();
    }
}
