/*
 * Carries an open file descriptor across a Parcel, together with a DriveId, a read-only flag, a
 * title and two ints. Writing is done here through ParcelWriter and reading is done by
 * FileDescriptorParcelCreator, so the field ids used in writeToParcel must match the cases in that
 * creator's switch.
 */
package app.drive.parcel;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

import base.BaseParcelable;
import parcel.ParcelWriter;

public class FileDescriptorParcel extends BaseParcelable {
    /**
     * Android finds this creator by the CREATOR name when it unparcels the object.
     */
    public static final Parcelable.Creator<FileDescriptorParcel> CREATOR = new FileDescriptorParcelCreator();

    private final ParcelFileDescriptor descriptor;
    final int position;
    private final int flags;
    private final DriveId driveId;
    private final boolean readOnly;
    private final String title;

    public FileDescriptorParcel(ParcelFileDescriptor params, int position, int flags, DriveId driveId, boolean readOnly, String title) {
        this.descriptor = params;
        this.position = position;
        this.flags = flags;
        this.driveId = driveId;
        this.readOnly = readOnly;
        this.title = title;
    }

    public ParcelFileDescriptor getDescriptor() {
        return this.descriptor;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelableFlags) {
        // The header records the payload length, so finishObjectHeader must run after every field is
        // written or readers cannot find the end.
        int j = ParcelWriter.beginObjectHeader(parcel);
        // Ids 2 to 5, 7 and 8 are used; nothing is written under id 6, and the reader has no case
        // for it.
        ParcelWriter.writeParcelable(parcel, 2, this.descriptor, parcelableFlags, false);
        ParcelWriter.writeInt(parcel, 3, this.position);
        ParcelWriter.writeInt(parcel, 4, this.flags);
        ParcelWriter.writeParcelable(parcel, 5, this.driveId, parcelableFlags, false);
        // The boolean goes under id 7, which the creator reads back with readBoolean.
        ParcelWriter.writeBoolean(parcel, 7, this.readOnly);
        ParcelWriter.writeString(parcel, 8, this.title, false);
        ParcelWriter.finishObjectHeader(parcel, j);
    }
}
