package com.renvanex.ymnsdk.huawei;

import android.app.Activity;
import android.content.Intent;

import com.renvanex.ymnsdk.util.Logger;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;
import com.huawei.updatesdk.service.otaupdate.UpdateStatusCode;

import java.io.Serializable;

/**
 * Answers the app update check: when a newer version exists, the update dialog is shown for it.
 */
public class HuaweiUpdataCallback implements CheckUpdateCallBack {

    private Activity activity;

    public HuaweiUpdataCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateInfo(Intent intent) {
        int status = intent.getIntExtra(UpdateKey.STATUS, -1);
        Serializable info = intent.getSerializableExtra(UpdateKey.INFO);
        if (status == UpdateStatusCode.HAS_UPGRADE_INFO && info instanceof ApkUpgradeInfo) {
            // Not forced: the player may go on with the installed version.
            JosApps.getAppUpdateClient(activity).showUpdateDialog(activity, (ApkUpgradeInfo) info, false);
        } else {
            Logger.i("checkUpdate status=" + status);
        }
    }
}
