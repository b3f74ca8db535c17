/*
 * Looks up android.os.SystemProperties reflectively once at class load, and holds null when that
 * class cannot be found.
 */
package app.platform;

public final class SystemPropertiesHolder {

    public static final Class<?> systemPropertiesClass;

    static {
        Class<?> c;
        try {
            c = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            c = null;
        }
        systemPropertiesClass = c;
    }
}
