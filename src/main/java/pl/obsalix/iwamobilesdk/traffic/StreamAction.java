package pl.obsalix.iwamobilesdk.traffic;

/**
 * The steps of a tracked stream's life cycle, in the order a player goes through them.
 */
public enum StreamAction {
    INIT,
    READY,
    STARTED,
    PLAY,
    SEEK,
    ENDED
}
