/*
 * Checks that each maps-model wrapper built around a Play services maps object survives an Android
 * Parcel round trip. gms builds one wrapper of each type. marshall writes a wrapper to bytes, the
 * test reads those bytes back through the class's public static CREATOR, and it then compares the
 * class of the wrapped object and the bytes the copy writes. MobileServicesBridge.serviceType is a
 * static choice shared by all tests, so it is saved when the instance is built and put back after
 * each test.
 */
package pl.obsalix.msb.maps.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobileservices.MobileServiceType;
import mobileservices.MobileServicesBridge;
import platform.PlatformWrapper;
import testsupport.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MapModelParcelTest {

    /**
     * JUnit builds a new instance for each test, so this captures the choice as it stood before
     * the test changed it.
     */
    private final MobileServiceType chosen = MobileServicesBridge.serviceType;

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start();
    }

    @After
    public void restoreChoice() {
        MobileServicesBridge.serviceType = chosen;
    }

    /**
     * Bounds run from a as the south-west corner (lat 50.0617) to b as the north-east one (lat
     * 52.2297); the south latitude must not exceed the north one, which holds here.
     */
    private static List<PlatformWrapper> gms() {
        com.google.android.gms.maps.model.LatLng a = new com.google.android.gms.maps.model.LatLng(50.0617, 19.9373);
        com.google.android.gms.maps.model.LatLng b = new com.google.android.gms.maps.model.LatLng(52.2297, 21.0122);
        com.google.android.gms.maps.model.LatLngBounds bounds = new com.google.android.gms.maps.model.LatLngBounds(a, b);
        return Arrays.asList(new LatLng(a), new LatLngBounds(bounds),
                new MarkerOptions(new com.google.android.gms.maps.model.MarkerOptions().position(a).title("FreshMart")),
                new PolylineOptions(new com.google.android.gms.maps.model.PolylineOptions().add(a, b).width(4f)),
                new PatternItem(new com.google.android.gms.maps.model.PatternItem(0, 10f)),
                new MapStyleOptions(new com.google.android.gms.maps.model.MapStyleOptions("[{\"stylers\":[{\"visibility\":\"off\"}]}]")),
                new VisibleRegion(new com.google.android.gms.maps.model.VisibleRegion(a, b, a, b, bounds)));
    }

    /**
     * On GMS (start-up's choice here) each wrapper, written and read back through its CREATOR, holds the same
     * platform object with the same values.
     */
    @Test
    public void wrappersSurviveAParcelRoundTrip() throws Exception {
        // The CREATORs are read under this choice, so the copies are built for GMS like the
        // originals.
        MobileServicesBridge.serviceType = MobileServiceType.GMS;
        for (PlatformWrapper wrapper : gms()) {
            byte[] written = marshall(wrapper);
            assertTrue(written.length > 0);
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(written, 0, written.length);
            // unmarshall leaves the read position after the loaded bytes; rewinding to 0 lets
            // createFromParcel read from the first byte.
            parcel.setDataPosition(0);
            // getField finds only public fields, so a wrapper without a public static CREATOR
            // throws NoSuchFieldException and fails the test.
            Parcelable.Creator<?> creator = (Parcelable.Creator<?>) wrapper.getClass().getField("CREATOR").get(null);
            PlatformWrapper back = (PlatformWrapper) creator.createFromParcel(parcel);
            parcel.recycle();
            // The class check catches a creator that rebuilds a different platform type; the byte
            // comparison then shows every written value came back, with the simple name labelling
            // the failing wrapper.
            assertEquals(wrapper.l.getClass(), back.l.getClass());
            assertArrayEquals(wrapper.getClass().getSimpleName(), written, marshall(back));
        }
    }

    /**
     * Flags 0 asks for a plain write; the parcel is recycled once its bytes are copied out.
     */
    private static byte[] marshall(PlatformWrapper wrapper) {
        Parcel parcel = Parcel.obtain();
        ((Parcelable) wrapper).writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }
}
