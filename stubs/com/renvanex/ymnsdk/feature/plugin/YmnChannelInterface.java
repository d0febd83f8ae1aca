// Stand-in for the host framework's channel plug-in type (not the real framework): the calls a
// channel may answer, doing nothing unless the plug-in overrides them.
package com.renvanex.ymnsdk.feature.plugin;

import com.renvanex.ymnsdk.feature.YmnPluginWrapper;

import java.util.Map;

public abstract class YmnChannelInterface extends YmnPluginWrapper {

    public void login() {
    }

    public void pay(Map<String, String> data) {
    }

    public void showToolBar() {
    }

    public void hideToolBar() {
    }

    public void getVerifyRealNameInfo() {
    }

    public void showVerifyRealName() {
    }

    public void getAndShowVerifyRealName() {
    }

    public abstract String getPluginId();

    public abstract int getPluginVersion();

    public abstract String getSdkVersion();
}
