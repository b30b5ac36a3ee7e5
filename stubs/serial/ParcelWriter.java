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
}
