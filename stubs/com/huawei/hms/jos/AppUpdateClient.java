// Stand-in for HMS Core's AppUpdateClient (not the real SDK): compares the app's versionCode with the store's.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.huawei.hms.stub.HmsDevice;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;
import com.huawei.updatesdk.service.otaupdate.UpdateStatusCode;

public class AppUpdateClient {

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        long appVersion;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent();
        if (HmsDevice.storeVersion > appVersion) {
            intent.putExtra(UpdateKey.STATUS, UpdateStatusCode.HAS_UPGRADE_INFO);
            intent.putExtra(UpdateKey.INFO, new ApkUpgradeInfo(HmsDevice.storeVersion));
        } else {
            intent.putExtra(UpdateKey.STATUS, UpdateStatusCode.NO_UPGRADE_INFO);
        }
        callBack.onUpdateInfo(intent);
    }

    /**
     * Only logs the versionCode and the forced flag, whereas the library's client shows the update
     * dialog itself.
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forced) {
        Log.i("HMS", "show update dialog for versionCode " + info.getVersionCode_() + (forced ? ", forced" : ""));
    }
}
