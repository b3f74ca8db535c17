package platform;

/**
 * Base of the bridge's wrappers: holds one platform object, a Huawei (HMS) or a Google (GMS) one,
 * in field l.
 */
public class PlatformWrapper {
    public final Object l;

    public PlatformWrapper(Object l) {
        this.l = l;
    }

    @Override
    public String toString() {
        return String.valueOf(l);
    }
}
