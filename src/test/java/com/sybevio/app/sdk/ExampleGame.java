/*
 * Plays the game's side of the SDK under Robolectric. It starts the local PoolSdkServer, builds an
 * activity, registers itself as all four listeners on the channel and records every callback in
 * heard. play() runs login, a role report, a reward ad, pay, the exit dialog and the leisure jump.
 * waitFor polls because HTTP answers arrive on other threads and reach the game through the main
 * looper. PoolProxyChannelTest reuses startGame, waitFor, role and fields.
 */
package com.sybevio.app.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.common.model.biz.ReportUserGameInfoParam;
import com.sybevio.app.sdk.framework.PoolExitDialogListener;
import com.sybevio.app.sdk.framework.PoolLoginListener;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.framework.PoolPayListener;
import com.sybevio.app.sdk.framework.PoolRoleInfo;
import com.sybevio.app.sdk.framework.PoolSdkCallBackListener;
import com.sybevio.app.sdk.server.PoolSdkServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: a game's part under Robolectric, printing what it hears. Run: mvn -B test -Dtest=ExampleGame */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame implements PoolSdkCallBackListener, PoolLoginListener, PoolPayListener,
        PoolExitDialogListener {

    /**
     * Callbacks are recorded here in the order they arrive, and the tests compare this whole list.
     */
    final List<String> heard = new CopyOnWriteArrayList<>();
    Activity activity;
    PoolProxyChannel channel;

    private void hear(String what) {
        System.out.println("game: " + what);
        heard.add(what);
    }

    @Override
    public void poolSdkCallBack(int code, String msg) {
        hear("callback " + code + " " + msg);
    }

    @Override
    public void onLoginSuccess(String userId, String custom, String verifyRealName) {
        hear("login " + userId + " " + custom + " " + verifyRealName);
    }

    @Override
    public void onLoginFailed(String msg) {
        hear("login failed " + msg);
    }

    @Override
    public void onPayFailed(String custom, String msg) {
        hear("pay failed " + custom + " " + msg);
    }

    @Override
    public void onDialogResult(int code, String msg) {
        hear("exit " + code + " " + msg);
    }

    /**
     * Each round runs whatever is posted to the main looper and then sleeps 10 ms, for up to 1000
     * rounds, about 10 s. On timeout it returns without error, so the caller's next check is what
     * fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Before
    public void startGame() throws IOException {
        // start does nothing while a server is already running, so repeated @Before calls share
        // one server.
        PoolSdkServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel = PoolProxyChannel.getInstance();
        // The game object serves as the callback, login, pay and exit listener all at once.
        channel.setListeners(this, this, this, this);
        channel.onCreate(activity);
    }

    /**
     * Every role has the same fixed values; only callType changes. roleLevel is the string "12"
     * and power is 4800.
     */
    static PoolRoleInfo role(String callType) {
        return new PoolRoleInfo(callType, "r1", "Hero", "12", "s1", "Server 1", "Chapter 3", 4800);
    }

    /**
     * List.of throws on a null element, so every report field, ext included, must be non-null
     * here.
     */
    static List<Object> fields(ReportUserGameInfoParam r) {
        return List.of(r.roleId, r.roleName, r.roleLevel, r.serverId, r.serverName, r.checkPointName, r.ext);
    }

    @Test
    public void play() throws InterruptedException {
        GameCenterSDK gameCenter = GameCenterSDK.getInstance();
        // A verified age is set before login so that the age lookup succeeds.
        gameCenter.age = 25;
        channel.login(activity, "game-custom");
        // The login answer comes back through the main looper, so this waits until something is
        // heard.
        waitFor(() -> !heard.isEmpty());
        channel.submitRoleData(activity, role("1"));
        // get(0) assumes the game center's report list was empty before this run.
        hear("game center got role report: " + fields(gameCenter.reports.get(0)));
        channel.adShow(Map.of("type", 1));
        channel.pay(activity, new PoolPayInfo("gems-60", 600, "pay-custom"));
        // This waits on the server's order list, because the order is posted from another thread.
        waitFor(() -> !PoolSdkServer.orders.isEmpty());
        hear("SDK server got order: " + PoolSdkServer.orders);
        channel.showExitDialog(activity);
        // The leisure jump is done through the game center, so its jump counter is printed next to
        // the returned string.
        hear("leisure jump returned \"" + channel.jumpLeisureSubject(new HashMap<>()) + "\", jumps: "
                + gameCenter.leisureJumps);
    }
}
