/*
 * Empty generic interface with two type parameters; it declares no methods.
 */
package location;

public interface ClientPair<T, K> {
}
