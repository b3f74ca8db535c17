/*
 * Captures the device's language, system version, model and maker as given, with a fixed system
 * name, plus screen density and pixel size read from the context's display metrics. LoadMessage
 * reads these public fields to build its Device_Info string.
 */
package analytics2;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DeviceInfo extends Message2 {
    public final String language;
    public final String systemName;
    public final String systemVersion;
    public final String deviceModel;
    public final String systemProducer;
    public final float displayXdpi;
    public final float displayYdpi;
    public final int displayPixelWidth;
    public final int displayPixelHeight;

    public DeviceInfo(String language, String systemVersion, String deviceModel, String systemProducer, Context context) {
        // The metric values are copied into final fields, so they reflect the display only as it
        // was at construction.
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.language = language;
        this.systemName = "Android";
        this.systemVersion = systemVersion;
        this.deviceModel = deviceModel;
        this.systemProducer = systemProducer;
        this.displayXdpi = metrics.xdpi;
        this.displayYdpi = metrics.ydpi;
        this.displayPixelWidth = metrics.widthPixels;
        this.displayPixelHeight = metrics.heightPixels;
    }
}
