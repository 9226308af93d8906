package com.priterex.essentialkit.cloudservices;

import android.content.Intent;

import com.priterex.essentialkit.utilities.Logger;
import com.priterex.essentialkit.utilities.common.ConnectorFragment;

/**
 * Receives the result of the saved games UI; it is only logged.
 */
public final class SavedGamesUiCallback implements ConnectorFragment.IResultListener {
    @Override
    public void onResult(int resultCode, Intent data) {
        // The result code is not checked, and every outcome is only logged.
        Logger.debug("Saved games UI closed with result code : " + resultCode);
    }
}
