/*
 * Immutable request value that holds an includeAllGroups flag and three zzafa optionals, exposed
 * through the zzca accessors; zzd and zzf always return false. equals accepts any zzca that
 * matches on the flag and the three optionals. hashCode depends only on includeAllGroups, so equal
 * requests always hash alike.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzafa;
import com.google.android.gms.internal.mlkit_entity_extraction.zzca;

public final class GroupFilterRequest extends zzca {
    public final boolean includeAllGroups;
    public final zzafa groupName;
    public final zzafa accountOptional;
    public final zzafa sourceOptional;

    public GroupFilterRequest(boolean includeAllGroups, zzafa groupName, zzafa accountOptional, zzafa sourceOptional) {
        this.includeAllGroups = includeAllGroups;
        this.groupName = groupName;
        this.accountOptional = accountOptional;
        this.sourceOptional = sourceOptional;
    }

    @Override
    public final zzafa zza() {
        return this.accountOptional;
    }

    @Override
    public final zzafa zzb() {
        return this.groupName;
    }

    @Override
    public final zzafa zzc() {
        return this.sourceOptional;
    }

    @Override
    public final boolean zzd() {
        return false;
    }

    @Override
    public final boolean zze() {
        return this.includeAllGroups;
    }

    @Override
    public final boolean zzf() {
        return false;
    }

    /**
     * All three optional fields are dereferenced through equals, so they must be non-null. The
     * other object may be any zzca implementation, compared through its zze, zzb, zza and zzc
     * accessors.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof zzca) {
            zzca other = (zzca) obj;
            if (this.includeAllGroups == other.zze()) {
                other.zzd();
                if (this.groupName.equals(other.zzb()) && this.accountOptional.equals(other.zza()) && this.sourceOptional.equals(other.zzc())) {
                    other.zzf();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For example, includeAllGroups true seeds the hash with 1231 and false with 1237, the
     * Boolean.hashCode values. Each later step XORs a constant and multiplies by 1000003 in int
     * arithmetic, which wraps silently on overflow.
     */
    @Override
    public final int hashCode() {
        // Fields that are always false or absent contribute fixed constants.
        return ((((((true != this.includeAllGroups ? 1237 : 1231) ^ 0xf4243) * 1000003 ^ 0x4d5) * 1000003 ^ 0x79a31aac) * 1000003
                ^ 0x79a31aac) * 1000003 ^ 0x79a31aac) * 1000003 ^ 0x4d5;
    }

    @Override
    public final String toString() {
        return "GetFileGroupsByFilterRequest{includeAllGroups=" + this.includeAllGroups + ", groupWithNoAccountOnly=false, groupNameOptional=Optional.absent(), accountOptional=Optional.absent(), sourceOptional=Optional.absent(), preserveZipDirectories=false}";
    }
}
