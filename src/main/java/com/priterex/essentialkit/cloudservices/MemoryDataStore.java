/*
 * Holds the values in an insertion-ordered map and tracks a single write-dirty flag. setValue and
 * remove raise the flag, clearDirtyFlags lowers it, and load and clear leave it unchanged.
 * Subclasses read and set the flag directly.
 */
package com.priterex.essentialkit.cloudservices;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the data in memory only.
 */
public class MemoryDataStore implements IDataStore {
    private final Map<String, Object> data = new LinkedHashMap<>();
    protected boolean isWriteDirty;

    /**
     * Whole numbers are kept as Long, as the setters store them, since org.json reads small ones
     * back as Integer.
     */
    @Override
    public void load(JSONObject jsonObject) throws JSONException {
        // Replaces rather than merges: keys missing from jsonObject are dropped.
        data.clear();
        for (Iterator<String> itr = jsonObject.keys(); itr.hasNext(); ) {
            String key = itr.next();
            Object value = jsonObject.get(key);
            data.put(key, value instanceof Integer ? Long.valueOf((Integer) value) : value);
        }
    }

    @Override
    public void clearDirtyFlags() {
        isWriteDirty = false;
    }

    @Override
    public JSONObject getDataAsJSONObject() {
        return new JSONObject(data);
    }

    @Override
    public void clear() {
        data.clear();
    }

    @Override
    public Iterator<String> getKeys() {
        // The iterator runs over the live key set, so calling setValue with a new key or calling
        // remove during iteration makes it throw ConcurrentModificationException.
        return data.keySet().iterator();
    }

    @Override
    public Object getValue(String key) {
        return data.get(key);
    }

    @Override
    public boolean isWriteDirty() {
        return isWriteDirty;
    }

    @Override
    public void remove(String key) {
        data.remove(key);
        isWriteDirty = true;
    }

    @Override
    public void setValue(String key, Object value) {
        data.put(key, value);
        isWriteDirty = true;
    }
}
