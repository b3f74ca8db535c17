/*
 * Handles an error from the polling stream, bound to the BoardManager passed to the constructor.
 * It logs the throwable under BoardManager's class name. It then starts a new polling chain whose
 * first tick comes an hour later, because the failed stream has already ended.
 */
package app.board;

import android.util.Log;

import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class OnErrorHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object p0) {
        Intrinsics.checkNotNullParameter((Throwable) p0, "p0");
        BoardManager manager = (BoardManager) this.receiver;
        Objects.requireNonNull(manager);
        String tag = BoardManager.class.getSimpleName();
        Log.d(tag, "dynamic message error: " + p0);
        manager.scheduleFetch(3600);
        return Unit.INSTANCE;
    }

    public OnErrorHandler(Object p) {
        super(1, p, BoardManager.class, "doOnError", "doOnError(Ljava/lang/Throwable;)V", 0);
    }
}
