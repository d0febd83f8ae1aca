/*
 * Runs a Huawei IAP purchase at a price supplied by the caller. It parses a JSON order into
 * YmnOrderInfo, asks IAP for a purchase intent, and launches the payment screen through that
 * intent's resolution. It then parses the screen's result in buyResult. Control leaves through
 * activity launches: results for ACTIVITY_RESULT_PAY are meant for buyResult and those for
 * ACTIVITY_RESULT_PAY_XIEYI for xieyiPay. orderInfo and info carry state between calls, so
 * getBuyIntentWithPrice has to run first on the same instance. Events use 200 for success, 201 for
 * failure and 202 for cancellation.
 */
package com.renvanex.ymnsdk.huawei;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.renvanex.ymnsdk.util.Logger;
import com.renvanex.ymnsdk.util.thridsdk.YmnGsonUtil;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;

public class YmnBuyIntentWithPrice {

    private PayCallback callback;// 手游包
    private PayEeventUtils eventUtils;// 打日志用
    /**
     * Raw order JSON, kept so xieyiPay can resend exactly the same order after the payment
     * agreement is accepted.
     */
    private String orderInfo;
    /**
     * Parsed order from the latest getBuyIntentWithPrice call; dealFail and buyResult read its
     * product id later.
     */
    private YmnOrderInfo info;

