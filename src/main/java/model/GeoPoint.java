package model;

import java.io.Serializable;

/**
 * A latitude (first) and longitude (second); either may be null when unknown. source tells where
 * the position came from (2 = saved in the preferences).
 */
public final class GeoPoint implements Serializable {
    private static final long serialVersionUID = 1L;

    public final Double first;
    public final Double second;
    public final int source;

    public GeoPoint(Double first, Double second, int source) {
        this.first = first;
        this.second = second;
        this.source = source;
    }
}
