package com.priterex.essentialkit.cloudservices;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the data and its dirty state in the SharedPreferences of the given name, so a new
 * instance on the same context starts where the last one stopped.
 */
public final class PersistentDataStore extends MemoryDataStore {
    private static final String DATA_KEY = "data";
    private static final String DIRTY_KEY = "isWriteDirty";
    private final SharedPreferences preferences;

    public PersistentDataStore(Context context, String name) {
        // MODE_PRIVATE limits the preferences file to this app.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        try {
            // This calls super.load rather than the override, so construction does not write back
            // what it has just read.
            super.load(new JSONObject(preferences.getString(DATA_KEY, "{}")));
        } catch (JSONException e) {
            // Only this class writes the entry, always as JSON.
            throw new IllegalStateException(e);
        }
        // The default is false, so a store with no saved state starts clean.
        isWriteDirty = preferences.getBoolean(DIRTY_KEY, false);
    }

    @Override
    public void load(JSONObject jsonObject) throws JSONException {
        super.load(jsonObject);
        // Every change is saved at once; apply writes to disk asynchronously, so a process killed
        // right afterwards may lose it.
        save();
    }

    @Override
    public void clearDirtyFlags() {
        super.clearDirtyFlags();
        save();
    }

    @Override
    public void clear() {
        super.clear();
        save();
    }

    @Override
    public void remove(String key) {
        super.remove(key);
        save();
    }

    @Override
    public void setValue(String key, Object value) {
        super.setValue(key, value);
        save();
    }

    private void save() {
        // The data and the flag go in one edit, so they are stored together.
        preferences.edit()
                .putString(DATA_KEY, getDataAsJSONObject().toString())
                .putBoolean(DIRTY_KEY, isWriteDirty)
                .apply();
    }
}
