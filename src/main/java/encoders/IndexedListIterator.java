/*
 * Walks a zzam list forwards and backwards from a start position, reading each element through
 * list.get. The size is captured once in the constructor, so hasNext keeps comparing against that
 * count even if the list later changes.
 */
package encoders;

import com.google.android.gms.internal.mlkit_common.zzab;
import com.google.android.gms.internal.mlkit_common.zzam;
import com.google.android.gms.internal.mlkit_common.zzaz;

import java.util.NoSuchElementException;

public final class IndexedListIterator extends zzaz {

  public final zzam<?> list;

  public IndexedListIterator(zzam<?> list, int position) {
    this.size = list.size();
    zzab.zzb(position, this.size, "index");
    this.cursor = position;
    this.list = list;
  }

  @Override
  public final boolean hasNext() {
    return cursor < size;
  }

  @Override
  public final boolean hasPrevious() {
    return cursor > 0;
  }

  @Override
  public final Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    // Post-increment returns the element at the old cursor: from cursor 0, next() returns element
    // 0 and leaves cursor at 1, where previous() would return element 0 again.
    return list.get(cursor++);
  }

  @Override
  public final int nextIndex() {
    return cursor;
  }

  @Override
  public final Object previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return list.get(--cursor);
  }

  @Override
  public final int previousIndex() {
    return cursor - 1;
  }

  public final int size;
  public int cursor;
}
