/*
 * Key for an element subtype that stores a safe-cast function and the root key of its chain of
 * base keys.
 */
package app.coroutines;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.Key<?> topmostKey;

    public ContextKey(CoroutineContext.Key<B> key, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(key, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (Function1<CoroutineContext.Element, E>) safeCast;
        // A ContextKey base contributes its own root, so chains collapse to one root: key C built
        // on ContextKey B, which was built on plain key A, stores A.
        this.topmostKey = key instanceof ContextKey ? ((ContextKey) key).topmostKey : key;
    }
}
