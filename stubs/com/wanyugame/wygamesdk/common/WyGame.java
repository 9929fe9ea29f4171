// Stand-in from stubs/ for the WyGame SDK, the channel's sign-in and billing service, which is
// not rebuilt here: it keeps one account, set with setAccount, and never takes a payment.
package com.wanyugame.wygamesdk.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.wanyugame.wygamesdk.bean.cp.LoginInfo;
import com.wanyugame.wygamesdk.bean.cp.PaymentInfo;
import com.wanyugame.wygamesdk.bean.cp.RoleInfo;
import com.wanyugame.wygamesdk.result.IResult;
import com.wanyugame.wygamesdk.result.OnExitListener;
import com.wanyugame.wygamesdk.result.SwitchAccountListener;

public class WyGame {
    private static SwitchAccountListener switchAccountListener;
    private static String accountUid;
    private static int accountAge;

    /** The account the next login answers with; a null uid leaves none. */
    public static void setAccount(String uid, int age) {
        accountUid = uid;
        accountAge = age;
    }

    public static void setSwitchAccountListener(SwitchAccountListener listener) {
        switchAccountListener = listener;
    }

    public static void init(String appId, String appKey, Activity activity, IResult<String> result) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            result.onFail("app id or app key is empty");
        } else {
            result.onSuccess(appId);
        }
    }

    public static void login(Activity activity, IResult<LoginInfo> result) {
        if (accountUid == null) {
            result.onFail("no account");
            return;
        }
        byte[] json = ("{\"uid\":\"" + accountUid + "\",\"age\":" + accountAge + "}").getBytes();
        result.onSuccess(new LoginInfo(accountUid, Base64.encodeToString(json, Base64.URL_SAFE | Base64.NO_WRAP)));
    }

    public static void logout() {
        if (switchAccountListener != null) {
            switchAccountListener.onLogout();
        }
    }

    public static void pay(Activity activity, PaymentInfo paymentInfo, IResult<String> result) {
        Log.d("WyGame", "pay " + new Gson().toJson(paymentInfo));
        result.onFail("unpaid");
    }

    public static void commitRoleInfo(RoleInfo roleInfo) {
        Log.d("WyGame", "commitRoleInfo " + new Gson().toJson(roleInfo));
    }

    public static void exit(Activity activity, OnExitListener listener) {
        listener.onExit();
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }
}
