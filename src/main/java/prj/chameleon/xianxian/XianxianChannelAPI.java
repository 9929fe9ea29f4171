/*
 * Adapts the WyGame SDK to the SingleSDK interface: each game call is forwarded to WyGame, and the
 * outcome is reported back through an IDispatcherCb with a numeric code. init builds the shared
 * login handler that login later passes to WyGame, so init has to run first. A successful login
 * stores the channel uid, which buy and uploadUserData read, and uploadUserData stores roleLevel,
 * which buy reads. Payment takes two steps: a signed POST fetches a good_id from the backend, then
 * WyGame.pay runs with it. onLoginRsp pulls the player's age out of the login token, and
 * getPlayerInfo reports it.
 */
package prj.chameleon.xianxian;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Base64;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ijunhai.sdk.common.util.Log;
import com.ijunhai.sdk.common.util.PostParamUtil;
import com.ijunhai.sdk.common.util.SdkInfo;
import com.ijunhai.sdk.common.util.Security;
import com.ijunhai.sdk.common.util.TimeUtil;
import com.ijunhai.sdk.common.util.UrlInfo;
import com.wanyugame.wygamesdk.bean.cp.LoginInfo;
import com.wanyugame.wygamesdk.bean.cp.PaymentInfo;
import com.wanyugame.wygamesdk.bean.cp.RoleInfo;
import com.wanyugame.wygamesdk.common.WyGame;
import com.wanyugame.wygamesdk.result.IResult;
import com.wanyugame.wygamesdk.result.OnExitListener;
import com.wanyugame.wygamesdk.result.SwitchAccountListener;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SingleSDK;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.util.AsyncHttpClientInstance;
import prj.chameleon.util.JsonMaker;

/**
 * Per-session state lives in fields that later calls read, so uid, roleLevel and age hold the
 * values from the most recent login, role upload and accepted login response.
 */
public class XianxianChannelAPI extends SingleSDK {
    private String TAG = "闲闲 - ";
    /**
     * Stays null until init runs, so login must follow init.
     */
    private IResult<LoginInfo> loginInfoIResult;
    /**
     * Channel uid from the last successful login; until one succeeds, buy and uploadUserData send
     * an empty uid.
     */
    private String uid = "";

    @Override
    public void init(Activity activity, boolean isDebug, final IDispatcherCb cb) {
        Log.d("闲闲初始化 appId = " + config.appID);
        Log.d("闲闲初始化 appkey = " + (config.appKey != null ? "***" : null));
        // Logouts started inside the SDK reach the game through accountActionListener; while it is
        // null they are dropped without a report.
        WyGame.setSwitchAccountListener(new SwitchAccountListener() {
            @Override
            public void onLogout() {
                if (accountActionListener != null) {
                    Log.d(TAG + "SDK注销成功！");
                    accountActionListener.onAccountLogout();
                }
            }
        });
        // loginCb is read when the result arrives, not when the handler is built, so the callback
        // from the most recent login call gets the result.
        loginInfoIResult = new IResult<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                Log.d(TAG + "SDK登录成功");
                uid = loginInfo.getUid();
                UserInfo userInfo = new UserInfo();
                userInfo.uid = loginInfo.getUid();
                userInfo.name = "uname";
                userInfo.sessionID = loginInfo.getToken(); //token
                // The token goes out as sessionID in the JSON handed to loginCb with code 0; a
                // failed login gives code 4 and no data.
                JSONObject jsonObject = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mChannelId, false, "");

