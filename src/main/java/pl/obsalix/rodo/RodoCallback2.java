package pl.obsalix.rodo;

/**
 * Declares no methods, so implementing it adds no obligations.
 */
public interface RodoCallback2 {
}
