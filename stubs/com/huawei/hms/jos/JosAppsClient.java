// Stand-in for HMS Core's JosAppsClient (not the real SDK): init() only logs.
package com.huawei.hms.jos;

import android.util.Log;

public class JosAppsClient {

    public void init() {
        Log.i("HMS", "apps client initialised");
    }
}
