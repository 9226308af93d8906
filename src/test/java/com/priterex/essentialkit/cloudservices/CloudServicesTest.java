/*
 * Tests CloudServices as a local key-value store with no sync involved. Values of each type are
 * set and read back, byte arrays go through Base64 text, keys are removed singly or all at once,
 * and missing keys give defaults. getSnapshot returns the stored data as JSON text, which the
 * tests parse to count and read keys. Values also outlive the instance that set them.
 */
package com.priterex.essentialkit.cloudservices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.priterex.essentialkit.utilities.common.BytesWrapper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * CloudServices as a local key-value store, without any sync.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudServicesTest {
    private Activity activity;
    private CloudServices cloudServices;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        cloudServices = new CloudServices(activity);
    }

    @Test
    public void storesEachTypeAndShowsItInTheSnapshot() throws Exception {
        cloudServices.setBool("bool", true);
        cloudServices.setLong("long", 42L);
        cloudServices.setDouble("double", 1.5);
        cloudServices.setString("string", "text");

        assertTrue(cloudServices.getBool("bool"));
        assertEquals(42L, cloudServices.getLong("long"));
        assertEquals(1.5, cloudServices.getDouble("double"), 0);
        assertEquals("text", cloudServices.getString("string"));

        JSONObject snapshot = new JSONObject(cloudServices.getSnapshot());
        // Exactly the four keys set are present, with the long stored as a JSON number and the
        // string as a JSON string.
        assertEquals(4, snapshot.length());
        assertEquals(42L, snapshot.getLong("long"));
        assertEquals("text", snapshot.getString("string"));
    }

    @Test
    public void storesByteArraysAsBase64() {
        byte[] bytes = {0, 1, (byte) 0xFF, 10};
        cloudServices.setByteArray("bytes", new BytesWrapper(bytes));

        // A byte array is kept as a string starting with "BASE64", and getByteArray decodes it
        // back, including the 0 and 0xFF bytes.
        assertTrue(cloudServices.getString("bytes").startsWith("BASE64"));
        assertArrayEquals(bytes, cloudServices.getByteArray("bytes").getBytes());
    }

    @Test
    public void removesOneKeyOrAll() {
        cloudServices.setLong("a", 1);
        cloudServices.setLong("b", 2);
        cloudServices.setLong("c", 3);

        cloudServices.removeKey("a");
        // A removed key reads as missing (null for a string), while the other keys stay.
        assertNull(cloudServices.getString("a"));
        assertEquals(2, cloudServices.getLong("b"));

        cloudServices.removeAllKeys();
        // removeAllKeys leaves the snapshot as an empty JSON object.
        assertEquals("{}", cloudServices.getSnapshot());
    }

    @Test
    public void newInstanceOnTheSameActivityKeepsValues() {
        cloudServices.setString("name", "kept");
        cloudServices.setDouble("score", 2.25);

        // The values persist beyond the instance, so a second CloudServices on the same activity
        // reads them.
        CloudServices reopened = new CloudServices(activity);

        assertEquals("kept", reopened.getString("name"));
        assertEquals(2.25, reopened.getDouble("score"), 0);
    }

    @Test
    public void missingKeysGiveDefaults() {
        assertFalse(cloudServices.getBool("missing"));
        assertEquals(0, cloudServices.getLong("missing"));
        assertEquals(0.0, cloudServices.getDouble("missing"), 0);
        assertNull(cloudServices.getString("missing"));
        // A missing byte array comes back as a wrapper holding null bytes, not as a null wrapper.
        assertNull(cloudServices.getByteArray("missing").getBytes());
    }
}
