/*
 * Abstract element that serves as a context holding only itself, keyed by the key given to its
 * constructor and reported by getKey.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextElement implements CoroutineContext.Element {
    public final CoroutineContext.Key<?> key;

    public ContextElement(CoroutineContext.Key<?> key) {
        this.key = key;
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // Folding a single element applies the operation exactly once, so the result is
        // operation(initial, this).
        return operation.invoke(initial, this);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        // Returns this element only when the requested key equals the stored one; any other key
        // yields null.
        return (E) CoroutineContext.Element.ElementHelpers.cast(this, key);
    }

    @Override
    public final CoroutineContext.Key<?> getKey() {
        return this.key;
    }
}
