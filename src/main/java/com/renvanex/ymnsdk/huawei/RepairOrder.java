/*
 * Recovers paid but unconsumed in-app purchases through the Huawei IAP client and reports them to
 * a PayCallback. repair starts one asynchronous owned-purchases request, and both the success and
 * failure listeners send a 201 event and onRepairOrderFail when the query fails. A successful list
 * goes to checkOrder, which passes each matching entry to cost. cost records the order number
 * taken from the purchase payload, sends a 200 event and calls onRepairOrderSuccess with the raw
 * data and signature.
 */
package com.renvanex.ymnsdk.huawei;

import android.app.Activity;
import android.text.TextUtils;

import com.renvanex.ymnsdk.util.Logger;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RepairOrder {
    /**
     * Sent with each request and replaced by the token of the last non-null result, so a later
     * repair on the same instance continues from where the previous reply left off.
     */
    private String continuationToken = "";
    private PayCallback payCallback;
    private PayEeventUtils eventUtils;

    public RepairOrder(PayCallback payCallback) {
        this.payCallback = payCallback;
        this.eventUtils = new PayEeventUtils(this.payCallback);
    }

    public void repair(Activity activity){
        // A null product id means every unconsumed purchase is reported, not just one.
        repair(activity, null);
    }

    public void repair(Activity activity, final String productId) {
        this.getPurchases(activity,productId);
    }

    private void getPurchases(final Activity activity, final String productId) {
        // Placeholder old order id (timestamp plus "|"). setOrderNo replaces it only when the
        // purchase payload parses.
        payCallback.setOldOrderid(System.currentTimeMillis()+"|");

        eventUtils.requestObtainOwnedPurchasesEvent();
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(0);
        req.setContinuationToken(continuationToken);

        // Results arrive asynchronously on the task listeners, so repair returns before any
        // callback fires.
        Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(req);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (result != null) {
                    continuationToken = result.getContinuationToken();
                    int s = result.getReturnCode();

                    // Only return code 0 counts as success; any other code fails even though the
                    // task itself succeeded.
                    if(s == 0){
                        checkOrder(result.getInAppPurchaseDataList(),result.getInAppSignature(),productId);
                    }else{
                        String log = "|获取未消耗列表 失败|";
                        log += "onSuccess|code=" +s ;
                        eventUtils.responeObtainOwnedPurchasesEvent(201,log);

                        payCallback.onRepairOrderFail("获取商品列表失败 " +s);
                    }

                }else{
                    String log = "|获取未消耗列表 失败|";
                    log += "onSuccess|result is null" ;
                    eventUtils.responeObtainOwnedPurchasesEvent(201,log);

                    payCallback.onRepairOrderFail("获取商品列表失败 result is null");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // IapApiException carries a numeric status code, which is logged; any other
                // exception contributes only its message.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int s = apiException.getStatus().getStatusCode();
                    String log = "|获取未消耗列表 失败|";
                    log += "onFailure|statuscode=" +s ;
                    eventUtils.responeObtainOwnedPurchasesEvent(201,log);
                    payCallback.onRepairOrderFail("获取商品列表失败 onFailure" +s);
                }else{
                    String log = "|获取未消耗列表 失败|";
                    log += "onFailure|" + e.getMessage();
                    eventUtils.responeObtainOwnedPurchasesEvent(201,log);
                    payCallback.onRepairOrderFail("获取商品列表失败 onFailure" +e.getMessage());
                }
            }
        });
    }


    /**
     * inAppSignature is read by the same index as the data list, so both lists must have the same
     * length.
     */
    private void checkOrder(List<String> inAppPurchaseDataList, List<String> inAppSignature, String productId) {

        if(inAppPurchaseDataList == null || inAppPurchaseDataList.isEmpty() ){
            String log = "|获取未消耗列表 成功|";
            log += "没有补单信息---inAppPurchaseDataList is null or empty|" ;
            eventUtils.responeObtainOwnedPurchasesEvent(200,log);
            payCallback.onRepairOrderNoData();
            return;
        }


        int size = inAppPurchaseDataList.size();

        if(size == 0){
            String log = "|获取未消耗列表 成功|";
            log += "没有补单信息-size==0--checkOrder|" ;
            eventUtils.responeObtainOwnedPurchasesEvent(200,log);
            payCallback.onRepairOrderNoData();
            return;
        }

        boolean flag = false;
        // With a product id, a JSON parse failure on one entry reports onRepairOrderFail but the
        // loop goes on, so a later matching entry can still report success.
        for (int i = 0; i < size; i++) {
            String data = inAppPurchaseDataList.get(i);
            String sign = inAppSignature.get(i);

            if(!TextUtils.isEmpty(productId)){
                JSONObject object;
                try {
                    object = new JSONObject(data);
                    String tempProductId = object.optString("productId");

                    // Only the first matching entry is passed to cost and the method returns, so
                    // duplicates of the same product stay unreported in this call.
                    if(productId.equals(tempProductId)){
                        flag = true;
                        cost(data,sign,productId);
                        return ;
                    }
                } catch (JSONException e) {
                    String log = "|获取未消耗列表 成功|";
                    log += "检查补单信息，异常productId=" +productId;
                    eventUtils.responeObtainOwnedPurchasesEvent(201,log);
                    payCallback.onRepairOrderFail("checkOrderWithProductId 补单的信息 json时异常" + e.getMessage());
                }

            }else{
                // With no product id, every entry reaches cost, so onRepairOrderSuccess fires once
                // per purchase.
                cost(data,sign,null);
                flag = true;
            }
        }

        // flag stays false only when a product id was given and no entry matched. For example,
        // productId "p1" against entries for "p2" and "p3" ends here.
        if(!flag){
            String log = "|获取未消耗列表 成功|";
            log += "检查补单信息，没有匹配到 存在漏单 productId=" +productId;
            eventUtils.responeObtainOwnedPurchasesEvent(201,log);
            payCallback.onRepairOrderFail("checkOrderWithProductId 补单的信息 没有匹配到");
        }
    }

    private void cost(String data, String sign, String productId) {
        // Runs before the success callback, so the callback already sees the recovered order
        // number.
        setOrderNo(data);

        if (TextUtils.isEmpty(productId)) {
            String log = "|获取未消耗列表 成功|";
            log += "补单存在 这个是没有指定productId";
            eventUtils.responeObtainOwnedPurchasesEvent(200,log);
        }else{
            String log = "|获取未消耗列表 成功|";
            log += "补单productId=" + productId ;
            eventUtils.responeObtainOwnedPurchasesEvent(200,log);
        }

        payCallback.onRepairOrderSuccess(data,sign);
    }


    /**
     * developerPayload is itself a JSON string. For data
     * {"developerPayload":"{\"order_no\":\"A1\"}"}, setOldOrderid receives "A1". A missing payload
     * makes optString return "", the second JSONObject throws, and the timestamp placeholder set
     * in getPurchases is kept.
     */
    private void setOrderNo(String data){
        String orderId;
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(data);
            orderId= jsonObject.optString("developerPayload");

            jsonObject = new JSONObject(orderId);
            orderId = jsonObject.optString("order_no");

            payCallback.setOldOrderid(orderId);
        } catch (Exception e) {
            Logger.i("onRepairOrderSuccess|Exception|"+e.getMessage());
        }
    }
}
