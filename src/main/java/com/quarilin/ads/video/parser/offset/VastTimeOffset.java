/*
 * Holds a time offset as a float value paired with a unit, and writes it to an Android Parcel as
 * the unit's ordinal followed by the value, which the Parcel constructor reads back in that same
 * order.
 */
package com.quarilin.ads.video.parser.offset;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class VastTimeOffset implements Parcelable {
    private final float value;

    @NonNull
    private final OffsetUnit unit;

    public VastTimeOffset(@NonNull OffsetUnit unit, float value) {
        this.unit = unit;
        this.value = value;
    }

    public final float getValue() {
        return this.value;
    }

    @NonNull
    public final OffsetUnit getUnit() {
        return this.unit;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // A null unit is written as -1, and the reading constructor turns -1 back into null;
        // otherwise the ordinal goes out, for example 1 for PERCENTS.
        parcel.writeInt(this.unit == null ? -1 : this.unit.ordinal());
        parcel.writeFloat(this.value);
    }

    /**
     * Reads the int before the float, matching the order writeToParcel uses.
     */
    protected VastTimeOffset(@NonNull Parcel parcel) {
        int unitOrdinal = parcel.readInt();
        this.unit = unitOrdinal == -1 ? null : OffsetUnit.values()[unitOrdinal];
        this.value = parcel.readFloat();
    }

    /**
     * Parcels store the unit by ordinal, so reordering or inserting constants changes which unit a
     * stored ordinal maps to.
     */
    public enum OffsetUnit {
        MILLISECONDS,
        PERCENTS,
        POSITION
    }

    /**
     * Rebuilds each instance through the protected Parcel constructor.
     */
    public static final Creator<VastTimeOffset> CREATOR = new Creator<VastTimeOffset>() {
        @Override
        public final VastTimeOffset createFromParcel(@NonNull Parcel parcel) {
            return new VastTimeOffset(parcel);
        }

        @Override
        public final VastTimeOffset[] newArray(int size) {
            return new VastTimeOffset[size];
        }
    };

}
