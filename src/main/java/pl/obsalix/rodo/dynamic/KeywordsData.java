/*
 * Immutable group of four company strings taken from the Gson keys "companyName",
 * "companyAddress", "companyKrs" and "companyNip", nested inside Data. It has no getters; it is
 * used only through toString, equality, hashing and parceling. Data embeds it by calling
 * writeToParcel and CREATOR.createFromParcel directly on the shared parcel. So its field order
 * defines part of Data's, and in turn DynamicMessageData's, parcel layout.
 */
package pl.obsalix.rodo.dynamic;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;


public final class KeywordsData implements Parcelable {

    public static final Parcelable.Creator<KeywordsData> CREATOR = new ParcelCreator();

    @SerializedName("companyName")
    private final String companyName;
    @SerializedName("companyAddress")
    private final String companyAddress;
    @SerializedName("companyKrs")
    private final String companyKrs;
    @SerializedName("companyNip")
    private final String companyNip;

    public KeywordsData(@NonNull final String companyName,
                        @NonNull final String companyAddress,
                        @NonNull final String companyKrs,
                        @NonNull final String companyNip) {
        this.companyName = companyName;
        this.companyAddress = companyAddress;
        this.companyKrs = companyKrs;
        this.companyNip = companyNip;
    }

    @Override
    public String toString() {
        StringBuilder keywords = new StringBuilder();
        keywords.append("KeywordsData(")
                 .append("companyName=").append(companyName)
                 .append(", companyAddress=").append(companyAddress)
                 .append(", companyKrs=").append(companyKrs)
                 .append(", companyNip=").append(companyNip)
                 .append(')');
        return keywords.toString();
    }

    @Override
    public int hashCode() {
        // Computes ((companyName·31 + companyAddress)·31 + companyKrs)·31 + companyNip over each
        // string's hashCode. Swapping two values therefore usually changes the result, and all
        // four must be non-null.
        int result = companyName.hashCode() * 31;
        result = (companyAddress.hashCode() + result) * 31;
        result = (companyKrs.hashCode() + result) * 31;
        return companyNip.hashCode() + result;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeywordsData)) {
            return false;
        }
        KeywordsData other = (KeywordsData) o;
        // Objects.equals treats two null fields as equal instead of throwing. The checks stop at
        // the first field that differs.
        if (!Objects.equals(companyName, other.companyName)) {
            return false;
        }
        if (!Objects.equals(companyAddress, other.companyAddress)) {
            return false;
        }
        if (!Objects.equals(companyKrs, other.companyKrs)) {
            return false;
        }
        return Objects.equals(companyNip, other.companyNip);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Four strings in declaration order with no count or separator, so adding or reordering a
        // field means changing createFromParcel too, along with every parcel that nests this one.
        out.writeString(companyName);
        out.writeString(companyAddress);
        out.writeString(companyKrs);
        out.writeString(companyNip);
    }

    public static final class ParcelCreator implements Parcelable.Creator<KeywordsData> {
        @Override
        public KeywordsData createFromParcel(final Parcel parcel) {
            // Left-to-right argument evaluation maps each readString onto the parameter in the
            // order written.
            return new KeywordsData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public KeywordsData[] newArray(final int size) {
            return new KeywordsData[size];
        }
    }
}
