/*
 * Every SingleSDK call that reports a result does so through this one callback type.
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

/** Hands the result of a channel call back to the game: a return code and its data, or null. */
public interface IDispatcherCb {
    void onFinished(int retCode, JSONObject data);
}
