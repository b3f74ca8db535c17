/*
 * Consumer of one value whose accept may throw any checked Exception.
 */
package app.functional;

public interface ThrowingConsumer<T> {
    void accept(T t) throws Exception;
}
