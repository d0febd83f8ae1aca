/*
 * Tests the plug-in's start-up. It covers connecting with and without HMS Core installed, repeated
 * context changes, the float window following resume, pause and the tool-bar calls, the update
 * check, and reporting the HMS Core version. Results are read either from the codes the listener
 * gathered or from the log lines Robolectric captured.
 */
package com.renvanex.ymnsdk.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.stub.HmsDevice;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class StartTest extends PluginHost {

    /**
     * Matches a captured log message exactly and ignores its tag and level.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void setupConnectsToHmsCore() {
        start("5.0.0");
        assertEquals(Arrays.asList(HuaweiInterface.ACTIVITY_SEVICE_CONNECT_SUCCESS), codes);
    }

    @Test
    public void setupWithoutHmsCoreFailsToConnect() {
        start(null);
        assertEquals(Arrays.asList(HuaweiInterface.ACTIVITY_SEVICE_CONNECT_FAIL), codes);
    }

    @Test
    public void contextChangeSendsItsCodesEachTimeAndSetsUpOnce() {
        plugin.onInit(app);
        plugin.onContextChanged(activity);
        plugin.onContextChanged(activity);
        plugin.onCreate(activity);
        // The list shows the pair 100 and 205 once per context change and a single connect
        // failure, because no HMS Core package was installed. onCreate adds no code after them.
        assertEquals(Arrays.asList(100, 205, HuaweiInterface.ACTIVITY_SEVICE_CONNECT_FAIL, 100, 205), codes);
    }

    @Test
    public void floatWindowFollowsToolBarCallsAndTheActivity() {
        // This runs before start, so the plug-in has no activity yet and nothing is shown.
        plugin.showToolBar();
        assertFalse("nothing before setup", logged("float window shown"));
        start("5.0.0");
        plugin.onResume();
        assertTrue(logged("float window shown"));
        plugin.onPause();
        assertTrue(logged("float window hidden"));
        // Clearing the log lets the next two checks prove that showToolBar and hideToolBar act on
        // their own, not through resume or pause.
        ShadowLog.clear();
        plugin.showToolBar();
        plugin.hideToolBar();
        assertTrue(logged("float window shown"));
        assertTrue(logged("float window hidden"));
    }

    @Test
    public void updateCheckAsksForTheDialogOnlyWhenTheStoreIsNewer() {
        start("5.0.0");
        assertFalse(logged("show update dialog for versionCode 3"));
        // The update client asks for the dialog only when the store's versionCode is greater than
        // the app's. Start asked for none, and 3 is expected to pass that test.
        HmsDevice.storeVersion = 3;
        plugin.checkUpdate();
        assertTrue(logged("show update dialog for versionCode 3"));
    }

    @Test
    public void versionOfHmsCoreIsSent() {
        start("5.0.0");
        // getHuaweiVerison returns the installed versionName and also sends it as the message of
        // its success code.
        assertEquals("5.0.0", plugin.getHuaweiVerison());
        assertEquals(HuaweiInterface.ACTIVITY_GET_VERSION_SUCCESS, lastCode());
        assertEquals("5.0.0", lastMessage());
    }

    @Test
    public void versionIsEmptyWithoutHmsCore() {
        start(null);
        plugin.getHuaweiVerison();
        assertEquals(HuaweiInterface.ACTIVITY_GET_VERSION_SUCCESS, lastCode());
        // Without HMS Core the call still reports success, but with an empty message.
        assertEquals("", lastMessage());
    }
}
