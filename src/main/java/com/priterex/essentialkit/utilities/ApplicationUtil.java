/*
 * Tells whether the calling process is in the foreground by finding its own pid in the list of
 * running processes.
 */
package com.priterex.essentialkit.utilities;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Application state helpers.
 */
public final class ApplicationUtil {
    private ApplicationUtil() {
    }

    /**
     * Returns 1 when this app's process is in the foreground, 0 otherwise.
     */
    public static int getAppState(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null; that case, like a pid missing from the list,
        // gives 0.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the entry for this process decides the answer; any importance other than
                // foreground gives 0.
                if (process.pid == Process.myPid())
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? 1 : 0;
            }
        }
        return 0;
    }
}
