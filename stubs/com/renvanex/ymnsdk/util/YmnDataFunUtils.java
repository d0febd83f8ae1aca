// Stand-in for the host framework's event reporting (not the real framework): logs each payment
// event with the plug-in's name instead of reporting it.
package com.renvanex.ymnsdk.util;

import com.renvanex.ymnsdk.feature.YmnPluginWrapper;

public class YmnDataFunUtils {

    private static final YmnDataFunUtils INSTANCE = new YmnDataFunUtils();
    private String pluginName = "";

    public static YmnDataFunUtils getInstance() {
        return INSTANCE;
    }

    public void payInit(YmnPluginWrapper plugin) {
        pluginName = plugin.getPluginName();
    }

    public void payCustomCallEvent(Integer platform, String resultCode, String message) {
        Logger.i(pluginName + " pay event call " + platform + " " + resultCode + " " + message);
    }

    public void payCustomReturnEvent(Integer platform, Integer resultCode, String message) {
        Logger.i(pluginName + " pay event return " + platform + " " + resultCode + " " + message);
    }
}
