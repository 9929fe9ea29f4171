/*
 * A single static helper that builds one form value from a map of parameters.
 */
package com.ijunhai.sdk.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/** Turns a map into a value to post: its JSON text, URL-encoded as UTF-8. */
public class PostParamUtil {
    public static String mapJsonURLEncodeString(Map<String, Object> map) {
        try {
            return URLEncoder.encode(new JSONObject(map).toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every JVM must support UTF-8, so this branch is not expected to run; rethrowing
            // unchecked spares callers a try.
            throw new IllegalStateException(e);
        }
    }
}