    public YmnBuyIntentWithPrice(PayCallback callback){
        this.callback = callback;
        this.eventUtils = new PayEeventUtils(callback);
    }
    /**
     * 创建华为购买的订单(自费)
     */
    public void getBuyIntentWithPrice(String orderInfo, final Activity activity) {
        eventUtils.requestCreatePurchaseEvent(orderInfo);// 请求下单开始打点

        this.orderInfo = orderInfo;
        try {
            // Any exception while parsing ends the purchase with onBuyIntentWithPriceError, and no
            // IAP request is made.
            info = YmnGsonUtil.fromJson(orderInfo, YmnOrderInfo.class);
        } catch (Exception e) {
            // 订单字符串无法解析
            eventUtils.responeCreatePurchaseEvent(201,"订单字符串转对象异常");
            callback.onBuyIntentWithPriceError("getBuyIntentWithPrice Exception"+e.getMessage());
            return;
        }

        // Each request field is copied from the parsed order with no check here, so values reach
        // IAP exactly as parsed.
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setCurrency(info.getCurrency());
        req.setDeveloperPayload(info.getDeveloperPayload());
        req.setPriceType(info.getPriceType());// 商品类型
        req.setSdkChannel(info.getSdkChannel());// 渠道标识
        req.setProductName(info.getProductName());// 商品名称
        req.setAmount(info.getAmount());// 金额
        req.setProductId(info.getProductId());// 商品id
        req.setServiceCatalog(info.getServiceCatalog());// 类型
        req.setCountry(info.getCountry());// 国家码

        // Asynchronous: the method returns at once, and one of the two listeners below continues
        // the flow.
        Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntentWithPrice(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {// 获取到购买的意图
                dealSuccess(activity, result);// 成功处理
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {// 失败处理
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    // The return code chooses the branch in dealFail. The Status is passed as well
                    // because the agreement case needs its resolution to open a page.
                    int returnCode = apiException.getStatusCode();
                    Status status = apiException.getStatus();
                    dealFail(returnCode, status, activity);
                } else {
                    eventUtils.responeCreatePurchaseEvent(201,"onFailure Exception is not IapApiException");
                    callback.onBuyIntentWithPriceFail("getBuyIntentWithPrice is onFailure Exception is not Exception");
                }
            }
        });
    }

    /**
     * 请求下单-返回成功处理
     * @param context
     * @param result
     */
    private void dealSuccess(Activity context, PurchaseIntentResult result) {
        if (result == null) {
            eventUtils.responeCreatePurchaseEvent(201,"dealSuccess result is null");
            callback.onBuyIntentWithPriceFail("getBuyIntentWithPrice dealSuccess, result is null");
            return;
        }
        // A success without a resolution intent cannot open the payment screen, so it is reported
        // as a failure instead of going to callPayView.
        if (result.getStatus().getResolution() == null) {//获取不到intent意图
            Logger.i("intent is null");
            eventUtils.responeCreatePurchaseEvent(201,"dealSuccess getResolution is null");
            callback.onBuyIntentWithPriceFail("getBuyIntentWithPrice dealSuccess intent is null");
            return;
        }
        eventUtils.responeCreatePurchaseEvent(200,"下单成功");
        callPayView(context, result);// 调支付界面
    }

    /**
     * 请求下单-返回失败处理
     *
     * @param returnCode
     * @param status
     */
    private void dealFail(int returnCode, Status status, final Activity context) {
        // The first three checks test the exception's returnCode, while cancel and the fallback
        // read status.getStatusCode(). For example, returnCode 60055 with a resolution opens the
        // agreement page, and its answer comes back later through xieyiPay.
        if (returnCode == 60050) {// 未登录
            Logger.i("未登录");
            eventUtils.responeCreatePurchaseEvent(201,"下单时未登录");
            callback.onBuyIntentWithPriceNotLogin();
        } else if (returnCode == 60051) {// 判断商品已拥有
            callback.setFrom("|向华为下单时，返回拥有该商品"+info.getProductId());
            eventUtils.responeCreatePurchaseEvent(201,"ORDER_PRODUCT_OWNED");
            // An owned product is reported by the id from info, which is why info must already be
            // set from this instance's order.
            callback.productOwned(info.getProductId());
        } else if(returnCode == 60055){//判断支付协议-状态码为60055
            callback.setFrom("触发支付协议");
            //判断状态中是否有支付协议页面信息
            if (status.hasResolution()) {
                try {
                    eventUtils.responeCreatePurchaseEvent(201,"调支付协议：ProductId="+info.getProductId());
                    // Nothing is reported on a successful launch. The outcome comes back as an
                    // activity result, and xieyiPay reads that result Intent.
                    status.startResolutionForResult(context, HuaweiInterface.ACTIVITY_RESULT_PAY_XIEYI);
                } catch (IntentSender.SendIntentException exp) {
                    eventUtils.responeCreatePurchaseEvent(201,"调支付协议时异常：ProductId="+info.getProductId());
                    callback.onBuyIntentWithPriceNoXieYi("dealSuccess startActivityForResult " + exp.getMessage()+status.getStatusCode());
                }
            }else{
                eventUtils.responeCreatePurchaseEvent(201,"未同意支付协议：ProductId="+info.getProductId());
                callback.onBuyIntentWithPriceNoXieYi("dealSuccess startActivityForResult hasResolution is false"+status.getStatusCode());
            }
        }else if (status.getStatusCode() == 60000) {// 下单时取消支付
            eventUtils.responeCreatePurchaseEvent(201,"下单时：取消ProductId="+info.getProductId());
            callback.onBuyIntentWithPriceCancel(status.getStatusCode()+"|getBuyIntentWithPrice|支付取消");
        } else {
            eventUtils.responeCreatePurchaseEvent(201,"下单时：异常ProductId="+info.getProductId()+"|code="+ status.getStatusCode());
            // 其他状态码错误
            callback.onBuyIntentWithPriceFail("getBuyIntentWithPrice onFailure 错误码："+status.getStatusCode());
        }
    }

    /**
     * 调支付页面
     *
     * @param result
     */
    public void callPayView(Activity context, PurchaseIntentResult result) {
        // The matching response event is logged here only when the launch cannot happen; otherwise
        // buyResult logs it.
        eventUtils.requestBuyViewEvent();
        Status status = result.getStatus();
        if (status.hasResolution()) {
            try {
                // PayTimer.onPay gets the callback and product id just before the payment screen
                // is opened.
                PayTimer.onPay(callback,info.getProductId());//华为支付消耗计时器
                // The payment outcome comes back as an activity result, and buyResult parses that
                // Intent.
                status.startResolutionForResult(context, HuaweiInterface.ACTIVITY_RESULT_PAY);// 调用支付界面
            } catch (IntentSender.SendIntentException exp) {
                eventUtils.responeBuyViewEvent(201,"|调支付界面异常|"+exp.getMessage());
                callback.onCallPayViewError("callPayView "+exp.getMessage());
            }
        }else{
            eventUtils.responeBuyViewEvent(201,"callPayView hasResolution is false"+"|");
            callback.onCallPayViewError("callPayView hasResolution is false");
        }
    }


    public void xieyiPay(Intent data,Activity context) {
        if (data == null) {
            callback.onBuyIntentWithPriceNoXieYi("支付协议的data为null");
            return;
        }
        // IapClientHelper reads the result code from the agreement page's Intent. 0 means
        // accepted, and every other value is reported as not allowed.
        int returnCode = IapClientHelper.parseRespCodeFromIntent(data);
        if (returnCode == 0) {// 当错误码为0，说明协议同意了
            callback.setFrom("支付协议同意");
            // Recreating the order logs a new request event, and can come back here if IAP again
            // asks for the agreement with 60055.
            getBuyIntentWithPrice(orderInfo, context);  //重新创建订单
        } else {
            callback.onBuyIntentWithPriceNoXieYi("支付协议,玩家未允许");
        }
    }



    /**
     * 调支付后返回，需要判断returnCode
     * 该方法获取支付结果
     *
     * @param data
     * @param context
     */
    public void buyResult(Intent data, Activity context) {
        PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(context).parsePurchaseResultInfoFromIntent(data);
        try {
            if (purchaseResultInfo != null) {
                int iapRtnCode = purchaseResultInfo.getReturnCode();
                // On 0, the purchase data and its signature are passed to the caller as received;
                // nothing in this class checks the signature.
                if (iapRtnCode == 0) {// 玩家支付成功
                    String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    String inAppSignature = purchaseResultInfo.getInAppDataSignature();
                    callback.onBuyIntentWithPriceSuccess(inAppPurchaseData,inAppSignature);
                    eventUtils.responeBuyViewEvent(200,"callPayView iapRtnCode" + iapRtnCode);
                } else if (iapRtnCode == 60000) {// 玩家取消支付
                    callback.setFrom("支付界面，返回取消");
                    eventUtils.responeBuyViewEvent(202,"callPayView iapRtnCode" + iapRtnCode);
                    callback.onBuyIntentBuyResultCancel(info.getProductId());
                } else if (iapRtnCode == 60051) {// 商品已拥有，未消耗
                    callback.setFrom("支付界面，返回该订单未消耗");
                    // 请求状态码为60051，您需要进行补单操作。
                    eventUtils.responeBuyViewEvent(201,"callPayView iapRtnCode" + iapRtnCode);
                    // 60051 here means owned but not yet consumed. productOwnedWithBuy is used
                    // instead of productOwned so the caller can tell that it came after the
                    // payment screen rather than at order creation.
                    callback.productOwnedWithBuy(info.getProductId());
                } else {
                    eventUtils.responeBuyViewEvent(201,"callPayView iapRtnCode" + iapRtnCode);
                    callback.onBuyIntentBuyResultFail(info.getProductId());
                }
            } else {
                eventUtils.responeBuyViewEvent(201,"callPayView purchaseResultInfo is null");
                callback.onBuyIntentBuyResultError("callPayView purchaseResultInfo is null");
            }
        } catch (Exception e) {
            eventUtils.responeBuyViewEvent(201,"callPayView purchaseResultInfo is null"+e.getMessage());
            callback.onBuyIntentBuyResultError("callPayView purchaseResultInfo info is null");
        }
    }

}
