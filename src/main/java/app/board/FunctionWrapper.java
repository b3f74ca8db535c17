/*
 * Adapts a Kotlin one-argument function to RxJava's Function for flatMapSingle; a result that is
 * not a SingleSource throws ClassCastException.
 */
package app.board;

import io.reactivex.SingleSource;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class FunctionWrapper implements Function {
    public final Function1 function;

    @Override
    public final Object apply(Object obj) {
        return (SingleSource) function.invoke(obj);
    }

    public FunctionWrapper(Function1 function) {
        this.function = function;
    }
}
