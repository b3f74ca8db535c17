/*
 * Round-trips a SerializableSparseIntArray through Java serialization. Two entries are added out
 * of key order, and toString output is compared before and after, so a lost or changed key or
 * value makes the test fail.
 */
package app.notifications;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SerializableSparseIntArrayTest {

    @Test
    public void keepsItsEntriesThroughSerialization() throws Exception {
        SerializableSparseIntArray written = new SerializableSparseIntArray();
        written.put(7, 70);
        written.put(3, 30);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(written);
        }
        SerializableSparseIntArray read = (SerializableSparseIntArray)
                new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(written.toString(), read.toString());
    }
}
