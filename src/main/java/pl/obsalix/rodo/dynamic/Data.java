/*
 * Immutable message record parsed by Gson from "msgVersion", "msgUrl", "msgTimestamp" and
 * "keywords". It holds the same three scalar fields as BoardData plus a nested KeywordsData. Its
 * parcel form embeds the KeywordsData strings inline after its own fields, so it must stay in step
 * with KeywordsData's order. DynamicMessageData.toBoardData reads the three getters; keywords has
 * no getter.
 */
package pl.obsalix.rodo.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;


public final class Data implements Parcelable {

    public static final Parcelable.Creator<Data> CREATOR = new ParcelCreator();

    @SerializedName("msgVersion")
    private final int version;
    @SerializedName("msgUrl")
    private final String url;
    @SerializedName("msgTimestamp")
    private final long timestamp;
    @SerializedName("keywords")
    private final KeywordsData keywords;

    public Data(int version,
                @NonNull final String url,
                long timestamp,
                @NonNull final KeywordsData keywords) {
        this.version = version;
        this.url = url;
        this.timestamp = timestamp;
        this.keywords = keywords;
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
        StringBuilder data = new StringBuilder();
        data.append("Data(")
                 .append("version=").append(version)
                 .append(", url=").append(url)
                 .append(", timestamp=").append(timestamp)
                 .append(", keywords=").append(keywords)
                 .append(')');
        return data.toString();
    }

    @Override
    public int hashCode() {
        // Chains ((url.hashCode() + 31·version)·31 + folded timestamp)·31 + keywords.hashCode().
        // Both url and keywords must be non-null.
        int result = (url.hashCode() + version * 31) * 31;
        return keywords.hashCode() + (result + (int) (timestamp ^ timestamp >>> 32)) * 31;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Data)) {
            return false;
        }
        Data other = (Data) o;
        if (version != other.version) {
            return false;
        }
        if (!Objects.equals(url, other.url)) {
            return false;
        }
        if (timestamp != other.timestamp) {
            return false;
        }
        return Objects.equals(keywords, other.keywords);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeInt(version);
        out.writeString(url);
        out.writeLong(timestamp);
        // The four keyword strings follow the timestamp directly in the same parcel, with no
        // marker or null flag; createFromParcel reads them right after readLong.
        keywords.writeToParcel(out, flags);
    }

    public static final class ParcelCreator implements Parcelable.Creator<Data> {
        @Override
        public Data createFromParcel(final Parcel parcel) {
            // Left-to-right argument evaluation keeps the reads in write order, ending with the
            // nested KeywordsData read.
            return new Data(parcel.readInt(), parcel.readString(), parcel.readLong(),
                    KeywordsData.CREATOR.createFromParcel(parcel));
        }

        @Override
        public Data[] newArray(final int size) {
            return new Data[size];
        }
    }
}
