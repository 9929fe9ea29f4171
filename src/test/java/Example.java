// The start: plays the game's part, with Robolectric for Android (README: Example).
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.wanyugame.wygamesdk.common.WyGame;

import extrainfo.ExtraInfoServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.xianxian.XianxianChannelAPI;

/**
 * Robolectric gives the JVM working Android classes such as Activity and Looper, so the adapter
 * runs as it would in a game.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Data of the latest callback; onLoginRsp below wraps login's data as the loginInfo of a reply
     * with ret 1.
     */
    private JSONObject last;
    /**
     * init, login and getPlayerInfo answer at once, so the wait loop ends with the fourth
     * callback, from buy.
     */
    private int calls;

    private IDispatcherCb print(String call) {
        return (code, data) -> {
            System.out.println(">> " + call + ": " + code + " " + data);
            last = data;
            calls++;
        };
    }

    @Test
    public void run() throws Exception {
        // Copies Android log lines, such as WyGame's, to standard output.
        ShadowLog.stream = System.out;
        ExtraInfoServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XianxianChannelAPI api = new XianxianChannelAPI();
        // WyGame.login answers with this uid and an age of 16 in its token, so it is set before
        // login.
        WyGame.setAccount("player-1", 16);
        api.init(activity, false, print("init"));
        api.login(activity, print("login"), () -> System.out.println(">> account logged out"));
        System.out.println(">> onLoginRsp: " + api.onLoginRsp("{\"ret\":1,\"loginInfo\":" + last + "}"));
        api.getPlayerInfo(activity, print("getPlayerInfo"));
        api.uploadUserData(activity, new UserUploadParam(1, "s1", "r1", "hero", 12));
        api.buy(activity, new PayParam("order-1", 600, "s1", "r1", "hero"), print("buy"));
        // Waits at most 200 × 25 ms = 5 s, idling the main Looper so that buy's queued HTTP reply
        // is delivered.
        for (int i = 0; i < 200 && calls < 4; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Stopped only after the wait, so buy's request has been answered or has given up.
        ExtraInfoServer.stop();
        api.logout(activity, print("logout"));
        api.exit(activity, print("exit"));
    }
}
