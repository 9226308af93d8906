package safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Test helper: writes a safe-parcel object and reads back one of its fields.
 */
public final class FieldPeek {
    public interface FieldReader<T> {
        T read(Parcel parcel, int tag);
    }

    private FieldPeek() {
    }

    /**
     * Returns the field with the given id, or null when the object leaves it out.
     */
    public static <T> T field(Parcelable value, int id, FieldReader<T> reader) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewind so that reading starts at the header just written.
        parcel.setDataPosition(0);
        int end = ParcelReader.readHeader(parcel);
        T found = null;
        while (parcel.dataPosition() < end) {
            int tag = ParcelReader.readTag(parcel);
            if (ParcelReader.getFieldId(tag) == id) {
                // The reader must consume exactly this field. If the id appears twice, the last
                // one wins.
                found = reader.read(parcel, tag);
            } else {
                // Skipping keeps the position on the next tag.
                ParcelReader.skipUnknownField(parcel, tag);
            }
        }
        ParcelReader.finishHeader(parcel, end);
        parcel.recycle();
        return found;
    }
}
