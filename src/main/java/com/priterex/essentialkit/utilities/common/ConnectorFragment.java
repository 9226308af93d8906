package com.priterex.essentialkit.utilities.common;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

/**
 * A fragment without a view that starts an intent for a result on behalf of a caller that is not
 * an activity, hands the result to its listener and removes itself.
 */
public final class ConnectorFragment extends Fragment {
    /**
     * Each fragment starts one request, and onActivityResult does not check the code.
     */
    private static final int REQUEST_CODE = 1;
    private Intent intent;
    private IResultListener listener;

    /**
     * Receives the result of the intent started by launchIntent.
     */
    public interface IResultListener {
        void onResult(int resultCode, Intent data);
    }

    public static void launchIntent(Intent intent, Activity activity, IResultListener listener) {
        ConnectorFragment fragment = new ConnectorFragment();
        fragment.intent = intent;
        fragment.listener = listener;
        // The null tag lets several launches be pending at once; commit runs later, and onCreate
        // starts the intent only then.
        activity.getFragmentManager().beginTransaction().add(fragment, null).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment removes itself before the listener runs, and that removal is also committed
        // later.
        getFragmentManager().beginTransaction().remove(this).commit();
        listener.onResult(resultCode, data);
    }
}
