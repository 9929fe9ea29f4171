/*
 * Looks up the extra-info server address in SdkInfo's settings; null if the key is missing.
 */
package com.ijunhai.sdk.common.util;

/** The server addresses the SDK calls, from the settings. */
public class UrlInfo {
    public static String getExtraInfoUrl() {
        return SdkInfo.getInstance().get("extra_info_url");
    }
}
