// Stand-in for HMS Core's HuaweiIdAuthManager (not the real SDK): the sign-in service and the sign-in screen's outcome.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.stub.HmsDevice;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    // An account in the screen's Intent authorises this app for it.
    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        String account = data.getStringExtra("account");
        if (account == null) {
            return Task.failure(new ApiException(new Status(2012, "sign-in cancelled", null)));
        }
        HmsDevice.authorised = true;
        return Task.success(new AuthHuaweiId(account));
    }
}
