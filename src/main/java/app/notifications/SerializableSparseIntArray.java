package app.notifications;

import android.util.SparseIntArray;

import java.io.Serializable;

/**
 * A SparseIntArray that can be used where Serializable is required.
 */
public final class SerializableSparseIntArray extends SparseIntArray implements Serializable {
}
