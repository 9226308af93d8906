/*
 * Round-trips game entities and their DataHolder row references through Parcels and checks the
 * safe-parcel reading rules. roundTrip writes a value, rewinds, reads it with a CREATOR and
 * asserts that reading stopped exactly at the end of the data. Rows are written through the Ref
 * classes and read back as entity classes, so a Ref and its entity must write the same fields and
 * compare equal. Parcels built by hand with ParcelWriter check that unknown fields are skipped and
 * that a wrong object length throws.
 */
package app.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.GameColumnIndices;
import parcel.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {
    /**
     * Same column names the Ref classes read, so the test holders match them.
     */
    private final GameColumnIndices columns = new GameColumnIndices();

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T back = creator.createFromParcel(parcel);
        // Catches a CREATOR that stops early or reads past what writeToParcel wrote.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return back;
    }

    @Test
    public void friendsListVisibilityAndItsRowRoundTrip() {
        assertEquals(new FriendsListVisibility(2), roundTrip(new FriendsListVisibility(2), FriendsListVisibility.CREATOR));

        // One row holding 3, not the 2 used above, so the result can only come from the holder.
        DataHolder holder = new DataHolder(new String[] {columns.friendsListVisibility}, new Object[][] {{3}}, 0, null);
        FriendsListVisibilityRef ref = new FriendsListVisibilityRef(holder, 0, columns);
        FriendsListVisibility back = roundTrip(ref, FriendsListVisibility.CREATOR);
        assertEquals(3, back.getType());
        // ref is a row view and back a plain entity; equal values must compare equal and hash
        // alike across the two classes.
        assertEquals(ref, back);
        assertEquals(ref.hashCode(), back.hashCode());
    }

    @Test
    public void gameBadgeAndItsRowRoundTrip() {
        // A null icon URL checks that an absent optional field survives the trip.
        GameBadgeEntity badge = new GameBadgeEntity(1, "Title", "Description", null);
        assertEquals(badge, roundTrip(badge, GameBadgeEntity.CREATOR));

        DataHolder holder = new DataHolder(
                new String[] {columns.badgeType, columns.badgeTitle, columns.badgeDescription, columns.badgeIconUrl},
                new Object[][] {{1, "Title", "Description", null}}, 0, null);
        GameBadgeRef ref = new GameBadgeRef(holder, 0, columns);
        GameBadgeEntity back = roundTrip(ref, GameBadgeEntity.CREATOR);
        assertEquals(badge, back);
        assertEquals(ref, back);
    }

    @Test
    public void levelRangeRoundTripsWithTwoLevels() {
        // Two different levels, so swapping lower and upper would fail the getUpperLevel check.
        LevelRange range = new LevelRange(10L, 20L, new PlayerLevel(1, 0L, 100L), new PlayerLevel(2, 100L, 250L));
        LevelRange back = roundTrip(range, LevelRange.CREATOR);
        assertEquals(range, back);
        assertEquals(new PlayerLevel(2, 100L, 250L), back.getUpperLevel());
    }

    @Test
    public void unknownFieldsAreSkipped() {
        Parcel parcel = Parcel.obtain();
        int header = ParcelWriter.beginObjectHeader(parcel);
        // Field 9 before the known field 1 and string field 5 after it must both be skipped by
        // their lengths, leaving type 4.
        ParcelWriter.writeLong(parcel, 9, 7L);
        ParcelWriter.writeInt(parcel, 1, 4);
        ParcelWriter.writeString(parcel, 5, "newer field", false);
        ParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        assertEquals(4, FriendsListVisibility.CREATOR.createFromParcel(parcel).getType());
        parcel.recycle();
    }

    @Test
    public void objectLengthThatDisagreesWithItsFieldsThrows() {
        Parcel parcel = Parcel.obtain();
        new FriendsListVisibility(2).writeToParcel(parcel, 0);
        // The object length is the int after the header tag; shrink it to cut the field in half.
        parcel.setDataPosition(4);
        // The payload starts at 8, so a length of 4 sets the end to 12. The field is an 8-byte
        // header and value, so reading stops at 16, not 12, and finishHeader throws.
        parcel.writeInt(4);
        parcel.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> FriendsListVisibility.CREATOR.createFromParcel(parcel));

        // A length past the end of the data fails at the header already.
        parcel.setDataPosition(4);
        // The end becomes 8 + 100 = 108, past the 16-byte data, so readHeader rejects it before
        // any field is read.
        parcel.writeInt(100);
        parcel.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> FriendsListVisibility.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
