/*
 * Checks whether Huawei in-app purchase can be used on the device. It reports the outcome twice:
 * as a request/response event pair through PayEeventUtils, and as one PayCallback method. The
 * check runs asynchronously, so isBillingSupported returns before either listener runs, and then
 * either the success listener or the failure listener reports.
 */
package com.renvanex.ymnsdk.huawei;

import android.app.Activity;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.support.api.client.Status;

public class YmnBillingSupported {
    /**
     * Built from the same callback passed to the constructor, so logged events and result
     * callbacks reach one receiver.
     */
    private PayEeventUtils eventUtils;
    private PayCallback callback;

    public YmnBillingSupported(PayCallback callback){
        this.callback = callback;
        this.eventUtils = new PayEeventUtils(callback);
    }

    protected void isBillingSupported(Activity context) {
        // The request event is logged before the asynchronous task starts, so the response event
        // logged by either listener pairs with it.
        eventUtils.requestBillingSupportedEvent();
        Task<IsEnvReadyResult> task = Iap.getIapClient(context).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                eventUtils.responeBillingSupportedEvent(200,"当前支持");
                callback.onPayIsBillingSuccess();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    Status status = ((IapApiException) e).getStatus();
                    // Not-logged-in gets its own callback so the caller can react to it separately
                    // from other failures. Other failure messages put the status code before a
                    // '|', so 60054 gives '60054|' followed by the text.
                    if (status.getStatusCode() == 60050) {
                        // Not logged in.
                        eventUtils.responeBillingSupportedEvent(201,"ORDER_HWID_NOT_LOGIN");
                        callback.onPayIsBillingNoLogin();
                    } else if (status.getStatusCode() == 60054) {
                        eventUtils.responeBillingSupportedEvent(201,"ORDER_ACCOUNT_AREA_NOT_SUPPORTED");
                        callback.onPayIsBillingFail(status.getStatusCode()+"|当前服务地不支持IAP");
                    } else {
                        eventUtils.responeBillingSupportedEvent(201,"code="+status.getStatusCode()+"|isBillingSupported 异常");
                        callback.onPayIsBillingFail(status.getStatusCode()+"|isBillingSupported 异常");
                    }
                } else {
                    // A non-IAP exception carries no status code, so only its message is passed
                    // on.
                    eventUtils.responeBillingSupportedEvent(201,"Exception is not IapApiException 异常");
                    callback.onPayIsBillingFail("Exception is not IapApiException"+e.getMessage());
                }
            }
        });
    }
}
