/*
 * Checks that PersistentDataStore keeps its values and its write-dirty flag per name, so a new
 * instance with the same context and name sees both. It also checks that getDataAsJSONObject
 * returns a copy of the data rather than the store's own object.
 */
package com.priterex.essentialkit.cloudservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * PersistentDataStore's state across instances.
 */
@RunWith(RobolectricTestRunner.class)
public class PersistentDataStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void newInstanceSeesDataAndDirtyState() {
        PersistentDataStore store = new PersistentDataStore(context, "store");
        store.setValue("tag", 2L);

        PersistentDataStore reopened = new PersistentDataStore(context, "store");
        // Setting a value marks the store write-dirty, and that flag persists along with the data.
        assertTrue(reopened.isWriteDirty());
        // A small Long must come back as a Long: SnapshotData.getTag casts it.
        assertEquals(Long.valueOf(2), reopened.getValue("tag"));

        // Clearing the flags is persisted too, and a store under another name starts with no keys.
        reopened.clearDirtyFlags();
        assertFalse(new PersistentDataStore(context, "store").isWriteDirty());
        assertFalse(new PersistentDataStore(context, "other").getKeys().hasNext());
    }

    @Test
    public void dataAsJSONObjectIsACopy() throws Exception {
        PersistentDataStore store = new PersistentDataStore(context, "store");
        store.setValue("key", "value");

        JSONObject json = store.getDataAsJSONObject();
        // Replacing a key or adding one in the returned object leaves the store unchanged.
        json.put("key", "changed");
        json.put("added", 1);

        assertEquals("value", store.getValue("key"));
        assertNull(store.getValue("added"));
    }
}
