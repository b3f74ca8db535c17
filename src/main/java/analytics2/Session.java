/*
 * Holds an id copied once from a builder's sessionKey at construction.
 */
package analytics2;

public final class Session {
    public final String sessionId;

    public Session(Builder builder) {
        this.sessionId = builder.sessionKey;
    }

    public static final class Builder {
        public String sessionKey;
    }
}
