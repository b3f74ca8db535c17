/*
 * Holds one ad slot's settings read from JSON and answers whether an ad belongs at a zero-based
 * list position: at the numbers listed in insert_at, or else periodically from start and offset. A
 * disabled slot never shows.
 */
package app.ads;

import android.util.Log;
import android.util.SparseIntArray;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdConfiguration {

    @Expose
    @SerializedName("enabled")
    private boolean enabled;
    @Expose
    @SerializedName("insert_at")
    private String insertAt = "";
    @Expose
    @SerializedName("start")
    private int start;
    @Expose
    @SerializedName("offset")
    private int offset;

    public SparseIntArray insertPositions;

    public boolean shouldShowAt(int pos,int offset) {
        pos++;
        if (!enabled) {
            return false;
        }
        if (!this.insertAt.isEmpty()) {
            if (insertPositions == null) {
                insertPositions = new SparseIntArray();
                for (String insert : insertAt.split(",")) {
                    try {
                        final int insertPos = Integer.parseInt(insert);
                        insertPositions.put(insertPos, insertPos);
                    } catch (NumberFormatException e) {
                        Log.e("AdConfiguration",e.getMessage(),e);
                        // Resetting to null makes the next call parse again, so a bad list shows
                        // nothing on every call.
                        insertPositions = null;
                        return false;
                    }
                }
            }
            // The position is one-based, minus the caller's offset. For example, insertAt "3,7"
            // with pos 2 and offset 0 gives 3, which is found, so the result is true.
            return this.insertPositions.get(pos - offset, -1) != -1;
        } else {
            if (this.start < 0 || this.offset <= 0) {
                return false;
            }
            // With start 1 and offset 5, the one-based positions 1, 6 and 11 match. A start at or
            // above offset never matches.
            return pos % this.offset == this.start;
        }
    }

    public boolean getEnabled() {
        return this.enabled;
    }
}
