/*
 * Sends the SDK's debug and error lines to android.util.Log, every line under the one fixed tag.
 */
package com.ijunhai.sdk.common.util;

/** Writes the SDK's lines to the Android log under one tag. */
public class Log {
    private static final String TAG = "JunhaiSDK";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void e(String msg) {
        android.util.Log.e(TAG, msg);
    }
}
