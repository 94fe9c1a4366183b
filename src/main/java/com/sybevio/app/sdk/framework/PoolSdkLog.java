/*
 * Writes info and error messages to the Android log under the single tag "PoolSdk", so they can be
 * filtered together.
 */
package com.sybevio.app.sdk.framework;

import android.util.Log;

public class PoolSdkLog {

    private static final String TAG = "PoolSdk";

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
