package flatbuffers;

import defaults.DefaultHolder;

import java.nio.ByteBuffer;

public class Table {

    // Re-init the internal state with an external buffer {@code ByteBuffer} and an offset within.
    public final void __init(int _i, ByteBuffer _bb) {
        bb = _bb;
        // A null buffer yields vtable_size 0, so __offset reports every field as absent.
        if (bb != null) {
            bb_pos = _i;
            // The object starts with a signed int; subtracting it from the object position gives
            // the vtable position.
            bb_vtable = bb_pos - bb.getInt(bb_pos);
            // The vtable's first short is its size in bytes; slots at or past it count as absent.
            vtable_size = bb.getShort(bb_vtable);
        } else {
            bb_pos = 0;
            bb_vtable = 0;
            vtable_size = 0;
        }
    }
    // Look up a field in the vtable, return an offset into the object, or 0 if the field is not
    // present.
    public final int __offset(int vtable_offset) { return vtable_offset < vtable_size ? bb.getShort(bb_vtable + vtable_offset) : 0; }

    // Pointer to a position within a {@code ByteBuffer}'s data.
    public int bb_pos;
    public int bb_vtable;
    public ByteBuffer bb;

    public int vtable_size;


    public Table() {
        // make sure the shared default instance exists
        if (DefaultHolder.instance == null) {
            DefaultHolder.instance = new DefaultHolder();
        }
    }

}
