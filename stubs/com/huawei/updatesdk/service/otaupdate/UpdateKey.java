// Stand-in for HMS Core's UpdateKey (not the real SDK): extra names in the update check's answer.
package com.huawei.updatesdk.service.otaupdate;

public class UpdateKey {
    public static final String STATUS = "status";
    public static final String INFO = "updatesdk_update_info";
}
