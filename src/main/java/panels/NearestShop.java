/*
 * Gson fills the store's fields from the JSON names in the annotations. Once a location is set,
 * getDistance derives the great-circle distance from it, and NearestShopsAdapter shows that
 * distance after the address.
 */
package panels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import model.GeoPoint;

/** A store of a shop as GET contractors/{id}/stores returns it, nearest first. */
public final class NearestShop implements Serializable {
    private static final long serialVersionUID = 1L;

    @Expose @SerializedName("id")
    private int id;
    @Expose @SerializedName("contractor_id")
    private int contractorId;
    @Expose @SerializedName("name")
    private String name;
    @Expose @SerializedName("address")
    private String address;
    @Expose @SerializedName("city")
    private String city;
    @Expose @SerializedName("latitude")
    private double latitude;
    @Expose @SerializedName("longitude")
    private double longitude;

    /** The position the distance is measured from. */
    public GeoPoint location;

    public void setLocation(GeoPoint location) {
        this.location = location;
    }

    public int getId() {
        return id;
    }

    public int getContractorId() {
        return contractorId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Distance in km from the location (haversine), or -1 without a location. */
    public double getDistance() {
        // A missing point or coordinate gives -1, which the adapter takes as no distance and
        // leaves out of the row.
        if (location == null || location.first == null || location.second == null) return -1;
        double dLat = Math.toRadians(latitude - location.first);
        double dLon = Math.toRadians(longitude - location.second);
        // a is the haversine term, built from the half differences of latitude and longitude, with
        // the longitude part shrunk by the cosines of both latitudes.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(location.first))
                * Math.cos(Math.toRadians(latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Mean Earth radius 6371 km times the central angle; for example, two points 0.1° of
        // latitude apart give a ≈ 7.6e-7, an angle ≈ 0.001745 rad and about 11.1 km.
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
