package app.eventstore;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

/**
 * A task failure listener that forwards the exception to a Function1; type is kept for the
 * callers' (target, type) form.
 */
public final class ConditionalCallback implements OnFailureListener {
    // Selects which callback body runs in the methods that share this class.
    public final int type;
    public final Object target;

    /**
     * The exception is passed unchanged to the Function1 held in target.
     */
    @Override
    public void onFailure(Exception exception) {
        Function1 onError = (Function1) target;
        onError.invoke(exception);
    }

    public ConditionalCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
