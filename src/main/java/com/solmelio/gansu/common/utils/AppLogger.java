package com.solmelio.gansu.common.utils;

import android.util.Log;

public final class AppLogger {
    /**
     * Every message goes out under this one tag, through Log or on stderr.
     */
    private static final String TAG = "gansu";

    public static void error(String message) {
        try {
            Log.e(TAG, message);
        } catch (LinkageError e) {
            // A plain JVM has no native side for android.util.Log.
            System.err.println(TAG + ": " + message);
        }
    }
}
