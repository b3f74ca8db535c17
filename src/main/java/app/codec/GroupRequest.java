/*
 * Request value that names a file group by string, together with account and variant zzafa
 * optionals, exposed through zzby's accessors; zzd always returns false. equals matches any zzby
 * with an equal name and equal optionals. hashCode mixes only the name's hash with fixed
 * constants.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzafa;
import com.google.android.gms.internal.mlkit_entity_extraction.zzby;

public final class GroupRequest extends zzby {
    public final String groupName;
    public final zzafa accountOptional;
    public final zzafa variantIdOptional;

    public GroupRequest(String str, zzafa accountOptional, zzafa variantIdOptional) {
        this.groupName = str;
        this.accountOptional = accountOptional;
        this.variantIdOptional = variantIdOptional;
    }

    @Override
    public final zzafa zza() {
        return this.accountOptional;
    }

    @Override
    public final zzafa zzb() {
        return this.variantIdOptional;
    }

    @Override
    public final String zzc() {
        return this.groupName;
    }

    @Override
    public final boolean zzd() {
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof zzby) {
            zzby other = (zzby) obj;
            // groupName and both optionals are dereferenced here, so all three must be non-null
            // for equals to work.
            if (this.groupName.equals(other.zzc()) && this.accountOptional.equals(other.zza()) && this.variantIdOptional.equals(other.zzb())) {
                other.zzd();
                return true;
            }
        }
        return false;
    }

    /**
     * A name whose hashCode is h yields ((h ^ 0xf4243) * 1000003 ^ 0x79a31aac) and so on, wrapping
     * on int overflow. Requests that differ only in their optionals share a hash, and equals tells
     * them apart.
     */
    @Override
    public final int hashCode() {
        // Absent optionals and the false flag contribute fixed constants.
        return (((this.groupName.hashCode() ^ 0xf4243) * 1000003 ^ 0x79a31aac) * 1000003 ^ 0x79a31aac) * 1000003 ^ 0x4d5;
    }

    @Override
    public final String toString() {
        String str = this.groupName;
        // The capacity is the name length plus 133, which is the fixed text around it: 30
        // characters before the name and 103 after.
        return app.strings.StringConcat.build(new StringBuilder(str.length() + 133), "GetFileGroupRequest{groupName=", str, ", accountOptional=Optional.absent(), variantIdOptional=Optional.absent(), preserveZipDirectories=false}");
    }
}
