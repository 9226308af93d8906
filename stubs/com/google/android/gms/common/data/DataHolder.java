/*
 * Stand-in for the games library's DataHolder: a table of rows under named columns, with a status
 * code and a metadata bundle, that crosses binder calls as a Parcelable.
 */
package com.google.android.gms.common.data;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

public final class DataHolder implements Parcelable, Closeable {
    public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
        @Override
        public DataHolder createFromParcel(Parcel in) {
            String[] columns = in.createStringArray();
            Object[][] rows = new Object[in.readInt()][columns.length];
            for (Object[] row : rows) {
                for (int i = 0; i < columns.length; i++) {
                    row[i] = in.readValue(DataHolder.class.getClassLoader());
                }
            }
            int statusCode = in.readInt();
            return new DataHolder(columns, rows, statusCode, in.readBundle(DataHolder.class.getClassLoader()));
        }

        @Override
        public DataHolder[] newArray(int size) {
            return new DataHolder[size];
        }
    };

    private final String[] columns;
    private final Map<String, Integer> columnIndices = new HashMap<>();
    private final Object[][] rows;
    private final int statusCode;
    private final Bundle metadata;
    private boolean closed;

    /**
     * Cell values are Integer, Long, String, Boolean, byte[] or null; metadata may be null.
     */
    public DataHolder(String[] columns, Object[][] rows, int statusCode, Bundle metadata) {
        this.columns = columns;
        this.rows = rows;
        this.statusCode = statusCode;
        this.metadata = metadata;
        for (int i = 0; i < columns.length; i++) {
            columnIndices.put(columns[i], i);
        }
    }

    private Object value(String column, int row) {
        Integer index = columnIndices.get(column);
        if (index == null) {
            throw new IllegalArgumentException("No such column: " + column);
        }
        return rows[row][index];
    }

    /**
     * The status code.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public int getCount() {
        return rows.length;
    }

    public Bundle getMetadata() {
        return metadata;
    }

    public boolean hasColumn(String column) {
        return columnIndices.containsKey(column);
    }

    public boolean hasNull(String column, int row) {
        return value(column, row) == null;
    }

    public int getInteger(String column, int row) {
        return ((Number) value(column, row)).intValue();
    }

    public long getLong(String column, int row) {
        return ((Number) value(column, row)).longValue();
    }

    public String getString(String column, int row) {
        return (String) value(column, row);
    }

    public boolean getBoolean(String column, int row) {
        Object value = value(column, row);
        return value instanceof Boolean ? (Boolean) value : ((Number) value).longValue() != 0;
    }

    /**
     * Here close only sets a flag, and the getters keep returning cell values afterwards. The
     * library's DataHolder also frees its cursor windows on close, and its getters then throw
     * IllegalArgumentException because the buffer is closed.
     */
    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(columns);
        dest.writeInt(rows.length);
        for (Object[] row : rows) {
            for (Object value : row) {
                dest.writeValue(value);
            }
        }
        dest.writeInt(statusCode);
        dest.writeBundle(metadata);
    }
}
