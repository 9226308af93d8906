/*
 * Wraps one DataHolder row: each getter reads the named column at the row fixed at construction,
 * so one holder can back many instances that differ only in row.
 */
package data;

import com.google.android.gms.common.data.DataHolder;

/**
 * Reads the columns of one row of a DataHolder.
 */
public class DataBufferBase {
    protected final DataHolder holder;
    protected final int row;

    public DataBufferBase(DataHolder holder, int row) {
        this.holder = holder;
        this.row = row;
    }

    /**
     * Unlike the other getters, this ignores the row and tells only whether the column exists in
     * the holder.
     */
    protected final boolean hasColumn(String column) {
        return holder.hasColumn(column);
    }

    protected final boolean isNull(String column) {
        return holder.hasNull(column, row);
    }

    protected final int getInt(String column) {
        return holder.getInteger(column, row);
    }

    protected final long getLong(String column) {
        return holder.getLong(column, row);
    }

    protected final String getString(String column) {
        return holder.getString(column, row);
    }

    protected final boolean getBoolean(String column) {
        return holder.getBoolean(column, row);
    }
}
