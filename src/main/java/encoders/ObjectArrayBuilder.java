package encoders;

import com.google.android.gms.internal.mlkit_common.zzah;

import java.util.Arrays;
import java.util.Objects;

/**
 * A builder for object arrays in which the size is unknown ahead of time.
 */
public class ObjectArrayBuilder extends zzah {

  public Object[] contents;

  public int size;

  public boolean forceCopy;

  public ObjectArrayBuilder() {
    this.contents = new Object[4];
    this.size = 0;
  }

  public final ObjectArrayBuilder zza(Object elem) {
    Objects.requireNonNull(elem);
    int newSize = size + 1;
    Object[] current = contents;
    int length = current.length;
    if (length < newSize) {
      // Grow by half, or to the next power of two when that is not enough.
      int newCapacity = length + (length >> 1) + 1;
      if (newCapacity < newSize) {
        int highestOneBit = Integer.highestOneBit(newSize - 1);
        newCapacity = highestOneBit + highestOneBit;
      }
      // A negative capacity from int overflow is clamped to Integer.MAX_VALUE.
      contents = Arrays.copyOf(current, newCapacity < 0 ? Integer.MAX_VALUE : newCapacity);
      forceCopy = false;
    } else if (forceCopy) {
      contents = current.clone();
      forceCopy = false;
    }
    this.contents[size++] = elem;
    return this;
  }
}
