/*
 * Stand-in for the Drive library's DriveId: the Drive file a snapshot's contents belong to,
 * written in the safe-parcel layout that app.drive.parcel.DriveIdCreator reads.
 */
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import app.drive.parcel.DriveIdCreator;
import base.BaseParcelable;
import parcel.ParcelWriter;

public final class DriveId extends BaseParcelable {
    public static final Parcelable.Creator<DriveId> CREATOR = new DriveIdCreator();

    private final String resourceId;
    private final long driveId;
    private final long resourceType;
    private final int type;

    public DriveId(String resourceId, long driveId, long resourceType, int type) {
        this.resourceId = resourceId;
        this.driveId = driveId;
        this.resourceType = resourceType;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DriveId)) {
            return false;
        }
        DriveId other = (DriveId) obj;
        return Objects.equals(resourceId, other.resourceId) && driveId == other.driveId
                && resourceType == other.resourceType && type == other.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(resourceId, driveId, resourceType, type);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field ids 2-5 must match the cases in DriveIdCreator.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, resourceId, false);
        ParcelWriter.writeLong(parcel, 3, driveId);
        ParcelWriter.writeLong(parcel, 4, resourceType);
        ParcelWriter.writeInt(parcel, 5, type);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
