// Stand-in for HMS Core's HuaweiGame (not the real SDK): the game API and its real-name queries.
package com.huawei.hms.support.api.game;

import android.content.Intent;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.stub.HmsDevice;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;

public class HuaweiGame {

    public static final Api GAME_API = new Api("HuaweiGame.API");

    public static class HuaweiGameApi {

        public static PendingResult<PlayerCertificationInfo> getPlayerCertificationInfo(HuaweiApiClient client) {
            return new PendingResult<>(new PlayerCertificationInfo(new Status(0, "success", null), HmsDevice.realName));
        }

        // The certification screen; its outcome changes nothing.
        public static PendingResult<CertificateIntentResult> getPlayerCertificationIntent(HuaweiApiClient client) {
            return new PendingResult<>(new CertificateIntentResult(new Status(0, "success", null),
                    new Intent("com.huawei.hms.stub.CERTIFY")));
        }
    }
}
