// Stand-in for HMS Core's ResultCallback (not the real SDK): receives a PendingResult's result.
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
