/*
 * Builds the login JSON with the fixed keys uid, name, token, channel, guest and others; the
 * session argument goes under token.
 */
package prj.chameleon.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON that the game receives from a channel's login. */
public class JsonMaker {
    public static JSONObject makeLoginResponse(String uid, String name, String session, String channel, boolean isGuest, String others) {
        try {
            // org.json's put drops a key whose value is null, so a null uid yields JSON with no
            // uid key.
            return new JSONObject().put("uid", uid).put("name", name).put("token", session).put("channel", channel)
                    .put("guest", isGuest).put("others", others);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
