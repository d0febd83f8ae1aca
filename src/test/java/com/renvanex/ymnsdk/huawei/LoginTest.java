/*
 * Exercises sign-in and play-session reporting through PluginHost, which starts the plug-in
 * against the stub HmsDevice and records each result code and message. Covered are a first sign-in
 * through a screen followed by a silent one, the failure codes when there is no account or the
 * result is null, and getPlayerInfo answering an open session's length in whole minutes.
 */
package com.renvanex.ymnsdk.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.huawei.hms.stub.HmsDevice;

import org.json.JSONObject;
import org.junit.Test;

public class LoginTest extends PluginHost {

    @Test
    public void signInThroughTheScreenThenSilently() throws Exception {
        startSignedIn();
        assertTrue(HmsDevice.authorised);
        // GAMEBEGIN was submitted on the first sign-in, so the session answers.
        plugin.getPlayerInfo();
        assertEquals(HuaweiInterface.HUAWEI_GET_PLAYERINFO_SUCCESS, lastCode());

        plugin.login();
        // The second login starts no screen and reports 102 with the player's fields as JSON.
        assertNull("no screen the second time", shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(102, lastCode());
        JSONObject login = new JSONObject(lastMessage());
        assertEquals("p1", login.getString("uid"));
        assertEquals("Ann", login.getString("uname"));
        assertEquals("7", login.getString("playerLevel"));
        assertEquals("v9", login.getString("version"));
    }

    @Test
    public void noAccountCancelsAndANullResultFails() {
        start("5.0.0");
        plugin.login();
        // finishScreens answers the sign-in screen; with no account on the device, the login ends
        // with 106.
        finishScreens();
        assertEquals(106, lastCode());
        plugin.getPlayerInfo();
        assertEquals("no player", HuaweiInterface.HUAWEI_GET_PLAYERINFO_FAIL, lastCode());

        // A null result intent for the login request code is reported as 105.
        plugin.onActivityResult(HuaweiInterface.ACTIVITY_RESULT_LOGIN, Activity.RESULT_OK, null);
        assertEquals(105, lastCode());
    }

    @Test
    public void playEventsAnswerTheDurationOfAnOpenSession() {
        startSignedIn();
        HmsDevice.sessions.clear();
        plugin.gameBegin();
        // The session began two minutes ago.
        String session = HmsDevice.sessions.keySet().iterator().next();
        // Back-dates the session start by 125 s; getPlayerInfo then answers "2", the whole minutes
        // elapsed.
        HmsDevice.sessions.put(session, System.currentTimeMillis() - 125000);
        plugin.getPlayerInfo();
        assertEquals(HuaweiInterface.HUAWEI_GET_PLAYERINFO_SUCCESS, lastCode());
        assertEquals("2", lastMessage());

        plugin.gameEnd();
        // gameEnd removes the session, so a later getPlayerInfo fails.
        assertFalse(HmsDevice.sessions.containsKey(session));
        plugin.getPlayerInfo();
        assertEquals("no session", HuaweiInterface.HUAWEI_GET_PLAYERINFO_FAIL, lastCode());
    }
}
