// Stand-in for Huawei Mobile Services Map Kit (com.huawei.hms:maps, not served here): the model class with
// its values and Parcel round trip (the same shape as Google's). Called members only.
package com.huawei.hms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MarkerOptions implements Parcelable {
    private LatLng position;
    private String title;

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
            MarkerOptions options = new MarkerOptions();
            options.position = in.readParcelable(LatLng.class.getClassLoader());
            options.title = in.readString();
            return options;
        }

        @Override
        public MarkerOptions[] newArray(int size) {
            return new MarkerOptions[size];
        }
    };
}
