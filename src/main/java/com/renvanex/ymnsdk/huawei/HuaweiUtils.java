/*
 * Finds the version name of the installed com.huawei.hwid package by scanning every installed
 * package.
 */
package com.renvanex.ymnsdk.huawei;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class HuaweiUtils {
    public static String getHuaweiVerison(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for (PackageInfo pi : packageInfos) {
            if (pi.packageName.equals("com.huawei.hwid")) {
                return pi.versionName;
            }
        }
        // Reached only when that package is not installed.
        return "";
    }
}
