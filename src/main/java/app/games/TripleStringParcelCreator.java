/*
 * Serializes GameBadgeEntity as an object header followed by four tagged fields: id 1 holds the
 * int type, and ids 2 to 4 hold the title, description and icon URL. Reading loops over tags until
 * the end position from the header, skipping unknown ids. The entity is built from whatever fields
 * were seen, so absent fields give 0 or null.
 */
package app.games;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;
import parcel.ParcelWriter;

public final class TripleStringParcelCreator implements Parcelable.Creator<GameBadgeEntity> {
    static void write(GameBadgeEntity obj, Parcel dest, int flags) {
        int beginObjectHeader = ParcelWriter.beginObjectHeader(dest);
        // Field ids written here must match the case labels in createFromParcel.
        ParcelWriter.writeInt(dest, 1, obj.getType());
        ParcelWriter.writeString(dest, 2, obj.getTitle(), false);
        ParcelWriter.writeString(dest, 3, obj.getDescription(), false);
        ParcelWriter.writeString(dest, 4, obj.getIconImageUrl(), false);
        ParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }

    @Override // android.os.Parcelable.Creator
    public final GameBadgeEntity createFromParcel(Parcel parcel) {
        // str and str2 are per-iteration temporaries; every branch sets both, then the loop copies
        // them into str3 (title) and str4 (description), while str5 (icon URL) is set directly in
        // case 4.
        String str;
        String str2;
        int i = 0;
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        String str3 = null;
        String str4 = null;
        String str5 = null;
        // Trace: fields 2 then 4 set str3 to the title and str5 to the URL, while str4 stays null
        // and i stays 0, producing GameBadgeEntity(0, title, null, url).
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = ParcelReader.readTag(parcel);
            switch (ParcelReader.getFieldId(readHeader)) {
                case 1:
                    i = ParcelReader.readInt(parcel, readHeader);
                    // Carries the previous title and description through, so the copy after the
                    // switch does not wipe them.
                    str = str3;
                    str2 = str4;
                    break;
                case 2:
                    str = ParcelReader.readString(parcel, readHeader);
                    str2 = str4;
                    break;
                case 3:
                    str2 = ParcelReader.readString(parcel, readHeader);
                    str = str3;
                    break;
                case 4:
                    str2 = str4;
                    str = str3;
                    str5 = ParcelReader.readString(parcel, readHeader);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    str = str3;
                    str2 = str4;
                    break;
            }
            // The copy-back runs after every case, including skipped fields, which is why each
            // branch reloads str and str2.
            String str6 = str2;
            str3 = str;
            str4 = str6;
        }
        ParcelReader.finishHeader(parcel, validateObjectHeader);
        // Passes type, title, description and icon URL in the order of field ids 1 to 4.
        return new GameBadgeEntity(i, str3, str4, str5);
    }

    @Override // android.os.Parcelable.Creator
    public final GameBadgeEntity[] newArray(int i) {
        return new GameBadgeEntity[i];
    }
}
