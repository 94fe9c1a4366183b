package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the phone maker's game center: the signed-in player is in plain fields; reports and jumps are kept. */
public class GameCenterSDK {

    private static final GameCenterSDK INSTANCE = new GameCenterSDK();
    private static String appSecret;

    public String token = "demo-token";
    public String ssoid = "demo-ssoid";
    public String adId = "demo-ad-id";
    public Integer age; // null: the player has no verified age
    public final List<ReportUserGameInfoParam> reports = new ArrayList<>();
    public int leisureJumps;

    public static void init(String secret, Context context) {
        appSecret = secret;
    }

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    /**
     * The real SDK opens a sign-in screen, but this stub answers at once and fails only when no
     * app secret was given.
     */
    public void doLogin(Context context, ApiCallback callback) {
        if (appSecret == null || appSecret.isEmpty()) {
            callback.onFailure("game center has no app secret", 1001);
        } else {
            callback.onSuccess("login success");
        }
    }

    public void doGetVerifiedInfo(ApiCallback callback) {
        if (age == null) {
            callback.onFailure("player has no verified age", 1012);
        } else {
            callback.onSuccess("" + age);
        }
    }

    public void doGetTokenAndSsoid(ApiCallback callback) {
        try { // a value that is null is left out
            callback.onSuccess(new JSONObject().put("token", token).put("ssoid", ssoid).put("adId", adId).toString());
        } catch (JSONException e) {
            callback.onFailure("" + e, 1002);
        }
    }

    public void doReportUserGameInfoData(ReportUserGameInfoParam param, ApiCallback callback) {
        reports.add(param);
        callback.onSuccess("reported");
    }

    /**
     * The real SDK shows an exit dialog first, but this stub calls exitGame at once.
     */
    public void onExit(Activity activity, GameExitCallback callback) {
        callback.exitGame();
    }

    public void jumpLeisureSubject() {
        leisureJumps++;
    }
}
