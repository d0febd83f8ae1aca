// Stand-in for the host framework's JSON helper (not the real framework), through Gson.
package com.renvanex.ymnsdk.util.thridsdk;

import com.google.gson.Gson;

public class YmnGsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
