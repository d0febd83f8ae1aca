// Stand-in for HMS Core's ConsumeOwnedPurchaseReq (not the real SDK): which owned purchase to consume.
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseReq {

    private String purchaseToken;
    private String developerChallenge;

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setDeveloperChallenge(String developerChallenge) {
        this.developerChallenge = developerChallenge;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
