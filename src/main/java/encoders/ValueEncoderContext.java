/*
 * Writes at most one value per instance through the ObjectWriter given to its constructor. c
 * writes a String, and f writes a boolean as an int. Both set valueEncoded before writing, so any
 * second call on the same instance throws EncodingException.
 */
package encoders;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

/**
 * Writes a single value for {@link #fieldDescriptor}; encoding a second value throws.
 */
public final class ValueEncoderContext implements ma.g_2 {
    public final ObjectWriter objectWriter;
    /**
     * c and f pass this field and isInline to the writer as they stand at call time; this class
     * never assigns fieldDescriptor itself.
     */
    public ma.c_2 fieldDescriptor;
    public boolean valueEncoded = false;
    public boolean isInline = false;

    public ValueEncoderContext(ObjectWriter objectWriter) {
        this.objectWriter = objectWriter;
    }

    @Override
    public final ma.g_2 c(String value) throws IOException {
        if (valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // The flag is set before the write, so even a write that throws IOException uses up the
        // instance.
        valueEncoded = true;
        objectWriter.writeString(fieldDescriptor, value, isInline);
        return this;
    }

    @Override
    public final ma.g_2 f(boolean value) throws IOException {
        if (valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        valueEncoded = true;
        // f(true) writes 1 and f(false) writes 0.
        objectWriter.writeInt(fieldDescriptor, value ? 1 : 0, isInline);
        return this;
    }
}
