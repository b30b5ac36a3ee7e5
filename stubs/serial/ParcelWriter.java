// Stand-in for Play services' SafeParcelWriter: an object is a header (id, length) followed by
// fields, each a header (id, byte length) followed by its value.
package serial;

import android.os.Parcel;

public final class ParcelWriter {
    /** Writes a header whose length follows later; returns where the body starts. */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Fills in the length of the header that ends at cursor. */
    public static void finishHeader(Parcel parcel, int cursor) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(cursor - 4);
        parcel.writeInt(end - cursor);
        parcel.setDataPosition(end);
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt(size << 16 | id);
        }
    }

    public static void writeString(Parcel parcel, int id, String value) {
        int cursor = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, cursor);
    }

    /** Reads a header written above: returns its id and leaves its size in size[0]. */
    public static int readHeader(Parcel parcel, int[] size) {
        int header = parcel.readInt();
        size[0] = (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
        return header & 0xFFFF;
    }
}
