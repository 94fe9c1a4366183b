/*
 * Base class for a channel adapter. setListeners stores the game's callbacks and wraps the login
 * listener so that a successful login records the user id. createLoginInfo and
 * createPayCreateOrderUrl give subclasses a prefilled login request and the order URL. Subclasses
 * implement the abstract activity-lifecycle and feature methods, and the has... queries let the
 * game check whether an action exists before calling it.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/** What the SDK asks of a channel. The game hands in its listeners with setListeners. */
public abstract class PoolProxy {

    protected PoolSdkCallBackListener callBackListener;
    protected PoolLoginListener loginListener;
    protected PoolPayListener payListenter;
    protected PoolExitDialogListener exitDialogListener;
    /**
     * Nothing in this class assigns these fields; whatever a subclass stores in sdkVerifyRealName
     * is copied by createLoginInfo.
     */
    protected String loginCustomString;
    protected String sdkVerifyRealName;
    /**
     * This stays null until the wrapped login listener sees a success. A request that carries it
     * while null leaves userId out of the JSON, because org.json drops null values, and the test
     * server then answers "no user id".
     */
    protected String sdkUserId;

    /** A checked login keeps the server's user id for pay. */
    public void setListeners(PoolSdkCallBackListener callBack, final PoolLoginListener login, PoolPayListener pay,
                             PoolExitDialogListener exitDialog) {
        callBackListener = callBack;
        // The wrapper stores the user id before it calls the game's listener, so the game can call
        // pay from inside onLoginSuccess.
        loginListener = new PoolLoginListener() {
            @Override
            public void onLoginSuccess(String userId, String custom, String verifyRealName) {
                sdkUserId = userId;
                login.onLoginSuccess(userId, custom, verifyRealName);
            }

            @Override
            public void onLoginFailed(String msg) {
                login.onLoginFailed(msg);
            }
        };
        payListenter = pay;
        exitDialogListener = exitDialog;
    }

    /**
     * Each call returns a new PoolLoginInfo with only verifyRealName filled in; the caller sets
     * token, timestamp, openId, custom and other through the setters.
     */
    protected PoolLoginInfo createLoginInfo() {
        PoolLoginInfo info = new PoolLoginInfo();
        info.verifyRealName = sdkVerifyRealName;
        return info;
    }

    /**
     * The URL is built again on each call from the serverUrl setting, so it is always serverUrl
     * followed by "/pay/order".
     */
    protected String createPayCreateOrderUrl() {
        return PoolSdkConfig.getConfigByKey("serverUrl") + "/pay/order";
    }

    public abstract void onCreate(Activity activity);
    public abstract void login(Activity activity, String custom);
    public abstract void pay(Activity activity, PoolPayInfo payInfo);
    public abstract void submitRoleData(Activity activity, PoolRoleInfo roleInfo);
    /**
     * The game can ask hasChannelCenter, hasExitDialog, hasSwitchAccount and hasLogout before
     * calling openChannelCenter, showExitDialog, switchAccount or logout.
     */
    public abstract boolean hasChannelCenter(Activity activity);
    public abstract void openChannelCenter(Activity activity);
    public abstract void getChannelParams();
    public abstract boolean hasExitDialog();
    public abstract void showExitDialog(Activity activity);
    public abstract boolean hasSwitchAccount();
    public abstract boolean hasLogout();
    public abstract void logout(Activity activity);
    public abstract void switchAccount(Activity activity);
    public abstract void onNewIntent(Activity activity, Intent intent);
    public abstract void onStart(Activity activity);
    public abstract void onRestart(Activity activity);
    public abstract void onResume(Activity activity);
    public abstract void onPause(Activity activity);
    public abstract void onStop(Activity activity);
    public abstract void onDestroy(Activity activity);
    public abstract void onConfigurationChanged(Configuration configuration);
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
