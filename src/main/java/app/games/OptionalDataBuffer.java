/*
 * Adds row accessors that return a caller-supplied default instead of reading a column that is
 * absent from the holder or null in this row.
 */
package app.games;

import com.google.android.gms.common.data.DataHolder;

import data.DataBufferBase;

public class OptionalDataBuffer extends DataBufferBase {
    public OptionalDataBuffer(DataHolder holder, int row) {
        super(holder, row);
    }

    protected final int getOptionalInt(String column, int defaultValue) {
        // hasColumn runs first, so isNull is only asked about columns that exist.
        if ((hasColumn(column)) && (!isNull(column)))
            return getInt(column);
        return defaultValue;
    }

    protected final String getOptionalString(String column, String defaultValue) {
        if ((hasColumn(column)) && (!isNull(column)))
            return getString(column);
        return defaultValue;
    }
}
