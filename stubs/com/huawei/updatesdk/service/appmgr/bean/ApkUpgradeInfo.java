// Stand-in for HMS Core's ApkUpgradeInfo (not the real SDK): the store's newer versionCode.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {

    private final int versionCode;

    public ApkUpgradeInfo(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode_() {
        return versionCode;
    }
}
