/*
 * Holds snapshot contents as key–value pairs in an IDataStore, adding two reserved keys for a tag
 * and a version code in the same key space. Raw snapshot bytes are parsed as JSON, or as
 * Base64-wrapped JSON, and loaded into the store; toString serialises it back. Two instances can
 * be compared key by key, copied wholesale or merged. The reserved keys are left out of key
 * listings and output unless a caller asks for them.
 */
package com.priterex.essentialkit.cloudservices;

import android.util.Base64;
import android.util.Log;

import com.priterex.essentialkit.utilities.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles data conversion, serialization related detail synchronously.
 */
public class SnapshotData {
    private Meta meta;
    private IDataStore dataStore;
    private boolean isWriteDirty;

    public SnapshotData(IDataStore dataStore) {
        meta = new Meta(0, 0);
        this.dataStore = dataStore;
    }

    /**
     * A JSONException from the store is printed and not rethrown, so load callers never see a
     * parse failure at this stage.
     */
    private void init(JSONObject jsonObject) {
        try {
            dataStore.load(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isWriteDirty = true;
    }

    public void clearDirtyFlags() {
        dataStore.clearDirtyFlags();
    }

    /**
     * Replaces this store's contents from the other's JSON form; if that throws JSONException the
     * store is cleared instead.
     */
    public void copy(SnapshotData other) {
        // copy other into this
        try {
            dataStore.load(other.dataStore.getDataAsJSONObject());
        } catch (JSONException e) {
            Log.e("SnapshotData", "Failed copying from other snapshotdata!");
            dataStore.clear();
        }
    }

    /**
     * Values are compared with equals, so a Long 5 and an Integer 5 count as changed. The first
     * pass also lists a key when the comparison throws, as when this side holds null. The second
     * pass adds keys that differ from the other side's view and are not yet listed.
     */
    public List<String> getChangedKeys(SnapshotData other, boolean fromInternalKeyToo) {
        List<String> keys = new ArrayList<String>();
        Iterator<String> itr = getKeys(fromInternalKeyToo);
        while (itr.hasNext()) {
            String key = itr.next();
            try {
                if (!getValue(key).equals(other.getValue(key))) {
                    keys.add(key);
                }
            } catch (Exception e) {
                keys.add(key);
            }
        }
        Iterator<String> otherIter = other.getKeys(fromInternalKeyToo);
        while (otherIter.hasNext()) {
            String key = otherIter.next();
            if (!keys.contains(key) && !other.getValue(key).equals(getValue(key))) {
                keys.add(key);
            }
        }
        return keys;
    }

    /**
     * Collects the keys into a new list first, so the returned iterator does not walk the store
     * itself.
     */
    public Iterator<String> getKeys(boolean fromInternalKeyToo) {
        List<String> keys = new ArrayList<String>();
        for (Iterator<String> itr = dataStore.getKeys(); itr.hasNext(); ) {
            String key = itr.next();
            if (fromInternalKeyToo || !(key.equals(TAG_KEY) || key.equals(VERSION_CODE_KEY)))
                keys.add(key);
        }
        return keys.iterator();
    }

    public long getTag() {
        Object value = dataStore.getValue(TAG_KEY);
        // An absent tag reads as 0; the cast unboxes a Long, so a stored value of another type
        // throws ClassCastException.
        if (value != null)
            return (long) value;
        return 0;
    }

    public Object getValue(String key) {
        return dataStore.getValue(key);
    }

    public boolean hasSameTag(SnapshotData other) {
        return getTag() == other.getTag();
    }

    public boolean isWriteDirty() {
        return dataStore.isWriteDirty();
    }

    public void load(JSONObject jsonObject) {
        init(jsonObject);
    }

    public void remove(String key) {
        dataStore.remove(key);
    }

    public void setTag(long tag) {
        // Stored as a Long so getTag can unbox it; setVersionCode widens its int the same way.
        dataStore.setValue(TAG_KEY, new Long(tag));

    }

    public void setValue(String key, Object value) {
        dataStore.setValue(key, value);
    }

    public void setVersionCode(int versionCode) {
        dataStore.setValue(VERSION_CODE_KEY, new Long(versionCode));
    }

    @Override
    public String toString() {
        return toString(false);
    }

    public void updateFrom(SnapshotData other) {
        // Takes every key of the other, reserved ones included, overwriting values here. Keys
        // present only here are kept, and a failure on one key is printed while the loop goes on.
        for (Iterator<String> itr = other.getKeys(true); itr.hasNext(); ) {
            String key = itr.next();
            try {
                dataStore.setValue(key, other.dataStore.getValue(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Accepts plain JSON first, then Base64-encoded JSON. Empty text, or text that is neither,
     * loads an empty object.
     */
    public void load(byte[] snapShotData) {
        String jsonString = new String(snapShotData, StringUtil.CHAR_SET);
        JSONObject initialData = null;
        if (StringUtil.isNullOrEmpty(jsonString)) {
            initialData = new JSONObject();
        } else {
            try {
                initialData = new JSONObject(jsonString);
                init(initialData);
                return;
            } catch (Exception e2) {
                // try if base64 encoded
                try {
                    // Base64.DEFAULT decoding throws IllegalArgumentException on bad input, which
                    // is caught with the JSON and encoding errors so the method falls back to an
                    // empty object.
                    byte[] buf = Base64.decode(jsonString, Base64.DEFAULT);
                    initialData = new JSONObject(new String(buf, "UTF-8"));
                    init(initialData);
                    return;
                } catch (JSONException | UnsupportedEncodingException | IllegalArgumentException ignore) {
                    initialData = new JSONObject();
                }
            }
        }
        init(initialData);
    }

    public String toString(boolean includeInternalKeys) {
        JSONObject dataAsJSON = dataStore.getDataAsJSONObject();
        if (!includeInternalKeys) {
            // Reserved keys are removed from the object returned by getDataAsJSONObject before it
            // is serialised.
            dataAsJSON.remove(TAG_KEY);
            dataAsJSON.remove(VERSION_CODE_KEY);
        }
        return dataAsJSON.toString();
    }

    public class Meta {
        private long tag;
        private int versionCode;

        public Meta(long tag, int versionCode) {
            this.tag = tag;
            this.versionCode = versionCode;
        }
    }

    /**
     * These are instance fields, not constants; a caller key with either name is treated as
     * reserved by getKeys and toString.
     */
    public final String TAG_KEY = "cpnp-snapshot-tag-key";
    public final String VERSION_CODE_KEY = "cpnp-snapshot-version-code-key";
}
