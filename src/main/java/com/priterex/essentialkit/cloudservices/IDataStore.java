package com.priterex.essentialkit.cloudservices;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key-value storage behind a SnapshotData. Setting or removing a value makes the store write-dirty
 * until clearDirtyFlags is called.
 */
public interface IDataStore {
    /**
     * Replaces the stored data with the JSON object's entries.
     */
    void load(JSONObject jsonObject) throws JSONException;

    /**
     * Resets the dirty flag; setValue and remove set it again.
     */
    void clearDirtyFlags();

    /**
     * Returns a copy, so changing it does not change the store.
     */
    JSONObject getDataAsJSONObject();

    /**
     * In MemoryDataStore this does not set the dirty flag, unlike remove.
     */
    void clear();

    Iterator<String> getKeys();

    /**
     * Returns null for a missing key.
     */
    Object getValue(String key);

    boolean isWriteDirty();

    void remove(String key);

    void setValue(String key, Object value);
}
