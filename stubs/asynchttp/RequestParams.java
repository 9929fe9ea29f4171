// Stand-in from stubs/: the channel's own form type, handing on to loopj's.
package asynchttp;

public class RequestParams extends com.loopj.android.http.RequestParams {
}
