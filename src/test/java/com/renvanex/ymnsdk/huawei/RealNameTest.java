/*
 * Checks the plug-in's real-name queries against HmsDevice.realName, where -1 is an unverified
 * account, 0 a verified minor and 1 a verified adult. Each query sends a plug-in code and then its
 * global code to the result listener. The check calls open the certification screen only for an
 * unverified account, and they query again once that screen returns.
 */
package com.renvanex.ymnsdk.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.huawei.hms.stub.HmsDevice;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class RealNameTest extends PluginHost {

    @Test
    public void queryAnswersPluginCodeThenItsGlobalCode() {
        start("5.0.0");
        // Each row holds a realName value, the plug-in code expected for it and the global code
        // expected for it. For example, the row for -1 expects 100270015 and then 999900015.
        int[][] expected = {{-1, 100270015, 999900015}, {0, 100270014, 999900014}, {1, 100270013, 999900013}};
        for (int[] state : expected) {
            HmsDevice.realName = state[0];
            // The list is cleared each round so the assertion sees only this query's two codes. In
            // the first round the connect code from start would otherwise come first.
            codes.clear();
            plugin.getVerifyRealNameInfo();
            assertEquals(Arrays.asList(state[1], state[2]), codes);
        }
    }

    @Test
    public void queryFailsWhenNotConnected() {
        start(null);
        // This drops the connect failure that start already sent, so the list holds only what
        // getRealName sets off.
        codes.clear();
        plugin.getRealName();
        // A connect is started again, and this query fails at once.
        assertEquals(Arrays.asList(HuaweiInterface.ACTIVITY_SEVICE_CONNECT_FAIL,
                HuaweiInterface.ACTIVITY_VERIFIED_REALNAME_FAIL, 999900016), codes);
    }

    @Test
    public void checkOpensCertificationForTheUnverifiedAndQueriesAgain() {
        start("5.0.0");
        codes.clear();
        plugin.showVerifyRealName();
        // With realName left as reset, showVerifyRealName starts the certification screen for a
        // result and sends no code yet.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HuaweiInterface.ACTIVITY_RESULT_REALNAME, screen.requestCode);
        assertEquals(0, codes.size());

        // The account becomes a verified adult only from here, so the query that runs when the
        // screen returns answers with the adult pair.
        HmsDevice.realName = 1;
        plugin.onActivityResult(screen.requestCode, android.app.Activity.RESULT_OK, screen.intent);
        assertEquals(Arrays.asList(HuaweiInterface.ACTIVITY_GET_REALNAME_ADULT, 999900013), codes);
    }

    @Test
    public void checkAnswersTheVerifiedAtOnce() {
        start("5.0.0");
        HmsDevice.realName = 0;
        codes.clear();
        plugin.getAndShowVerifyRealName();
        // An account that is already verified gets no certification screen, and the child pair
        // comes straight from the query.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Arrays.asList(HuaweiInterface.ACTIVITY_GET_REALNAME_CHILD, 999900014), codes);
        HmsDevice.realName = 1;
        codes.clear();
        plugin.verifiedRealName();
        assertEquals(Arrays.asList(HuaweiInterface.ACTIVITY_GET_REALNAME_ADULT, 999900013), codes);
    }
}
