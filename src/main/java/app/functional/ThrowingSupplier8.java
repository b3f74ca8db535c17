/*
 * Argument-free supplier whose apply returns an Object and may throw any checked Exception.
 */
package app.functional;

public interface ThrowingSupplier8<T1, T2, T3, T4, T5, T6, T7, T8, R> {

    Object apply() throws Exception;
}
