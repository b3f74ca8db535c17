/*
 * Continuation callback that exposes its context and takes a resume result as an untyped Object.
 */
package app.coroutines;

public interface Continuation2<T> {

    CoroutineContext getContext();
    void resumeWith(Object obj);
}
