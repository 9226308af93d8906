/*
 * Reads comma-separated key=value pairs from the example.values system property, stores each as a
 * string in a CloudServices instance, synchronizes it and prints its snapshot. It then clears the
 * CloudServicesLocalCopy shared preferences, creates a second instance, and prints that instance's
 * snapshot before and after its own sync. Both instances are built by create, so each prints user
 * and external data changes. Each sync calls StandIns.idle() right after starting syncronize,
 * before the next snapshot is printed.
 */
import android.app.Activity;
import android.app.Application;

import com.priterex.essentialkit.cloudservices.CloudServices;
import com.priterex.essentialkit.cloudservices.ICloudServices;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.StandIns;

/**
 * Does the game engine's part: stores the pairs of -Dexample.values (key=value,...), syncs them
 * to the games service stand-in, then shows a fresh local copy getting them back.
 * Run: mvn -B -q test -Dtest=CloudServicesExample -Dexample.values="coins=120,name=Ann"
 */
@RunWith(RobolectricTestRunner.class)
public class CloudServicesExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = activity.getApplication();
        StandIns.addDeviceAccount(app);
        StandIns.installGamesService(app);

        CloudServices cloudServices = create(activity);
        // The default applies only when the property is unset; splitting "coins=120,name=Ann" on
        // commas gives the two pairs "coins=120" and "name=Ann".
        for (String pair : System.getProperty("example.values", "coins=120,name=Ann").split(",")) {
            // A limit of 2 keeps any later '=' in the value, so "a=b=c" gives key "a" and value
            // "b=c". A pair with no '=' gives a one-element array.
            String[] keyAndValue = pair.split("=", 2);
            // Only the key is trimmed; a pair with no '=' is stored with an empty value.
            cloudServices.setString(keyAndValue[0].trim(), keyAndValue.length > 1 ? keyAndValue[1] : "");
        }
        sync(cloudServices);
        System.out.println("getSnapshot(): " + cloudServices.getSnapshot());

        System.out.println("-- a fresh local copy syncs for the first time");
        // Mode 0 is MODE_PRIVATE, and commit() writes the clear synchronously, so it is done
        // before the second instance is created.
        activity.getSharedPreferences("CloudServicesLocalCopy", 0).edit().clear().commit();
        CloudServices fresh = create(activity);
        System.out.println("getSnapshot() before: " + fresh.getSnapshot());
        sync(fresh);
        System.out.println("getSnapshot() after: " + fresh.getSnapshot());
        // Parks the background syncs that the first successful sync starts.
        cloudServices.setSyncInterval(3600);
        fresh.setSyncInterval(3600);
    }

    /**
     * Both listeners only print, so the output shows when CloudServices reports a user change or
     * an external data change, with the reason and keys.
     */
    private static CloudServices create(Activity activity) {
        CloudServices cloudServices = new CloudServices(activity);
        cloudServices.setUserChangedListener(playerId -> System.out.println("user changed: " + playerId));
        cloudServices.setExternalDataChangedListener((reason, keys) ->
                System.out.println("external data changed: " + reason + " " + Arrays.toString(keys)));
        return cloudServices;
    }

    /**
     * The listener only prints the outcome; nothing waits on it here beyond the StandIns.idle()
     * call that follows.
     */
    private static void sync(CloudServices cloudServices) {
        cloudServices.syncronize(new ICloudServices.ISyncronizeListener() {
            @Override
            public void onSuccess() {
                System.out.println("syncronize: success");
            }

            @Override
            public void onFailure(String message) {
                System.out.println("syncronize: failed: " + message);
            }
        });
        StandIns.idle();
    }
}
