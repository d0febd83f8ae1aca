// Stand-in for HMS Core's BuoyClient (not the real SDK): logs the float window shown or hidden.
package com.huawei.hms.jos.games.buoy;

import android.util.Log;

public class BuoyClient {

    public void showFloatWindow() {
        Log.i("HMS", "float window shown");
    }

    public void hideFloatWindow() {
        Log.i("HMS", "float window hidden");
    }
}
