// Stand-in for HMS Core's IapClientHelper (not the real SDK): reads the response code a stand-in screen holds.
package com.huawei.hms.iap.util;

import android.content.Intent;

public class IapClientHelper {

    public static int parseRespCodeFromIntent(Intent intent) {
        return intent.getIntExtra("returnCode", -1);
    }
}
