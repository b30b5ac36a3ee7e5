// Stand-in for a library's Parcelable.Creator: reads ParcelWriter's format.
package parcel;

import android.os.Parcel;
import android.os.Parcelable;


public final class LabeledCountCreator implements Parcelable.Creator<LabeledCount> {
    /** Which type it creates; 7 is LabeledCount. */
    public final int kind;

    public LabeledCountCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public LabeledCount createFromParcel(Parcel parcel) {
        int[] size = new int[1];
        readHeader(parcel, size);
        int end = parcel.dataPosition() + size[0];
        String name = null;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int id = readHeader(parcel, size);
            int next = parcel.dataPosition() + size[0];
            if (id == 1) {
                name = parcel.readString();
            } else if (id == 2) {
                count = parcel.readInt();
            }
            // Unknown fields are skipped by their length.
            parcel.setDataPosition(next);
        }
        return new LabeledCount(name, count);
    }

    @Override
    public LabeledCount[] newArray(int size) {
        return new LabeledCount[size];
    }

    /** Reads a ParcelWriter header: returns its id and leaves its size in size[0]. */
    private static int readHeader(Parcel parcel, int[] size) {
        int header = parcel.readInt();
        size[0] = (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
        return header & 0xFFFF;
    }
}
