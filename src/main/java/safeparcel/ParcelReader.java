package safeparcel;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the safe-parcel layout that parcel.ParcelWriter writes: an object header, then tagged
 * fields up to the end the header gives.
 */
public final class ParcelReader {
    /**
     * Must equal ParcelWriter.OBJECT_HEADER, or every object read fails at readHeader.
     */
    private static final int OBJECT_HEADER = 0x4F45;

    private ParcelReader() {
    }

    public static int readTag(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int tag) {
        return tag & 0xFFFF;
    }

    /**
     * The field length: the high half of the tag, or the int after it when that half is 0xFFFF.
     */
    private static int readSize(Parcel parcel, int tag) {
        // A tag of 0x00080007 gives 8. A tag of 0xFFFF0007 means the next int is the length.
        if ((tag & 0xFFFF0000) != 0xFFFF0000) {
            return tag >>> 16;
        }
        return parcel.readInt();
    }

    /**
     * Reads an object header and returns the position where the object ends.
     */
    public static int readHeader(Parcel parcel) {
        int tag = readTag(parcel);
        int size = readSize(parcel, tag);
        // start is taken after the length int, so size counts only the payload, as ParcelWriter
        // writes it.
        int start = parcel.dataPosition();
        if (getFieldId(tag) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header, got " + Integer.toHexString(tag));
        }
        int end = start + size;
        // end < start catches int overflow from a huge size. end past dataSize catches a length
        // larger than the data present.
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static int readInt(Parcel parcel, int tag) {
        // readSize is called for its side effect: in the long form it consumes the length int.
        readSize(parcel, tag);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int tag) {
        readSize(parcel, tag);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int tag) {
        readSize(parcel, tag);
        return parcel.readInt() != 0;
    }

    /**
     * An empty field reads as null; the object readers below do the same.
     */
    public static String readString(Parcel parcel, int tag) {
        int size = readSize(parcel, tag);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        String value = parcel.readString();
        // Jumping to start + size leaves the position on the next tag even when the value's own
        // encoding used fewer or more bytes.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int tag, Parcelable.Creator<T> creator) {
        int size = readSize(parcel, tag);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(start + size);
        return value;
    }

    public static IBinder readBinder(Parcel parcel, int tag) {
        int size = readSize(parcel, tag);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static Bundle readBundle(Parcel parcel, int tag) {
        int size = readSize(parcel, tag);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        Bundle value = parcel.readBundle(ParcelReader.class.getClassLoader());
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void skipUnknownField(Parcel parcel, int tag) {
        // This lets a reader ignore ids it does not know; the size alone moves it to the next tag.
        int size = readSize(parcel, tag);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /**
     * Throws when reading stopped anywhere other than the end the object header gave.
     */
    public static void finishHeader(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end + " position=" + parcel.dataPosition());
        }
    }
}
