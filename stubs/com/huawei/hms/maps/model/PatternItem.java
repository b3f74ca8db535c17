// Stand-in for Huawei Mobile Services Map Kit (com.huawei.hms:maps, not served here): the model class with
// its values and Parcel round trip (the same shape as Google's). Called members only.
package com.huawei.hms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PatternItem implements Parcelable {
    private final int type;
    private final Float length;

    public PatternItem(int type, Float length) {
        this.type = type;
        this.length = length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeValue(length);
    }

    public static final Creator<PatternItem> CREATOR = new Creator<PatternItem>() {
        @Override
        public PatternItem createFromParcel(Parcel in) {
            return new PatternItem(in.readInt(), (Float) in.readValue(Float.class.getClassLoader()));
        }

        @Override
        public PatternItem[] newArray(int size) {
            return new PatternItem[size];
        }
    };
}
