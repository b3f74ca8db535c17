/*
 * Exposes libcore.io.Memory's Class object through memoryClass; ZERO is the constant 0, set in the
 * static initializer.
 */
package app.codec;

import libcore.io.Memory;

public final class MemoryClassHolder {
    public static final int ZERO;

    static {
        ZERO = 0;
        Class<Memory> cls = Memory.class;
    }

    public static Class memoryClass() {
        return Memory.class;
    }
}
