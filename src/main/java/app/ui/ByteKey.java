/*
 * Builds a 128-bit key as four ints from the first 16 bytes of an array. Null input fails with
 * message "1" and input shorter than 16 bytes with "2". The Integer constants are plain boxed
 * values.
 */
package app.ui;

public final class ByteKey {

    public static final Integer ZERO = 0;

    public static final Integer THREE = 3;

    public static final Integer ONE = 1;

    public static final Integer TWO = 2;

    public final int[] key = new int[4];

    public ByteKey(byte[] bytes) {
        if (bytes == null) {
            throw new RuntimeException("1");
        }
        if (bytes.length < 16) {
            throw new RuntimeException("2");
        }
        // Packs the first 16 bytes into four little-endian ints
        int offset = 0;
        // For example, bytes 01 02 03 04 become the word 0x04030201; bytes after index 15 are
        // ignored.
        for (int word = 0; word < 4; word++) {
            int[] words = this.key;
            int secondIndex = offset + 1;
            int firstByte = bytes[offset] & 255;
            int thirdIndex = secondIndex + 1;
            int lowBytes = firstByte | ((bytes[secondIndex] & 255) << 8);
            int fourthIndex = thirdIndex + 1;
            words[word] = lowBytes | ((bytes[thirdIndex] & 255) << 16) | ((bytes[fourthIndex] & 255) << 24);
            offset = fourthIndex + 1;
        }
    }
}
