/*
 * The game drives an adapter through init, login, buy, uploadUserData, getPlayerInfo, logout and
 * exit, and forwards its Activity lifecycle callbacks to the on... methods. A subclass must supply
 * init, logout, exit and getPlayerInfo; the rest do nothing by default, except that login keeps
 * the account listener for the subclass to read.
 */
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.ijunhai.sdk.common.util.SdkInfo;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

/**
 * The game calls a channel adapter through this class. It holds the channel's settings and the
 * account listener; its other calls do nothing.
 */
public abstract class SingleSDK {
    /**
     * Read from the settings each time a Config is built; the fields are public and not final, so
     * a subclass may overwrite them before init, as a test does with an empty appID.
     */
    public static class Config {
        public String appID = SdkInfo.getInstance().get("app_id");
        public String appKey = SdkInfo.getInstance().get("app_key");
    }

    protected Config config = new Config();
    protected String mChannelId = SdkInfo.getInstance().get("channel_id");
    protected String mGameChannelId = SdkInfo.getInstance().get("game_channel_id");
    /**
     * Null until login stores one; nothing here clears it.
     */
    protected IAccountActionListener accountActionListener;

    public abstract void init(Activity activity, boolean isDebug, IDispatcherCb cb);

    /**
     * Only stores the listener; a subclass that overrides login keeps this by calling super.
     */
    public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountActionListener) {
        this.accountActionListener = accountActionListener;
    }

    public abstract void logout(Activity activity, IDispatcherCb cb);

    public void buy(Activity activity, PayParam payParam, IDispatcherCb cb) {
    }

    public void uploadUserData(Activity activity, UserUploadParam userParam) {
    }

    public abstract void exit(Activity activity, IDispatcherCb cb);

    /**
     * These hooks are empty here, so a call the adapter does not override is dropped.
     */
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    /**
     * The game's server answers a login with JSON; it is accepted when its "ret" is 1.
     */
    public boolean onLoginRsp(String response) {
        try {
            // optInt gives 0 when "ret" is absent or not a number, so {"ret":1} is accepted while
            // {} and {"ret":0} are not; text that is not JSON reaches the catch and gives false.
            return new JSONObject(response).optInt("ret") == 1;
        } catch (JSONException e) {
            return false;
        }
    }

    public abstract void getPlayerInfo(Activity activity, IDispatcherCb dispatcherCb);
}
