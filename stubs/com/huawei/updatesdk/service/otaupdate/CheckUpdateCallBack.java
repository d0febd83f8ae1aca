// Stand-in for HMS Core's CheckUpdateCallBack (not the real SDK): receives the update check's answer.
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);
}
