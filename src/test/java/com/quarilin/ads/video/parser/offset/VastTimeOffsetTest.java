/*
 * Runs under Robolectric so a real Parcel is available, and checks that a VastTimeOffset written
 * to a Parcel reads back with the same unit and value.
 */
package com.quarilin.ads.video.parser.offset;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VastTimeOffsetTest {

    @Test
    public void parcelRoundTripKeepsUnitAndValue() {
        Parcel parcel = Parcel.obtain();
        new VastTimeOffset(VastTimeOffset.OffsetUnit.PERCENTS, 25.5f).writeToParcel(parcel, 0);
        // Rewinds to the start so createFromParcel reads what was written.
        parcel.setDataPosition(0);

        VastTimeOffset read = VastTimeOffset.CREATOR.createFromParcel(parcel);

        assertEquals(VastTimeOffset.OffsetUnit.PERCENTS, read.getUnit());
        assertEquals(25.5f, read.getValue(), 0f);
        assertEquals(4, VastTimeOffset.CREATOR.newArray(4).length);
        parcel.recycle();
    }
}