                loginCb.onFinished(0, jsonObject);
            }

            @Override
            public void onFail(String failMsg) {
                loginCb.onFinished(4, null);

            }
        };
        // Reports the init result to cb as code 0 on success or 4 on failure, with null data in
        // both cases.
        WyGame.init(config.appID, config.appKey, activity, new IResult<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d(TAG + "初始化成功！");
                cb.onFinished(0, null);
            }

            @Override
            public void onFail(String failMsg) {
                Log.d(TAG + "初始化失败！ " + failMsg);
                cb.onFinished(4, null);
            }
        });
    }

    @Override
    public void login(final Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
        super.login(activity, cb, accountActionListener);
        Log.d("闲闲 login");
        // Stored before WyGame.login, so the shared handler sees this call's callback even if the
        // SDK answers at once.
        loginCb = cb;
        WyGame.login(activity, loginInfoIResult);
    }

    private IDispatcherCb loginCb;

    @Override
    public void logout(final Activity activity, IDispatcherCb cb) {
        Log.d("闲闲 logout");
        WyGame.logout();
        // Code 22 is reported as soon as WyGame.logout returns, without waiting for any SDK
        // confirmation.
        cb.onFinished(22, null);
    }

    @Override
    public void buy(final Activity activity, PayParam jhPayParam, final IDispatcherCb cb) {
        super.buy(activity, jhPayParam, cb);
        Log.d("闲闲开始支付 " + uid);
        // The amount is divided by 100 with integer division, so 650 becomes 6 and the subject
        // reads 6元商品; the full undivided value still goes to the backend as real_pay_money.
        final int payRmb = jhPayParam.getRealPayMoney() / 100;
        final String appOrderId = jhPayParam.getOrderId();
        final String serverid = jhPayParam.getServerId();
        final String roleid = jhPayParam.getRoleId();
        final String rolename = jhPayParam.getRoleName();

        // The spinner cannot be cancelled; both HTTP outcomes dismiss it before reporting.
        final ProgressDialog progressDialog = ProgressDialog.show(activity, null, "请稍候……", true, false);
        final String time = String.valueOf(TimeUtil.unixTime());
        // Fields are joined in alphabetical key order. pay_sign is only part of the signed text
        // and is not posted, while the other values are posted as params next to the MD5 sign.
        String message = "channel_id=" + mChannelId + "&game_channel_id=" + mGameChannelId + "&game_id=" + SdkInfo.getInstance().getGameId() + "&order_sn=" + jhPayParam.getOrderId() + "&pay_sign=" + SdkInfo.getInstance().getPaySign() + "&time=" + time;
        String sign = Security.generateMD5String(message);
        Log.d("sign : " + sign);

        HashMap<String, Object> mapData = new HashMap<String, Object>();
        mapData.put("real_pay_money", jhPayParam.getRealPayMoney());
        /**
         * 获取good_id等附加支付信息
         */
        RequestParams params = new RequestParams();
        params.put("game_id", SdkInfo.getInstance().getGameId());
        params.put("channel_id", mChannelId);
        params.put("game_channel_id", mGameChannelId);
        params.put("order_sn", jhPayParam.getOrderId());
        params.put("time", time);
        // extra_info carries mapData as encoded by PostParamUtil.
        params.put("extra_info", PostParamUtil.mapJsonURLEncodeString(mapData));
        params.put("sign", sign);

        Log.d("RequestParams : " + params);
        AsyncHttpClientInstance.post(UrlInfo.getExtraInfoUrl(), params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                progressDialog.dismiss();
                try {
                    // Only ret equal to 1 counts as success. Any other value reports 11, and so
                    // does a missing ret or content.good_id, because getInt and getString then
                    // throw JSONException.
                    if (response.getInt("ret") != 1) {
                        Log.e("getExtraInfo fail. response json=" + response);
                        cb.onFinished(11, null);
                    } else {
                        Log.e("getExtraInfo success. response json=" + response);
                        String goodId = response.getJSONObject("content").getString("good_id");
                        PaymentInfo paymentInfo = new PaymentInfo();
                        paymentInfo.setServerId(serverid);
                        paymentInfo.setSubject(payRmb + "元商品");
                        paymentInfo.setSubjectId(goodId);
                        paymentInfo.setRoleId(roleid);
                        // roleLevel is the value stored by the last uploadUserData, or 0 if none
                        // has run.
                        paymentInfo.setRoleLevel("" + roleLevel);
                        paymentInfo.setRoleName(rolename);
                        paymentInfo.setCpBillNo(appOrderId);
                        paymentInfo.setOrderAmount("" + payRmb);
                        paymentInfo.setUid(uid);
                        // The game order id is sent both as the CP bill number and as the extra
                        // info.
                        paymentInfo.setExtraInfo(appOrderId);
                        // The SDK pay result maps to 0 on success and 11 on failure.
                        WyGame.pay(activity, paymentInfo, new IResult<String>() {
                            @Override
                            public void onSuccess(String s) {
                                Log.d(TAG + "SDK支付成功，请在游戏内发货！");
                                cb.onFinished(0, null);
                            }

                            @Override
                            public void onFail(String failMsg) {
                                Log.d(TAG + "SDK支付失败！");
                                cb.onFinished(11, null);
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cb.onFinished(11, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                progressDialog.dismiss();
                Log.e("getExtraInfo fail. response String=" + responseString + "\nthrowable=" + throwable.getMessage());
                cb.onFinished(11, null);
            }

            // JSON error bodies go to the string overload with a null body, so the dismiss and the
            // 11 report happen in one place.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                onFailure(statusCode, headers, (String) null, throwable);
            }
        });
    }

    @Override
    public void uploadUserData(final Activity activity, UserUploadParam jhUserParam) {
        super.uploadUserData(activity, jhUserParam);
        Log.d("闲闲 uploadUserData");

        // Action types 1, 2 and 3 all commit the same RoleInfo; any other type commits nothing.
        int action = jhUserParam.getActionType();
        String serverId = jhUserParam.getServerId();
        String roleId = jhUserParam.getRoleId();
        String roleName = jhUserParam.getRoleName();
        // The level is stored before the switch, so even ignored action types update the level
        // that buy later sends.
        roleLevel = jhUserParam.getRoleLevel();

        RoleInfo roleInfo = new RoleInfo();
        // uid comes from the last login and is empty if no login has succeeded.
        roleInfo.setUid(uid);//用户ID
        roleInfo.setGameServerId(serverId);//服务器ID
        roleInfo.setRoleLev("" + roleLevel);//角色等级
        roleInfo.setRoleName(roleName);//角色名称
        roleInfo.setRoleId(roleId);//角色ID

        Map<String, Object> roleExtend = new HashMap<>();//额外信息
        roleExtend.put("", "");
        roleInfo.setExtend(roleExtend);
        switch (action) {
            case 1:
                WyGame.commitRoleInfo(roleInfo);
                break;
            case 2:
                WyGame.commitRoleInfo(roleInfo);
                break;
            case 3:
                WyGame.commitRoleInfo(roleInfo);
                break;
            default:
                break;
        }

    }

    private int roleLevel = 0;

    @Override
    public void exit(final Activity activity, final IDispatcherCb cb) {
        Log.d("闲闲 exit");
        // cb is reached only when the SDK invokes onExit.
        WyGame.exit(activity, new OnExitListener() {
            @Override
            public void onExit() {
                Log.d(TAG + "SDK退出成功！");
                try {
                    // The exit reply is code 25 with msg, content 32 and an empty extra. If a
                    // JSONException is thrown it is only printed, and cb is then never called.
                    JSONObject cbJSon = new JSONObject();
                    cbJSon.put("msg", "退出游戏");
                    cbJSon.put("content", 32);
                    cbJSon.put("extra", "");
                    cb.onFinished(25, cbJSon);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Each lifecycle hook calls the base class and then forwards the same event to WyGame; some
     * hooks log first.
     */
    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        WyGame.onCreate(activity);
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.d("闲闲 onStart");
        WyGame.onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.d("闲闲 onResume");
        super.onResume(activity);
        WyGame.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.d("闲闲 onPause");
        super.onPause(activity);
        WyGame.onPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d("闲闲 onDestroy");
        super.onDestroy(activity);
        WyGame.onDestroy(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.d("闲闲 onStop");
        super.onStop(activity);
        WyGame.onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Log.d("闲闲 onRestart");
        super.onRestart(activity);
        WyGame.onRestart(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        WyGame.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        WyGame.onNewIntent(activity, intent);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        // The SDK's permission hook takes no Activity, so the activity is passed only to the base
        // class.
        WyGame.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        super.onConfigurationChanged(activity, newConfig);
        WyGame.onConfigurationChanged(activity, newConfig);
    }

    /**
     * Age read from the login token; it stays 0 until onLoginRsp parses one.
     */
    private int age = 0;

    @Override
    public boolean onLoginRsp(String response) {
        // Parsing happens only when the base class accepts the response, and its verdict is
        // returned unchanged. Parse errors are printed and leave age at its previous value.
        boolean accepted = super.onLoginRsp(response);
        if (accepted) {
            try {
                // The path read is loginInfo.token; a missing field throws and falls into the
                // catch.
                JsonElement loginInfo = new JsonParser().parse(response).getAsJsonObject().get(
                        "loginInfo");
                String token = loginInfo.getAsJsonObject().get("token").getAsString();
                // the token decodes to a JSON object carrying the player's age
                String ageJson = new String(Base64.decode(token, Base64.URL_SAFE | Base64.NO_WRAP));
                Log.d("ageJson -----" + ageJson);
                age = new JsonParser().parse(ageJson).getAsJsonObject().get("age").getAsInt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return accepted;
    }

    @Override
    public void getPlayerInfo(Activity activity, IDispatcherCb dispatcherCb) {
        Log.d("getPlayerInfo:" + age);
        try {
            JSONObject jsonObject = new JSONObject();
            // There are three bands. Age 0 means no age was parsed and reports age 18, adult and
            // not authenticated. Below 18 reports the real age as a minor, so 16 gives is_adult
            // false. 18 and above reports the real age as an authenticated adult.
            if (age == 0) {
                jsonObject.put("age", "18");
                jsonObject.put("is_adult", "true");
                jsonObject.put("real_name_authentication", "false");
            } else if (age < 18) {
                jsonObject.put("age", age);
                jsonObject.put("is_adult", "false");
                jsonObject.put("real_name_authentication", "true");
            } else if (age >= 18) {
                jsonObject.put("age", age);
                jsonObject.put("is_adult", "true");
                jsonObject.put("real_name_authentication", "true");
            }
            // Contact and identity fields are always sent empty, and the result goes out with code
            // 41; a JSONException means dispatcherCb is never called.
            jsonObject.put("mobile", "");
            jsonObject.put("real_name", "");
            jsonObject.put("id_card", "");
            dispatcherCb.onFinished(41, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
