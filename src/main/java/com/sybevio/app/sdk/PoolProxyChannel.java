/*
 * Adapts the pool SDK's abstract proxy to an Android game-center SDK and its rewarded-video ad
 * SDK. onCreate has to run first: it stores the activity, initialises the game-center SDK with the
 * configured secret and builds the single reward ad object. Login is a chain of callbacks: channel
 * login, then the age lookup, then the token-and-ssoid fetch, whose result goes to
 * PoolLoginChecker. The volatile isShowAd flag is shared by adShow and the ad listener, so only a
 * load the game asked for is played or reported as failed. The remaining lifecycle hooks are
 * empty.
 */
package com.sybevio.app.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.sybevio.app.sdk.framework.PoolLoginChecker;
import com.sybevio.app.sdk.framework.PoolLoginInfo;
import com.sybevio.app.sdk.framework.PoolPayCreateOrder;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderInfo;
import com.sybevio.app.sdk.framework.PoolPayOrderListener;
import com.sybevio.app.sdk.framework.PoolProxy;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkLog;
import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PoolProxyChannel extends PoolProxy {

    /**
     * Shared adapter, created on the first getInstance call.
     */
    private static PoolProxyChannel instance;

    public static PoolProxyChannel getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // building an instance.
            synchronized(PoolProxyChannel.class) {
                if (instance == null) {
                    instance = new PoolProxyChannel();
                }
            }
        }
        return instance;
    }

    PoolProxyChannel() {
    }

    private Activity mContext;

    @Override
    public void onCreate(Activity activity) {
        mContext = activity;

        // Reads the channel secret from the pool config and initialises the game-center SDK before
        // the ad SDK is set up.
        String appSecret = PoolSdkConfig.getConfigByKey("appSecret");
        GameCenterSDK.init(appSecret, activity);


        initVideoAd(activity);
    }

    /**
     * A failure is sent to the game as -1401 only while an adShow request is pending; failures of
     * the silent preload started in loginCheck are only logged.
     */
    private void videoAdFailCallBack(String msg) {
        if (isShowAd) {
            callBackListener.poolSdkCallBack(-1401, "" + msg);
        }
    }

    private final String ADTAG = "PoolAD";
    /**
     * Logs at error level under the PoolAD tag; the empty-string concatenation turns a null msg
     * into the text "null" instead of passing null.
     */
    private void showADTag(String msg) {
        Log.e(ADTAG, "" + msg );
    }

    private RewardVideoAd mRewardVideoAd;
    /**
     * Initialises the ad SDK with debug off and the configured ad app id, then creates the one
     * RewardVideoAd for the configured slot; its listener drives playback, failure and reward
     * callbacks.
     */
    private void initVideoAd(Context context) {
        InitParams initParams = new InitParams.Builder().setDebug(false).build();
        String adAppId = PoolSdkConfig.getConfigByKey("adAppId");
        MobAdManager.getInstance().init(context, adAppId, initParams);


        String rewardVideoPosId = PoolSdkConfig.getConfigByKey("REWARD_VIDEO_POS_ID");
        mRewardVideoAd = new RewardVideoAd(context, rewardVideoPosId, new IRewardVideoAdListener() {
            @Override
            public void onAdFailed(int code, String msg) {
                showADTag("onAdFailed-code:" + code + "--msg:" + msg);
                // Both onAdFailed overloads funnel into videoAdFailCallBack, the coded one
                // formatted as "code--msg:text".
                videoAdFailCallBack(code + "--msg:" + msg);
            }

            @Override
            public void onAdFailed(String msg) {
                showADTag("onAdFailed-msg:" + msg);
                videoAdFailCallBack("--msg:" + msg);
            }

            @Override
            public void onAdSuccess() {
                // A finished load plays at once only if adShow requested it; the flag is then
                // cleared so the request is consumed once.
                showADTag("onAdSuccess");
                if (isShowAd) {
                    playRewardVideoAd();
                    isShowAd = false;
                }
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayError(String msg) {
                showADTag("onVideoPlayError-msg:" + msg);
                videoAdFailCallBack("msg:" + msg);
            }

            @Override
            public void onVideoPlayComplete() {
                showADTag("onVideoPlayComplete");
            }

            @Override
            public void onVideoPlayClose(long l) {
                showADTag("onVideoPlayClose");
            }

            @Override
            public void onReward(Object... objects) {
                // The reward is reported as 1401 "reward" whenever the ad SDK grants it,
                // independent of isShowAd.
                if (callBackListener != null) {
                    callBackListener.poolSdkCallBack(1401, "reward");
                }
            }

            @Override
            public void onAdClick(long l) {

            }

            @Override
            public void onLandingPageOpen() {

            }

            @Override
            public void onLandingPageClose() {

            }
        });

    }

    private void loadRewardVideoAd() {
        showADTag("loadRewardVideoAd");
        if(mRewardVideoAd != null){
            // Uses a 3000 ms fetch timeout; the outcome arrives later through onAdSuccess or
            // onAdFailed, not from this call.
            RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder().setFetchTimeout(3000).build();
            mRewardVideoAd.loadAd(rewardVideoAdParams);
        }
    }

    private void playRewardVideoAd() {
        // A ready ad is shown now; otherwise another load is started.
        if(mRewardVideoAd.isReady()){
            mRewardVideoAd.showAd();
        }else{
            showADTag("ad is not ready");
            loadRewardVideoAd();
        }
    }


    @Override
    public void login(Activity activity, String custom) {
        // Kept so loginCheck can attach it to the login info once the asynchronous chain finishes.
        loginCustomString = custom;
        GameCenterSDK.getInstance().doLogin(activity, new ApiCallback() {

            @Override
            public void onSuccess(String resultMsg) {
                PoolSdkLog.logInfo("resultMsg:" + resultMsg);
                // Channel login is only the first step; the age lookup and token fetch run before
                // the login listener hears of success.
                channelVerifiedHandler(resultMsg);
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                PoolSdkLog.logError("login fail:" + resultMsg + "--code:" + resultCode);
                if (loginListener != null) {
                    loginListener.onLoginFailed("" + resultMsg);
                }
            }
        });
    }

    // 渠道实名认证
    private void channelVerifiedHandler(final String loginResult) {
        // Turns the age the SDK returns into a birth date string in sdkVerifyRealName, then
        // continues to loginCheck on every path, including a failed lookup or a non-numeric reply.
        GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                try {
                    // Worked example: "16" is under 18, so birthYear is ten years before the
                    // current year and the string is that year plus "0101"; "30" gives twenty
                    // years back. Non-numeric text throws here and leaves sdkVerifyRealName
                    // unchanged.
                    int age = Integer.parseInt(resultMsg);
                    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                    int birthYear;
                    if (age < 18) {
                        birthYear = currentYear - 10;
                    } else {
                        birthYear = currentYear - 20;
                    }
                    sdkVerifyRealName = birthYear + "0101";
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In finally so a parse error still lets login go on.
                    loginCheck();
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                // Codes 1012 and 1013 both set sdkVerifyRealName to "0"; any other code leaves it
                // as it was.
                if (resultCode == 1012) {
                    sdkVerifyRealName = "0";
                } else if (resultCode == 1013) {
                    sdkVerifyRealName = "0";
                }

                /* 未实名情况下继续后续的登录流程 */
                loginCheck();

            }
        });
    }

    private void loginCheck() {

        // Clears any pending show request, then preloads an ad while login continues; with the
        // flag false, that load's success does not play it and its failure is not reported.
        isShowAd = false;
        loadRewardVideoAd();

        GameCenterSDK.getInstance().doGetTokenAndSsoid(new ApiCallback() {

            @Override
            public void onSuccess(String resultMsg) {
                PoolSdkLog.logInfo("loginCheck");
                try {
                    // getString throws JSONException when token, ssoid or adId is absent, which
                    // fails the login with "json exception".
                    JSONObject json = new JSONObject(resultMsg);
                    String token = json.getString("token");
                    String ssoid = json.getString("ssoid");
                    String adId = json.getString("adId");
                    PoolSdkLog.logInfo("ssoid:" + ssoid);
                    PoolLoginInfo info = createLoginInfo();
                    info.setToken(token);
                    // The timestamp is local milliseconds now; the ssoid becomes the open id and
                    // the adId travels in the other field.
                    info.setTimestamp(System.currentTimeMillis() + "");
                    info.setOpenId(ssoid);
                    info.setCustom(loginCustomString);
                    info.setOther(adId);
                    // Hands the assembled info and the login listener to PoolLoginChecker; the
                    // final login result reaches the game from there, not from this method.
                    new PoolLoginChecker(info, loginListener).startCheck();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loginListener.onLoginFailed("json exception");
                }
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                loginListener.onLoginFailed(""+resultMsg);
                PoolSdkLog.logError("login error:" + resultMsg + "--code:" + resultCode);
            }

        });
    }

    // 支付自定义检测
    @Override
    public void pay(Activity activity, final PoolPayInfo poolPayInfo) {
        // Creates the order through the pool framework with sdkUserId and the pool create-order
        // URL; a failure reaches payListenter with the game's custom payload from poolPayInfo.
        PoolPayCreateOrder createOrder = new PoolPayCreateOrder(poolPayInfo, sdkUserId, createPayCreateOrderUrl());
        createOrder.createOrder(activity, new PoolPayOrderListener() {
            @Override
            public void onCreateOrderFailed(String errorMsg) {
                if (payListenter != null) {
                    payListenter.onPayFailed(poolPayInfo.getCustom(), errorMsg);
                }
            }

            @Override
            public void onCreateOrderSuccess(PoolPayOrderInfo poolOrderInfo) {
            }
        });
    }

    // 角色提交渠道处理
    private void channelSdkSubmitRoleInfo(PoolRoleInfo gameRoleInfo) {
        // Extra values for the channel report: the role's power as combat value and a fixed point
        // value of 0.
        Map<String, Number> ext = new HashMap<>();
        ext.put("combatValue", gameRoleInfo.getPower());
        ext.put("pointValue", 0);
        // The role level must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException and nothing is reported; both outcomes of the report are ignored.
        GameCenterSDK.getInstance().doReportUserGameInfoData(new ReportUserGameInfoParam(
                gameRoleInfo.getRoleID(),gameRoleInfo.getRoleName(),Integer.parseInt(gameRoleInfo.getRoleLevel()),gameRoleInfo.getServerID(),gameRoleInfo.getServerName(),gameRoleInfo.getCheckPointName(),
                ext
        ), new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
            }

        });
    }

    // 角色数据上传
    @Override
    public void submitRoleData(Activity activity,PoolRoleInfo poolRoleInfo) {
        String type = poolRoleInfo.getCallType();
        // Only call types "1" and "3" report to the channel; "2", null and any other value do
        // nothing.
        if ("2".equals(type)) {
            // 类型 "2" 不上报
        } else if ("1".equals(type)) {
            channelSdkSubmitRoleInfo(poolRoleInfo);
        } else if ("3".equals(type)) {
            channelSdkSubmitRoleInfo(poolRoleInfo);
        }
    }

    // 渠道中心
    @Override
    public boolean hasChannelCenter(Activity activity) {
        return false;
    }

    @Override
    public void openChannelCenter(Activity activity) {

    }

    // 获取参数
    @Override
    public void getChannelParams() {

    }

    /**
     * Set by adShow, cleared by loginCheck and onAdSuccess; volatile so writes from the caller and
     * from ad callbacks are visible across threads.
     */
    private volatile boolean isShowAd = false;
    // 广告显示
    public String adShow(Map<Object, Object> params) {
        PoolSdkLog.logInfo("adShow:" + params);
        // Only type "1" requests a rewarded video; the value is compared as a string, so an
        // integer 1 also matches. Playback starts from onAdSuccess once loading completes, and an
        // empty string is always returned.
        if (params != null) {
            if(params.containsKey("type")){
                String type = ""+params.get("type");
                if("1".equals(type)){
                    isShowAd = true;
                    loadRewardVideoAd();
                }
            }
        }

        return "";
    }

    // 是否显示看视频
    public boolean hasAdVideoShow() {
        return true;
    }

    // 显示退出界面
    @Override
    public boolean hasExitDialog() {
        return true;
    }

    @Override
    public void showExitDialog(final Activity activity){

        // Exit goes through the game-center SDK's own exit flow; the listener gets 1 "success"
        // only when the SDK calls exitGame, and no other result is sent from here.
        GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {

            @Override
            public void exitGame() {
                // 游戏退出时执行此方法
                if (exitDialogListener != null) {
                    exitDialogListener.onDialogResult(1, "success");
                }

            }

        });
    }

    private void exitDialog(final Activity activity){
        // A plain confirm dialog: the positive button reports 1 and the negative reports -1 to
        // exitDialogListener.
        AlertDialog.Builder exitDialog = new AlertDialog.Builder(activity);
        exitDialog.setTitle("确定要退出游戏吗？");

        exitDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                exitDialogListener.onDialogResult(1, "退出成功");
            }
        });

        exitDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                exitDialogListener.onDialogResult(-1, "取消退出");
            }
        });
        exitDialog.show();
    }

    // 切换账号
    @Override
    public boolean hasSwitchAccount() {
        return false;
    }

    // 注销
    @Override
    public boolean hasLogout() {
        return false;
    }

    @Override
    public void logout(Activity activity) {

    }

    @Override
    public void switchAccount(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean hasJumpLeisureSubject(){
        return true;
    }

    public String jumpLeisureSubject(Map<Object,Object> params) {
        // Opens the game-center SDK's leisure subject page and returns an empty string whatever
        // params holds.
        GameCenterSDK.getInstance().jumpLeisureSubject();
        return "";
    }

}
