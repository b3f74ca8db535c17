// Stand-in for Huawei Mobile Services Map Kit (com.huawei.hms:maps, not served here): the model class with
// its values and Parcel round trip (the same shape as Google's). Called members only.
package com.huawei.hms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MarkerOptions implements Parcelable {
    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(position, flags);
        dest.writeString(title);
    }

    public static final Creator<MarkerOptions> CREATOR = new Creator<MarkerOptions>() {
        @Override
        public MarkerOptions createFromParcel(Parcel in) {
            return new MarkerOptions().position(in.readParcelable(LatLng.class.getClassLoader())).title(in.readString());
        }

        @Override
        public MarkerOptions[] newArray(int size) {
            return new MarkerOptions[size];
        }
    };
}
