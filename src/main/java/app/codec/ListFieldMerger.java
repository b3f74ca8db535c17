/*
 * Manages list-valued fields that live at raw offsets in objects, read and written through
 * UnsafeAccess. getMutableList makes sure the field holds a list that can take more elements and
 * stores any replacement back at the same offset. mergeListsAt appends another object's list at
 * that offset, and makeImmutableListAt freezes or wraps the stored list in place.
 */
package app.codec;

import com.google.android.gms.internal.mlkit_entity_extraction.zzbge;
import com.google.android.gms.internal.mlkit_entity_extraction.zzbgo;
import com.google.android.gms.internal.mlkit_entity_extraction.zzbgp;
import com.google.android.gms.internal.mlkit_entity_extraction.zzbiq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldMerger extends ListFieldSchema {
    /**
     * Runtime class of a list returned by Collections.unmodifiableList, used to recognise such
     * wrappers by class.
     */
    public static final Class UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    // Returns the list stored at the offset, replacing it with a writable one with room for i more elements if needed.
    public static List getMutableList(Object obj, long j, int i) {
        List list;
        List list2 = (List) UnsafeAccess.getObject(obj, j);
        // An empty field is replaced without copying anything. A zzbgp becomes a new zzbgo of
        // capacity i, a ProtoList that is also a zzbge gets the list returned by its zzd(i), and
        // anything else becomes an ArrayList of capacity i.
        if (list2.isEmpty()) {
            if (list2 instanceof zzbgp) {
                list2 = new zzbgo(i);
            } else if ((list2 instanceof ProtoList) && (list2 instanceof zzbge)) {
                list2 = ((zzbge) list2).zzd(i);
            } else {
                list2 = new ArrayList(i);
            }
            UnsafeAccess.putObject(obj, j, list2);
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list2.getClass())) {
            // An unmodifiable JDK wrapper is copied into an ArrayList sized for its elements plus
            // i.
            ArrayList arrayList = new ArrayList(list2.size() + i);
            arrayList.addAll(list2);
            UnsafeAccess.putObject(obj, j, arrayList);
            list2 = arrayList;
        } else {
            if (list2 instanceof zzbiq) {
                // A zzbiq is copied into a new zzbgo sized for its current elements plus i.
                zzbgo copy = new zzbgo(list2.size() + i);
                copy.addAll(copy.size(), (zzbiq) list2);
                UnsafeAccess.putObject(obj, j, copy);
                list = copy;
            } else {
                list = list2;
                if ((list2 instanceof ProtoList) && (list2 instanceof zzbge)) {
                    zzbge protoList = (zzbge) list2;
                    list = protoList;
                    // When zzc() is false, which in ProtectedAbstractList means frozen, the list
                    // is replaced by zzd's copy sized current plus i. A list that is still
                    // writable is returned as it is.
                    if (!protoList.zzc()) {
                        zzbge grown = protoList.zzd(list2.size() + i);
                        UnsafeAccess.putObject(obj, j, grown);
                        return grown;
                    }
                }
            }
            list2 = list;
        }
        return list2;
    }

    @Override // app.codec.ListFieldSchema
    public final void makeImmutableListAt(Object obj, long j) {
        List unmodifiableList;
        List list = (List) UnsafeAccess.getObject(obj, j);
        // A zzbgp is swapped for whatever its zze returns, and an unmodifiable JDK wrapper is left
        // alone. A ProtoList zzbge is frozen in place through zzb, with no new object stored. Any
        // other list is wrapped with Collections.unmodifiableList.
        if (list instanceof zzbgp) {
            unmodifiableList = ((zzbgp) list).zze();
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            return;
        } else {
            if ((list instanceof ProtoList) && (list instanceof zzbge)) {
                zzbge protoList = (zzbge) list;
                if (protoList.zzc()) {
                    protoList.zzb();
                    return;
                }
                return;
            }
            unmodifiableList = Collections.unmodifiableList(list);
        }
        UnsafeAccess.putObject(obj, j, unmodifiableList);
    }

    @Override // app.codec.ListFieldSchema
    public final void mergeListsAt(Object obj, Object obj2, long j) {
        List list = (List) UnsafeAccess.getObject(obj2, j);
        // The target list is made writable with room for the source's size. If the target already
        // has elements, the source is appended and the target list stays stored, e.g. [a] plus [b,
        // c] gives [a, b, c]. If the target is empty, the source list object itself is stored at
        // obj's offset.
        List mutableList = getMutableList(obj, j, list.size());
        int size = mutableList.size();
        int size2 = list.size();
        if (size > 0 && size2 > 0) {
            mutableList.addAll(list);
        }
        if (size > 0) {
            list = mutableList;
        }
        UnsafeAccess.putObject(obj, j, list);
    }

    @Override // app.codec.ListFieldSchema
    public final List mutableListAt(Object obj, long j) {
        // Asks for room for 10 more elements when no expected count is given.
        return getMutableList(obj, j, 10);
    }
}
