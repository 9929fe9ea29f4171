/*
 * Keeps one static AsyncHttpClient that every adapter's post goes through.
 */
package prj.chameleon.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/** The one HTTP client that the channel adapters share. */
public class AsyncHttpClientInstance {
    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void post(String url, RequestParams params, JsonHttpResponseHandler handler) {
        // Returns before the request finishes; the handler runs later, which is why the tests idle
        // the main Looper while they wait.
        client.post(url, params, handler);
    }
}
