/*
 * Context element that wraps continuations and later releases them; the nested Key singleton is
 * its lookup key, and index is set to 0 through initIndex.
 */
package app.coroutines;

public interface ContinuationInterceptor extends CoroutineContext.Element {

    public static final int index = initIndex();
    public static final class Key implements CoroutineContext.Key<ContinuationInterceptor> {

        public static final ContinuationInterceptor.Key INSTANCE = new ContinuationInterceptor.Key();

    }
    static int initIndex() {
        return 0;
    }

    <T> Continuation2<T> interceptContinuation(final Continuation2<? super T> continuation);

    void releaseInterceptedContinuation(final Continuation2<?> continuation);
}
