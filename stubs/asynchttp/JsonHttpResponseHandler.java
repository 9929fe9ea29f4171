// Stand-in from stubs/: the channel's own handler type, handing on to loopj's.
package asynchttp;

public class JsonHttpResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
}
