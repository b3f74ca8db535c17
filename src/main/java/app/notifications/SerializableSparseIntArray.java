package app.notifications;

import android.util.SparseIntArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A SparseIntArray that can be used where Serializable is required. The parent's arrays are not
 * serializable, so the entries are written and read back as key/value pairs.
 */
public final class SerializableSparseIntArray extends SparseIntArray implements Serializable {

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeInt(size());
        for (int i = 0; i < size(); i++) {
            out.writeInt(keyAt(i));
            out.writeInt(valueAt(i));
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        for (int count = in.readInt(); count > 0; count--) {
            put(in.readInt(), in.readInt());
        }
    }
}
