package pl.obsalix.iwamobilesdk.traffic;

/**
 * What a tracked stream plays.
 */
public enum StreamType {
    CONTENT
}
