// Stand-in for the host framework's result builder (not the real framework): collects key/value
// pairs and sends them as one JSON object through the plug-in's sendResult.
package com.renvanex.ymnsdk.feature;

import org.json.JSONException;
import org.json.JSONObject;

public class YmnDataBuilder {

    private final YmnPluginWrapper plugin;
    private final JSONObject json = new JSONObject();

    private YmnDataBuilder(YmnPluginWrapper plugin) {
        this.plugin = plugin;
    }

    public static YmnDataBuilder createJson(YmnPluginWrapper plugin) {
        return new YmnDataBuilder(plugin);
    }

    public YmnDataBuilder append(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public void sendResult(int code) {
        plugin.sendResult(code, json.toString());
    }
}
