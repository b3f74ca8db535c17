/*
 * Immutable version, URL and timestamp, read by Gson from the keys "version", "url" and
 * "timestamp" and passed between Android components as a Parcelable.
 * DynamicMessageData.toBoardData builds one from a Data's fields. equals, hashCode and the parcel
 * format all cover the same three fields.
 */
package pl.obsalix.rodo.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;


public final class BoardData implements Parcelable {

    /**
     * Android locates this static field named CREATOR by reflection when unparceling.
     */
    public static final Parcelable.Creator<BoardData> CREATOR = new ParcelCreator();

    @SerializedName("version")
    private final int version;
    @SerializedName("url")
    private final String url;
    @SerializedName("timestamp")
    private final long timestamp;

    public BoardData(final int version,
                     @NonNull final String url,
                     final long timestamp) {
        this.version = version;
        this.url = url;
        this.timestamp = timestamp;
    }

    public final int getVersion() {
        return version;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @NonNull
    public final String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        StringBuilder boardData = new StringBuilder();
        boardData.append("BoardData(")
                 .append("version=").append(version)
                 .append(", url=").append(url)
                 .append(", timestamp=").append(timestamp)
                 .append(')');
        return boardData.toString();
    }

    @Override
    public int hashCode() {
        // Computes (url.hashCode() + 31·version)·31, then adds the timestamp folded to 32 bits by
        // XOR of its halves; timestamp 1 adds 1. Requires url to be non-null, while equals
        // tolerates null.
        int result = (url.hashCode() + version * 31) * 31;
        return result + (int) (timestamp ^ timestamp >>> 32);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BoardData)) {
            return false;
        }
        BoardData other = (BoardData) o;
        if (version != other.version) {
            return false;
        }
        if (!Objects.equals(url, other.url)) {
            return false;
        }
        return timestamp == other.timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Field order version, url, timestamp must match the reads in createFromParcel exactly,
        // since the parcel has no keys.
        out.writeInt(version);
        out.writeString(url);
        out.writeLong(timestamp);
    }

    public static final class ParcelCreator implements Parcelable.Creator<BoardData> {
        @Override
        public BoardData createFromParcel(final Parcel parcel) {
            // Java evaluates arguments left to right, so readInt, readString and readLong consume
            // values in the order they were written.
            return new BoardData(parcel.readInt(), parcel.readString(), parcel.readLong());
        }

        @Override
        public BoardData[] newArray(final int size) {
            return new BoardData[size];
        }
    }
}
