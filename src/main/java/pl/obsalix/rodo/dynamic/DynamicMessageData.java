/*
 * Top-level Gson response holding a "status" string, a numeric "code" and a nested "data" message,
 * Parcelable so it can be passed whole. toBoardData projects the nested Data's version, URL and
 * timestamp into a BoardData, dropping status, code and keywords. The parcel layout is status,
 * then code, then Data's fields inline, which in turn end with KeywordsData's four strings.
 */
package pl.obsalix.rodo.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;


public final class DynamicMessageData implements Parcelable {

    public static final Parcelable.Creator<DynamicMessageData> CREATOR = new ParcelCreator();

    @SerializedName("status")
    private final String status;
    @SerializedName("code")
    private final int code;
    @SerializedName("data")
    private final Data data;

    public DynamicMessageData(@NonNull final String status,
                              final int code,
                              @NonNull final Data data) {
        this.status = status;
        this.code = code;
        this.data = data;
    }

    public final BoardData toBoardData() {
        // A Data with version 3, url "u" and timestamp 100 yields BoardData(version=3, url=u,
        // timestamp=100); data must be non-null.
        return new BoardData(this.data.getVersion(), this.data.getUrl(), this.data.getTimestamp());
    }

    @Override
    public String toString() {
        StringBuilder data = new StringBuilder();
        data.append("DynamicMessageData(")
                 .append("status=").append(status)
                 .append(", code=").append(code)
                 .append(", data=").append(this.data)
                 .append(')');
        return data.toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DynamicMessageData)) {
            return false;
        }
        DynamicMessageData other = (DynamicMessageData) o;
        if (!Objects.equals(status, other.status)) {
            return false;
        }
        if (code != other.code) {
            return false;
        }
        return Objects.equals(data, other.data);
    }

    @Override
    public int hashCode() {
        // Computes (status.hashCode()·31 + code)·31 + data.hashCode(); status and data must be
        // non-null.
        int result = (status.hashCode() * 31 + code) * 31;
        return data.hashCode() + result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(status);
        out.writeInt(code);
        // Data writes its own fields and its keywords into this parcel, so createFromParcel must
        // read status and code first, then hand the same parcel on.
        data.writeToParcel(out, flags);
    }

    public static final class ParcelCreator implements Parcelable.Creator<DynamicMessageData> {
        @Override
        public DynamicMessageData createFromParcel(final Parcel parcel) {
            // Argument evaluation order matches write order: readString, readInt, then the nested
            // Data read.
            return new DynamicMessageData(parcel.readString(), parcel.readInt(), Data.CREATOR.createFromParcel(parcel));
        }

        @Override
        public DynamicMessageData[] newArray(final int size) {
            return new DynamicMessageData[size];
        }
    }
}
