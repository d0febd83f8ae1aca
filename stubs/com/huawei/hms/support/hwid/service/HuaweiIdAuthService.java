// Stand-in for HMS Core's HuaweiIdAuthService (not the real SDK): signs in the device's HUAWEI ID.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.stub.HmsDevice;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {

    public Task<AuthHuaweiId> silentSignIn() {
        if (HmsDevice.playerId != null && HmsDevice.authorised) {
            return Task.success(new AuthHuaweiId(HmsDevice.playerId));
        }
        return Task.failure(new ApiException(new Status(2002, "sign-in required", null)));
    }

    // The sign-in screen: it holds the device's account, or nothing (the user cancelled).
    public Intent getSignInIntent() {
        Intent intent = new Intent("com.huawei.hms.stub.SIGN_IN");
        if (HmsDevice.playerId != null) {
            intent.putExtra("account", HmsDevice.playerId);
        }
        return intent;
    }

    public void signOut() {
        HmsDevice.authorised = false;
    }
}
