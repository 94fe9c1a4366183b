/*
 * Tests each channel job with the same setup as ExampleGame. The GameCenterSDK instance outlives
 * single tests, so its fields are reset before each one. Results are read from game.heard, the
 * game center's reports and leisureJumps, and PoolSdkServer.orders.
 */
package com.sybevio.app.sdk;

import static com.sybevio.app.sdk.ExampleGame.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.nearme.game.sdk.GameCenterSDK;
import com.sybevio.app.sdk.framework.PoolPayInfo;
import com.sybevio.app.sdk.server.PoolSdkServer;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each job, through the channel as ExampleGame joins it. */
@RunWith(RobolectricTestRunner.class)
public class PoolProxyChannelTest {

    /**
     * This ExampleGame is an ordinary object, not a test being run; start() calls its startGame by
     * hand.
     */
    private final ExampleGame game = new ExampleGame();
    private final GameCenterSDK gameCenter = GameCenterSDK.getInstance();
    private PoolProxyChannel channel;

    @Before
    public void start() throws Exception {
        // These values carry over from earlier tests, so they are set again here; token "t" and
        // ssoid "s" shape the expected user id "u_s".
        gameCenter.token = "t";
        gameCenter.ssoid = "s";
        gameCenter.adId = "a";
        gameCenter.age = null;
        gameCenter.reports.clear();
        // noFill is static, so a true value left by rewardVideoOfTypeOnePlays would otherwise make
        // later ad loads fail.
        RewardVideoAd.noFill = false;
        game.startGame();
        channel = game.channel;
    }

    /**
     * heard is cleared first, so the first entry is this login's result.
     */
    private String login() throws InterruptedException {
        game.heard.clear();
        channel.login(game.activity, "c");
        waitFor(() -> !game.heard.isEmpty());
        return game.heard.get(0);
    }

    @Test
    public void loginGivesUserIdCustomAndBirthValue() throws Exception {
        // Age 16 expects the current year minus 10 followed by "0101", age 18 the year minus 20,
        // and no verified age expects "0". "u_s" is the server's "u_" prefix plus the ssoid "s".
        int year = Calendar.getInstance().get(Calendar.YEAR);
        gameCenter.age = 16;
        assertEquals("login u_s c " + (year - 10) + "0101", login());
        gameCenter.age = 18;
        assertEquals("login u_s c " + (year - 20) + "0101", login());
        gameCenter.age = null;
        assertEquals("login u_s c 0", login());
    }

    @Test
    public void loginFailuresReachTheGame() throws Exception {
        // With adId null, the game center's reply leaves adId out, and the channel reports "json
        // exception".
        gameCenter.adId = null;
        assertEquals("login failed json exception", login());
        gameCenter.adId = "a";
        // With the server stopped, the connection is refused, and PoolHttp's reason begins with
        // the exception's class name.
        PoolSdkServer.stop();
        assertTrue(login().startsWith("login failed java.net.ConnectException"));
        // The server is restarted before the last case, so only the missing app secret fails it.
        PoolSdkServer.start();
        GameCenterSDK.init(null, game.activity);
        assertEquals("login failed game center has no app secret", login());
    }

    @Test
    public void payCreatesAnOrderForTheLoggedInUser() throws Exception {
        login();
        game.heard.clear();
        List<JSONObject> orders = PoolSdkServer.orders;
        // orders is static and keeps entries from other tests, so only entries added after index
        // before are checked.
        int before = orders.size();
        channel.pay(game.activity, new PoolPayInfo("gems", 600, "p"));
        waitFor(() -> orders.size() > before);
        // The order carries the user id that the wrapped login listener stored.
        assertEquals("u_s", orders.get(before).getString("userId"));

        // A new channel has never logged in, so its order has no userId; the server refuses it,
        // and the game hears the failure with custom "q".
        PoolProxyChannel notLoggedIn = new PoolProxyChannel();
        notLoggedIn.setListeners(game, game, game, game);
        notLoggedIn.pay(game.activity, new PoolPayInfo("gems", 600, "q"));
        waitFor(() -> !game.heard.isEmpty());
        assertEquals(List.of("pay failed q no user id"), game.heard);
    }

    @Test
    public void roleTypesOneAndThreeReachTheGameCenter() {
        // Of types "1", "2", "3" and "0", only "1" and "3" make reports, so get(1) is type "3"'s
        // report. Its "12" arrives as 12 and its power as combatValue 4800L, with pointValue 0.
        for (String type : new String[] {"1", "2", "3", "0"}) {
            channel.submitRoleData(game.activity, ExampleGame.role(type));
        }
        assertEquals(2, gameCenter.reports.size());
        assertEquals(List.of("r1", "Hero", 12, "s1", "Server 1", "Chapter 3", Map.of("combatValue", 4800L, "pointValue", 0)),
                ExampleGame.fields(gameCenter.reports.get(1)));
    }

    @Test
    public void rewardVideoOfTypeOnePlays() {
        // The string "1" and the number 1 each play a video and send 1401 "reward". Type 2 and a
        // null map add nothing. With noFill set, the load fails with code 3, which reaches the
        // game as -1401 "3--msg:no ad to fill".
        channel.adShow(Map.of("type", "1"));
        channel.adShow(Map.of("type", 1));
        channel.adShow(Map.of("type", 2));
        channel.adShow(null);
        RewardVideoAd.noFill = true;
        channel.adShow(Map.of("type", 1));
        assertEquals(List.of("callback 1401 reward", "callback 1401 reward", "callback -1401 3--msg:no ad to fill"),
                game.heard);
    }

    @Test
    public void exitAndLeisureJumpGoThroughTheGameCenter() {
        channel.showExitDialog(game.activity);
        // The game center's exit answer reaches the game as code 1 "success".
        assertEquals(List.of("exit 1 success"), game.heard);
        assertTrue(channel.hasExitDialog() && channel.hasJumpLeisureSubject() && channel.hasAdVideoShow());
        int jumps = gameCenter.leisureJumps;
        // The leisure jump returns "" and adds exactly one to the game center's jump count.
        assertEquals("", channel.jumpLeisureSubject(new HashMap<>()));
        assertEquals(jumps + 1, gameCenter.leisureJumps);
    }

    @Test
    public void offersNoCenterSwitchOrLogout() {
        // All three queries must be false for this channel.
        assertFalse(channel.hasChannelCenter(game.activity) || channel.hasSwitchAccount()
                || channel.hasLogout());
    }
}
