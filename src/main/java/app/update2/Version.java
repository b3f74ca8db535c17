/*
 * Parses a version name into three integers and orders versions by major, then minor, then patch.
 */
package app.update2;

/**
 * A version name "major.minor.patch" (missing or non-numeric parts count as 0), compared part by
 * part.
 */
public final class Version {
    public final int major;
    public final int minor;
    public final int patch;

    public Version(String text) {
        String[] parts = text == null ? new String[0] : text.trim().split("\\.");
        major = part(parts, 0);
        minor = part(parts, 1);
        patch = part(parts, 2);
    }

    private static int part(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            // Cuts the part at its first non-digit, so "2.10-rc" parses to 2, 10, 0; a part that
            // starts with a non-digit leaves "" and parseInt throws, giving 0.
            return Integer.parseInt(parts[index].replaceAll("[^0-9].*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isOlderThan(Version other) {
        if (major != other.major) {
            return major < other.major;
        }
        if (minor != other.minor) {
            return minor < other.minor;
        }
        return patch < other.patch;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
