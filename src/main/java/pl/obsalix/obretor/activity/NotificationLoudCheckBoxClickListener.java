/*
 * Butter Knife click listener that forwards clicks on the loud notification check box to
 * MainActivity.onNotificationLoudCheckBoxClicked, after the base class has filtered out rapid
 * repeat clicks.
 */
package pl.obsalix.obretor.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NotificationLoudCheckBoxClickListener extends DebouncingOnClickListener {
    public final MainActivity activity;

    public NotificationLoudCheckBoxClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onNotificationLoudCheckBoxClicked();
    }
}
