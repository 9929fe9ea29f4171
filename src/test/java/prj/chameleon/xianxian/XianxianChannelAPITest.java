/*
 * Checks XianxianChannelAPI against WyGame and the local ExtraInfoServer under Robolectric. JUnit
 * builds a fresh instance per test, so each test gets its own Activity and adapter, and setUp
 * inits it for account u42, aged 20. Every call reports through cb, which stores only the latest
 * code and data for the asserts; buy answers later, so pay polls the main Looper until code leaves
 * -1. WyGame's pay and commitRoleInfo write log lines under the WyGame tag, which wyGameLogs
 * collects.
 */
package prj.chameleon.xianxian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.Base64;

import com.ijunhai.sdk.common.util.UrlInfo;
import com.sun.net.httpserver.HttpServer;
import com.wanyugame.wygamesdk.common.WyGame;

import extrainfo.ExtraInfoServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

@RunWith(RobolectricTestRunner.class)
public class XianxianChannelAPITest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final XianxianChannelAPI api = new XianxianChannelAPI();
    private int code = -1;
    private JSONObject data;
    private int logouts;
    private final IDispatcherCb cb = (c, d) -> {
        code = c;
        data = d;
    };

    @Before
    public void setUp() {
        WyGame.setAccount("u42", 20);
        api.init(activity, false, cb);
    }

    private List<String> wyGameLogs() {
        return ShadowLog.getLogsForTag("WyGame").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private void login() {
        api.login(activity, cb, () -> logouts++);
    }

    @Test
    public void initAnswersWhatTheSdkSays() {
        assertEquals(0, code);
        // The initializer block runs after the field initializers, so this empty appID replaces
        // the one from the settings before init; WyGame.init fails on an empty id and the adapter
        // reports 4.
        new XianxianChannelAPI() {{
            config.appID = "";
        }}.init(activity, false, cb);
        assertEquals(4, code);
    }

    @Test
    public void loginReportsTheAccountOrFails() throws Exception {
        login();
        assertEquals("0 u42 uname 1024", code + " " + data.get("uid") + " " + data.get("name") + " " + data.get("channel"));
        // With no uid WyGame.login fails, and the adapter reports 4.
        WyGame.setAccount(null, 0);
        login();
        assertEquals(4, code);
    }

    @Test
    public void logoutTellsTheListenerOnlyAfterLogin() {
        // Before login no listener is held, so this logout reaches none.
        api.logout(activity, cb);
        assertEquals(0, logouts);
        login();
        api.logout(activity, cb);
        assertEquals(22, code);
        // WyGame.logout only reaches a listener set with setSwitchAccountListener, so a count of 1
        // needs login to have set one that forwards to the game's listener.
        assertEquals(1, logouts);
    }

    @Test
    public void uploadUserDataCommitsActionsOneToThree() {
        login();
        for (int action = 1; action <= 4; action++) {
            api.uploadUserData(activity, new UserUploadParam(action, "s1", "r1", "hero", 30 + action));
        }
        List<String> logs = wyGameLogs();
        // Actions 1 to 3 each commit once and action 4 adds nothing; the third entry is action
        // 3's, with level 30 + 3 = 33.
        assertEquals(3, logs.size());
        assertTrue(logs.get(2), logs.get(2).startsWith("commitRoleInfo {\"uid\":\"u42\",\"gameServerId\":\"s1\",\"roleLev\":\"33\""));
    }

    @Test
    public void exitReportsOnExit() {
        api.exit(activity, cb);
        // WyGame.exit calls onExit at once, so code and data are set before exit returns.
        assertEquals("25 {\"msg\":\"退出游戏\",\"content\":32,\"extra\":\"\"}", code + " " + data);
    }

    /**
     * Robolectric only reroutes WyGame to its shadow when WyGame's package is instrumented, hence
     * instrumentedPackages.
     */
    @Test
    @Config(shadows = ShadowWyGame.class, instrumentedPackages = "com.wanyugame.wygamesdk.common")
    public void lifecycleCallsReachWyGame() {
        ShadowWyGame.calls.clear();
        api.onCreate(activity);
        api.onStart(activity);
        api.onResume(activity);
        api.onPause(activity);
        api.onStop(activity);
        api.onRestart(activity);
        api.onDestroy(activity);
        api.onActivityResult(activity, 7, 0, null);
        api.onNewIntent(activity, new Intent());
        api.onRequestPermissionsResult(activity, 9, new String[0], new int[0]);
        api.onConfigurationChanged(activity, new Configuration());
        // Joined in call order, so the assert catches a hook that is dropped or reordered; 7 and 9
        // show the request codes pass through.
        assertEquals("onCreate onStart onResume onPause onStop onRestart onDestroy onActivityResult 7 onNewIntent"
                + " onRequestPermissionsResult 9 onConfigurationChanged", String.join(" ", ShadowWyGame.calls));
    }

    private String playerInfoAfterLogin(int ret, int age) {
        // URL-safe Base64 with no line breaks, the same form WyGame.login uses; age 15 encodes
        // {"age":15}.
        String token = Base64.encodeToString(("{\"age\":" + age + "}").getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        assertEquals(ret == 1, api.onLoginRsp("{\"ret\":" + ret + ",\"loginInfo\":{\"token\":\"" + token + "\"}}"));
        api.getPlayerInfo(activity, cb);
        return code + " " + data;
    }

    @Test
    public void onLoginRspReadsTheAgeOnlyWhenAccepted() {
        playerInfoAfterLogin(1, 15);
        // The second reply, ret 0 with age 30, is refused, so the info still shows the age 15
        // accepted first.
        assertTrue(playerInfoAfterLogin(0, 30).startsWith("41 {\"age\":15,"));
    }

    @Test
    public void getPlayerInfoFollowsTheAgeRules() {
        api.getPlayerInfo(activity, cb);
        String rest = ",\"mobile\":\"\",\"real_name\":\"\",\"id_card\":\"\"}";
        assertEquals("41 {\"age\":\"18\",\"is_adult\":\"true\",\"real_name_authentication\":\"false\"" + rest, code + " " + data);
        // Before any accepted reply the age is the string "18" and real-name status false; after
        // one it is a number and true, and 17 is not adult while 18 is.
        assertEquals("41 {\"age\":17,\"is_adult\":\"false\",\"real_name_authentication\":\"true\"" + rest, playerInfoAfterLogin(1, 17));
        assertEquals("41 {\"age\":18,\"is_adult\":\"true\",\"real_name_authentication\":\"true\"" + rest, playerInfoAfterLogin(1, 18));
    }

    private void buy(int fen) throws Exception {
        ExtraInfoServer.start();
        pay(fen);
        ExtraInfoServer.stop();
    }

    private void pay(int fen) throws Exception {
        code = -1;
        api.buy(activity, new PayParam("order-9", fen, "s1", "r1", "hero"), cb);
        // Polls at most 200 × 25 ms = 5 s, idling the main Looper, where the HTTP reply and the
        // callback run.
        for (int i = 0; i < 200 && code == -1; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getLatestDialog must find a dialog, so each buy is expected to show one and to have
        // closed it by the time the callback comes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void buyPaysOnlyTheGoodTheServerNames() throws Exception {
        login();
        api.uploadUserData(activity, new UserUploadParam(1, "s1", "r1", "hero", 37));
        // 3000 fen gets good gem_300 and goes out as orderAmount "30"; WyGame.pay always fails, so
        // the adapter reports 11.
        buy(3000);
        assertEquals(11, code);
        assertEquals("pay {\"serverId\":\"s1\",\"subject\":\"30元商品\",\"subjectId\":\"gem_300\",\"roleId\":\"r1\",\"roleLevel\":\"37\","
                + "\"roleName\":\"hero\",\"cpBillNo\":\"order-9\",\"orderAmount\":\"30\",\"uid\":\"u42\",\"extraInfo\":\"order-9\"}", wyGameLogs().get(1));
        // 650 is expected to have no good, so the server answers ret 0, pay is never reached and
        // the log keeps its 2 entries.
        buy(650);
        assertEquals(11, code);
        assertEquals(2, wyGameLogs().size());
        // Same port on any address; every path gets a 200 with {}, a reply with no ret, which is
        // refused with 11.
        HttpServer server = HttpServer.create(new InetSocketAddress(URI.create(UrlInfo.getExtraInfoUrl()).getPort()), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        pay(600);
        server.stop(0);
        assertEquals(11, code);
        // No server listens now, so the request fails and again gives 11.
        pay(600);
        assertEquals(11, code);
    }

    @Test
    @Config(shadows = ShadowWyGame.class, instrumentedPackages = "com.wanyugame.wygamesdk.common")
    public void buyReportsAPaidOrder() throws Exception {
        // 600 must map to a good for pay to be reached; ShadowWyGame's pay then succeeds and the
        // adapter reports 0.
        buy(600);
        assertEquals(0, code);
    }
}
