/*
 * Writes and reads FriendsListVisibility as a header-delimited object whose only field, id 1, is
 * the visibility int. The reader loops over tagged fields until the end position taken from the
 * header, so unknown ids are skipped and a parcel without field 1 yields a value of 0.
 */
package app.games;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;
import parcel.ParcelWriter;

public final class FriendsListVisibilityCreator implements Parcelable.Creator<FriendsListVisibility> {
    static void write(FriendsListVisibility obj, Parcel dest, int flags) {
        // The position returned here must be handed back to finishObjectHeader once every field is
        // written.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeInt(dest, 1, obj.getType());
        ParcelWriter.finishObjectHeader(dest, beginObjectHeader);
    }

    @Override // android.os.Parcelable.Creator
    public final FriendsListVisibility createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.readHeader(parcel);
        // Default kept when field 1 never appears in the parcel.
        int type = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = ParcelReader.readTag(parcel);
            // Any id other than 1 is skipped, so fields added by a newer writer do not break
            // reading.
            if (ParcelReader.getFieldId(readHeader) != 1) {
                ParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                type = ParcelReader.readInt(parcel, readHeader);
            }
        }
        ParcelReader.finishHeader(parcel, validateObjectHeader);
        return new FriendsListVisibility(type);
    }

    @Override // android.os.Parcelable.Creator
    public final FriendsListVisibility[] newArray(int i) {
        return new FriendsListVisibility[i];
    }
}
