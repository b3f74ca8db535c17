package analytics2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tracker's custom variables. IwaTracker changes map and then stores build() in encoded, which
 * every EVENT message carries as Event_Data.
 */
public final class CustomVariables {
    public final Map<String, String> map = new LinkedHashMap<>();
    public String encoded;

    /**
     * Encodes the variables in insertion order as "key=value&key=value" (URL-encoded, like the LOAD
     * message's Device_Info); null when there are none.
     */
    public String build() {
        if (map.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (sb.length() > 0) {
                    sb.append("&");
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                        .append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
