/*
 * Parcelable pair of a name and a count, written as a framed record holding string field 1 and
 * then int field 2.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcelable.BaseParcelable;

import serial.ParcelWriter;

public final class LabeledCount extends BaseParcelable {

    public final String name;
    public final int count;

    public LabeledCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public static final Parcelable.Creator<LabeledCount> CREATOR = new LabeledCountCreator(7);

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int cursor = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, name);
        // Field 2 gets its own header before its raw int value is written.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(count);
        // The cursor from beginHeader closes the record, so this call must come after every field
        // is written.
        ParcelWriter.finishHeader(parcel, cursor);
    }

}
