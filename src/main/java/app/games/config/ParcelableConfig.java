/*
 * Carries a snapshot metadata change whose two fields may be null. CREATOR reads tagged fields up
 * to the end position returned by readHeader, in any order, and skips field ids it does not know.
 * Any field it never sees stays null. writeToParcel always writes field 1, and writes field 2 only
 * when a played time is set. A null played time therefore comes back as null after a round trip.
 */
package app.games.config;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import parcel.ParcelWriter;
import safeparcel.ParcelReader;
import snapshot.SnapshotMetadataChange;

/**
 * A snapshot metadata change as it travels to the service: field 1 the description, field 2 the
 * played time; an absent field leaves that metadata unchanged.
 */
public final class ParcelableConfig extends BaseParcelable implements SnapshotMetadataChange {
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new Parcelable.Creator<ParcelableConfig>() {
        @Override
        public ParcelableConfig createFromParcel(Parcel parcel) {
            int end = ParcelReader.readHeader(parcel);
            String description = null;
            Long playedTimeMillis = null;
            // Fields are read in whatever order they appear; if an id appears twice, the later
            // value wins.
            while (parcel.dataPosition() < end) {
                int tag = ParcelReader.readTag(parcel);
                switch (ParcelReader.getFieldId(tag)) {
                    case 1:
                        description = ParcelReader.readString(parcel, tag);
                        break;
                    case 2:
                        playedTimeMillis = ParcelReader.readLong(parcel, tag);
                        break;
                    default:
                        // Unknown ids are skipped by their tag, so a parcel with extra fields
                        // still reads the two known ones.
                        ParcelReader.skipUnknownField(parcel, tag);
                }
            }
            // Passes the same end position that the loop stopped at.
            ParcelReader.finishHeader(parcel, end);
            return new ParcelableConfig(description, playedTimeMillis);
        }

        @Override
        public ParcelableConfig[] newArray(int size) {
            return new ParcelableConfig[size];
        }
    };

    private final String description;
    private final Long playedTimeMillis;

    public ParcelableConfig(String description, Long playedTimeMillis) {
        this.description = description;
        this.playedTimeMillis = playedTimeMillis;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Long getPlayedTimeMillis() {
        return playedTimeMillis;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, description, false);
        // A null played time writes no field 2, which the reader turns back into null.
        if (playedTimeMillis != null) {
            ParcelWriter.writeLong(parcel, 2, playedTimeMillis);
        }
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
