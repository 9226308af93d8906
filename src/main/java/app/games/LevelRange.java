/*
 * Immutable parcelable value holding two long bounds and the LevelInfo objects at the lower and
 * upper ends. The constructor rejects a minValue of -1 and null levels, so the level getters never
 * return null. Equality and hash use all four fields, and writeToParcel emits them as fields 1 to
 * 4 inside an object header.
 */
package app.games;

import android.os.Parcel;
import android.os.Parcelable;

import base.BaseParcelable;
import common.Preconditions;
import common.ObjectUtil;
import parcel.ParcelWriter;

public final class LevelRange extends BaseParcelable {
  /**
   * Reading is delegated to PlayerProgressCreator, whose field ids must match the 1 to 4 written
   * in writeToParcel.
   */
  public static final Parcelable.Creator<LevelRange> CREATOR = new PlayerProgressCreator();

  private final long minValue;
  private final long maxValue;
  private final LevelInfo lowerLevel;
  private final LevelInfo upperLevel;

  public LevelRange(long minValue, long maxValue, LevelInfo lowerLevel, LevelInfo upperLevel) {
    // Only -1 is rejected; other negatives and a minValue above maxValue pass, e.g. (5, 3, a, b)
    // is accepted.
    Preconditions.checkArgument(minValue != -1);
    Preconditions.checkNotNull(lowerLevel);
    Preconditions.checkNotNull(upperLevel);
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.lowerLevel = lowerLevel;
    this.upperLevel = upperLevel;
  }

  public LevelInfo getLowerLevel() {
    return lowerLevel;
  }

  public long getMinValue() {
    return minValue;
  }

  public long getMaxValue() {
    return maxValue;
  }

  public LevelInfo getUpperLevel() {
    return upperLevel;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof LevelRange)) {
      return false;
    }

    if (obj == this) {
      return true;
    }

    LevelRange other = (LevelRange) obj;
    return ObjectUtil.equal(minValue, other.minValue)
        && ObjectUtil.equal(maxValue, other.maxValue)
        && ObjectUtil.equal(lowerLevel, other.lowerLevel)
        && ObjectUtil.equal(upperLevel, other.upperLevel);
  }

  @Override
  public int hashCode() {
    return ObjectUtil.hash(minValue, maxValue, lowerLevel, upperLevel);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The header position must be passed to finishObjectHeader after the last field is written.
    int header = ParcelWriter.beginObjectHeader(parcel);
    ParcelWriter.writeLong(parcel, 1, getMinValue());
    ParcelWriter.writeLong(parcel, 2, getMaxValue());
    ParcelWriter.writeParcelable(parcel, 3, getLowerLevel(), flags, false);
    ParcelWriter.writeParcelable(parcel, 4, getUpperLevel(), flags, false);
    ParcelWriter.finishObjectHeader(parcel, header);
  }
}
