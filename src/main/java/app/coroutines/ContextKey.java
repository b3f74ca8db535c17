package app.coroutines;

import lambdas.SafeCast;

import checks.Preconditions;

public abstract class ContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final SafeCast<CoroutineContext.Element, E> safeCast;
    public final CoroutineContext.Key<?> topmostKey;

    public ContextKey(CoroutineContext.Key<B> key, SafeCast<? super CoroutineContext.Element, ? extends E> safeCast) {
        Preconditions.checkNotNullParameter(key, "baseKey");
        Preconditions.checkNotNullParameter(safeCast, "safeCast");
        this.safeCast = (SafeCast<CoroutineContext.Element, E>) safeCast;
        // A key built on another ContextKey takes over that key's topmost key, so a chain of
        // derived keys shares one root.
        this.topmostKey = key instanceof ContextKey ? ((ContextKey) key).topmostKey : key;
    }
}
