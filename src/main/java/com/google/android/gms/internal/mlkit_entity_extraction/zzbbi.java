/*
 * Connects a WorkStatus observer to a Task: SUCCEEDED completes it with a null result, FAILED
 * completes it with an MlKitException, and every other state leaves it pending until a later
 * change.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;

import work.WorkStatus;

/**
 * Completes the task once the observed work status has succeeded or failed.
 */
public final class zzbbi implements Observer {

    public final TaskCompletionSource zza;

    public zzbbi(TaskCompletionSource zza) {
        this.zza = zza;
    }

    @Override
    public final void onChanged(Object obj) {
        TaskCompletionSource completionSource = this.zza;

        int i = zzbcg.zzc;
        // obj must be a WorkStatus, or the cast throws ClassCastException.
        WorkStatus.State state = ((WorkStatus) obj).state;
        if (state == WorkStatus.State.SUCCEEDED) {
            completionSource.setResult(null);
        } else if (state == WorkStatus.State.FAILED) {
            completionSource.setException(new MlKitException());
        }
    }
}
