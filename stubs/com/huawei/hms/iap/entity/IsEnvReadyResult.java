// Stand-in for HMS Core's IsEnvReadyResult (not the real SDK): IAP can be used.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
