package parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes the safe-parcel layout: an object header (field id 0x4F45 and the payload length), then
 * one tagged field after another. A field header is (length << 16 | id), or the 0xFFFF marker
 * with the id followed by an int length when the length does not fit in 16 bits.
 */
public final class ParcelWriter {
    /**
     * Field id of the object header. ParcelReader checks for the same value, so the two must
     * change together.
     */
    static final int OBJECT_HEADER = 0x4F45;

    private ParcelWriter() {
    }

    /**
     * Lengths of 0xFFFF and above take the long form, because 0xFFFF in the high half is the
     * marker. For example, an int field gets 0x00040000 | id.
     */
    private static void writeHeader(Parcel parcel, int id, int length) {
        if (length >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(length);
        } else {
            parcel.writeInt(length << 16 | id);
        }
    }

    /**
     * Writes a long-form header with a length to fill in later; returns where the data starts.
     */
    private static int beginVariableData(Parcel parcel, int id) {
        // The length is written as 0 for now and patched by finishVariableData. This is why
        // variable data always uses the long form, whatever its size.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private static void finishVariableData(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // start - 4 is the placeholder int from beginVariableData. It receives the payload length,
        // which excludes both header ints.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static int beginObjectHeader(Parcel parcel) {
        return beginVariableData(parcel, OBJECT_HEADER);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        finishVariableData(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeHeader(parcel, id, 4);
        // A boolean takes a whole int, 1 or 0, so its length is 4.
        parcel.writeInt(value ? 1 : 0);
    }

    /**
     * A null value is left out, or written as an empty field when writeNull is set; the same
     * holds for the other object writers.
     */
    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeString(value);
        finishVariableData(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginVariableData(parcel, id);
        value.writeToParcel(parcel, flags);
        finishVariableData(parcel, start);
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeBundle(value);
        finishVariableData(parcel, start);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder value, boolean writeNull) {
        if (value == null) {
            if (writeNull) {
                writeHeader(parcel, id, 0);
            }
            return;
        }
        int start = beginVariableData(parcel, id);
        parcel.writeStrongBinder(value);
        finishVariableData(parcel, start);
    }
}
