package time.base;

import org.joda.time.DateTimeField;
import org.joda.time.DateTimeFieldType;
import org.joda.time.ReadablePartial;

import org.joda.time.field.FieldUtils;

/**
 * Only partials with the same field types in the same order can be compared. Chronology counts for
 * equality and hashing but not for ordering.
 */
public abstract class BasePartial implements ReadablePartial, Comparable<ReadablePartial> {
    private static final long serialVersionUID = 276453175381783L;

    public abstract DateTimeField getField(int i, org.joda.time.Chronology chronology);

    // Identification methods
    //-----------------------------------------------------------------------
    /**
     * Compares objects that implement {@code ReadablePartial}
     * for equality based on chronology and field values only.
     * {@code ReadablePartial} objects require identical field types
     * in an identical order on both objects.
     *
     * @param partial a readable partial to check against
     * @return true if all chronology, fields and values are equal
     */
    @Override
    public boolean equals(Object partial) {
        if (this == partial) {
            return true;
        }
        if (!(partial instanceof ReadablePartial)) {
            return false;
        }
        ReadablePartial other = (ReadablePartial) partial;
        if (size() != other.size()) {
            return false;
        }
        for (int i = 0, isize = size(); i < isize; i++) {
            // Field types are compared by reference, so distinct but equal-looking type instances
            // make the partials unequal.
            if (getValue(i) != other.getValue(i) ||
                    getFieldType(i) != other.getFieldType(i)) {
                return false;
            }
        }
        return FieldUtils.equals(getChronology(), other.getChronology());
    }

    /**
     * Gets a hash code built from the field values, field types and chronology.
     *
     * @return a hash code
     */
    @Override
    public int hashCode() {
        // Seeded with 157 and multiplied by 23 at each value and type, so field order changes the
        // hash. An empty partial hashes to 157 plus the chronology's hash.
        int total = 157;
        for (int i = 0, isize = size(); i < isize; i++) {
            total = 23 * total + getValue(i);
            total = 23 * total + getFieldType(i).hashCode();
        }
        total += getChronology().hashCode();
        return total;
    }

    //-----------------------------------------------------------------------
    @Override
    public int compareTo(ReadablePartial partial) {
        if (this == partial) {
            return 0;
        }
        // A mismatch in size or field types throws ClassCastException instead of returning an
        // ordering.
        if (size() != partial.size()) {
            throw new ClassCastException("ReadablePartial objects must have matching field types");
        }
        for (int i = 0, isize = size(); i < isize; i++) {
            if (getFieldType(i) != partial.getFieldType(i)) {
                throw new ClassCastException("ReadablePartial objects must have matching field types");
            }
        }
        // Index 0 is the most significant field, and the first differing value decides the result.
        for (int i = 0, isize = size(); i < isize; i++) {
            if (getValue(i) > partial.getValue(i)) {
                return 1;
            }
            if (getValue(i) < partial.getValue(i)) {
                return -1;
            }
        }
        return 0;
    }

    //-----------------------------------------------------------------------
    // Accessors

    /**
     * Gets the field type at the specified index.
     *
     * @param index the index to retrieve
     * @return the field at the specified index
     */
    @Override
    public final DateTimeFieldType getFieldType(int index) {
        // The type comes from the field looked up with this partial's own chronology.
        return getField(index, getChronology()).getType();
    }
}
