/*
 * Supplier taking no arguments whose apply returns an Object and may throw any checked Exception.
 */
package app.functional;

public interface ThrowingSupplier3<T1, T2, T3, R> {

    Object apply() throws Exception;
}
