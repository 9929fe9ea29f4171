/*
 * Robolectric routes WyGame's static calls here in tests that name this class in @Config and
 * instrument WyGame's package. pay succeeds at once, and each lifecycle method appends its name to
 * one static list that tests read in order. The list is shared by all tests and never reset here,
 * so a test clears it before use.
 */
package prj.chameleon.xianxian;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.wanyugame.wygamesdk.bean.cp.PaymentInfo;
import com.wanyugame.wygamesdk.common.WyGame;
import com.wanyugame.wygamesdk.result.IResult;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** For the tests alone: a WyGame that takes every payment and notes the lifecycle calls it gets. */
@Implements(WyGame.class)
public class ShadowWyGame {
    /**
     * Static, so it outlives a single test; entries keep the order of the calls.
     */
    static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void pay(Activity activity, PaymentInfo paymentInfo, IResult<String> result) {
        // Calls onSuccess on the caller's thread before returning; nothing is logged, so no pay
        // entry appears under the WyGame tag.
        result.onSuccess("paid");
    }

    @Implementation
    protected static void onCreate(Activity activity) { calls.add("onCreate"); }

    @Implementation
    protected static void onStart(Activity activity) { calls.add("onStart"); }

    @Implementation
    protected static void onResume(Activity activity) { calls.add("onResume"); }

    @Implementation
    protected static void onPause(Activity activity) { calls.add("onPause"); }

    @Implementation
    protected static void onDestroy(Activity activity) { calls.add("onDestroy"); }

    @Implementation
    protected static void onStop(Activity activity) { calls.add("onStop"); }

    @Implementation
    protected static void onRestart(Activity activity) { calls.add("onRestart"); }

    /**
     * The request code is recorded so a test can see it passed through: 7 gives "onActivityResult
     * 7".
     */
    @Implementation
    protected static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { calls.add("onActivityResult " + requestCode); }

    @Implementation
    protected static void onNewIntent(Activity activity, Intent intent) { calls.add("onNewIntent"); }

    /**
     * Takes no Activity, matching WyGame's own signature.
     */
    @Implementation
    protected static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { calls.add("onRequestPermissionsResult " + requestCode); }

    @Implementation
    protected static void onConfigurationChanged(Activity activity, Configuration newConfig) { calls.add("onConfigurationChanged"); }
}
