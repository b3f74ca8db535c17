package defaults;

/**
 * The shared default instance that flatbuffers.Table makes sure exists on construction.
 */
public final class DefaultHolder {
    public static DefaultHolder instance;
}
