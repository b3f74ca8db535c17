/*
 * Recovers one string when the class loads. Base64 bytes are packed into big-endian 32-bit words,
 * and every word after the first is decrypted in pairs with rounds keyed by ByteKey. The first
 * word gives how many result bytes to keep.
 */
package obretor;

import android.util.Base64;

import app.ui.ByteKey;

import java.nio.charset.StandardCharsets;

public final class TextConstants {

    public static final TextConstants DEFAULT;

    // Decrypts the embedded value once, when the class is loaded.
    static {
        ByteKey key = new ByteKey("a;)k`[./p5_/Q4n/".getBytes(StandardCharsets.UTF_8));
        byte[] bytes = Base64.decode("AAAAGx9hXrmPd//GD8b64lMPZT8UeACSKvYQ1QR1hKcT6dro".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        // Every four input bytes fill one word at shifts 24, 16, 8 and 0; for example, bytes 4 to
        // 7 form a[1].
        int[] a = new int[bytes.length / 4];
        a[0] = 0;
        int i = 0;
        int num = 24;
        int v0;
        int v1;
        for (byte b : bytes) {
            a[i] |= (b & 255) << num;
            if (num == 0) {
                i++;
                if (i < a.length) {
                    a[i] = 0;
                }
                num = 24;
            } else {
                num -= 8;
            }
        }
        // Word 0 holds the plain byte count, so decryption starts at index 1 and takes the words
        // two at a time.
        for (int x = 1; x < a.length; x += 2) {
            v1 = a[x];
            v0 = a[x + 1];
            int sum = -957401312; // 0xC6EF3720
            for (int y = 32; y > 0; y--) {
                v0 -= (((v1 << 4) + key.key[ByteKey.TWO.intValue()]) ^ v1) + ((v1 >>> 5) ^ sum) + key.key[ByteKey.THREE.intValue()];
                v1 -= (((v0 << 4) + key.key[ByteKey.ZERO.intValue()]) ^ v0) + ((v0 >>> 5) ^ sum) + key.key[ByteKey.ONE.intValue()];
                // Adding 1640531527 equals subtracting 0x9E3779B9 modulo 2^32, so the sum falls
                // from 32 times that step to zero over the 32 rounds.
                sum += 1640531527;
            }
            a[x] = v1;
            a[x + 1] = v0;
        }
        byte[] b2 = new byte[a[0]];
        int y2 = 1;
        for (int x2 = 0; x2 < b2.length; x2++) {
            // Byte x2 comes from word 1 + x2 / 4 at shift 24 - (x2 % 4) * 8; byte 5, for example,
            // is bits 16 to 23 of a[2].
            b2[x2] = (byte) ((a[y2] >> (24 - (x2 % 4) * 8)) & 255);
            if (((x2 + 1) % 4) == 0) {
                y2++;
            }
        }
        String decoded = new String(b2, StandardCharsets.UTF_8);
        DEFAULT = new TextConstants(decoded);
    }

    public final String value;

    public TextConstants(String value) {
        this.value = value;
    }
}
