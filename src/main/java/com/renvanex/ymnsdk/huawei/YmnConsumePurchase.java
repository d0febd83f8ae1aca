/*
 * Consumes an owned Huawei IAP purchase identified by its purchase token and reports the outcome
 * to PayCallback. The caller's orderId is sent as the developer challenge and appended to each
 * logged event, so log lines can be matched to the order. The request is asynchronous: it returns
 * at once, and the result arrives through either the success listener or the failure listener.
 */
package com.renvanex.ymnsdk.huawei;

import android.app.Activity;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;

public class YmnConsumePurchase {
    private PayCallback callback;
    private PayEeventUtils eventUtils;

    public YmnConsumePurchase(PayCallback callback){
        this.callback = callback;
        this.eventUtils = new PayEeventUtils(callback);

    }

    /**
     * 消耗商品，调用服务器
     * @param context
     * @param orderId
     */
    public void consumePurchase(final Activity context, final String orderId, String purchaseToken) {
        eventUtils.requestConsumePurchaseEvent("|orderId="+orderId);

        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        req.setDeveloperChallenge(orderId);
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(context).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                // A successful task is not enough: the result must be non-null and its return code
                // must be 0. Any other code is reported through onConsumePurchaseFail with the
                // code in the message, as is a null result.
                if (result != null) {
                    if(result.getReturnCode() == 0){
                        // On success the callback gets the orderId, not the purchase token.
                        callback.onConsumePurchaseSuccess(orderId);
                        eventUtils.responeConsumePurchaseEvent(200,"orderId="+orderId);
                    }else{
                        eventUtils.responeConsumePurchaseEvent(201,result.getReturnCode() +"|onSuccess consumePurchase code +|orderId="+orderId);
                        callback.onConsumePurchaseFail("消耗失败 onSuccess code "+result.getReturnCode());
                    }
                } else {
                    eventUtils.responeConsumePurchaseEvent(201,"消耗失败 onSuccess result is null |orderId="+orderId);
                    callback.onConsumePurchaseFail("消耗失败 onSuccess");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    // Only IapApiException carries a status code, so other exceptions report their
                    // message instead.
                    int apiResult = iapApiException.getStatusCode();
                    eventUtils.responeConsumePurchaseEvent(201,"消耗失败 fail "+apiResult+" |orderId="+orderId);
                    callback.onConsumePurchaseFail(" 消耗失败 fail, IapApiException returnCode: " + apiResult);
                } else {
                    eventUtils.responeConsumePurchaseEvent(201,"消耗失败 fail 不是该异常IapApiException 错误信息："+"|orderId="+orderId);
                    callback.onConsumePurchaseFail(" 消耗失败 不是该异常IapApiException 错误信息：" + e.getMessage());
                }
            }
        });
    }
}
