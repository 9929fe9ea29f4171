/*
 * Gives the current time in whole seconds; integer division drops the milliseconds, so 1999 ms
 * reads as 1.
 */
package com.ijunhai.sdk.common.util;

/** The clock the SDK signs with. */
public class TimeUtil {
    /** Seconds since 1970. */
    public static long unixTime() {
        return System.currentTimeMillis() / 1000;
    }
}
