// Stand-in for HMS Core's AuthHuaweiId (not the real SDK): the signed-in account's id.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {

    private final String openId;

    public AuthHuaweiId(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public String toString() {
        return openId;
    }
}
