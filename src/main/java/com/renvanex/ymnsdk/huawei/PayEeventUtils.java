/*
 * Reports each step of the Huawei payment flow as a custom analytics event through
 * YmnDataFunUtils, pairing a request event id with a response event id. Every message ends with
 * the step name and the origin taken from PayCallback.getFrom. Response messages also carry the
 * Huawei service version read at construction and the static userId. Event ids are numeric strings
 * parsed at send time, and any exception while sending is logged instead of thrown.
 */
package com.renvanex.ymnsdk.huawei;

import com.renvanex.ymnsdk.feature.YmnPluginWrapper;
import com.renvanex.ymnsdk.util.Logger;
import com.renvanex.ymnsdk.util.YmnDataFunUtils;

public class PayEeventUtils {
    private static String platform_Id = "";
    private String version = "";
    private static String sdk_thirdVer = "";
    private static String sdk_pluginVer = "";
    private String trace = "";
    private String server_name = "";
    private String order_no = "";

    /**
     * Ids are kept as strings and only turned into numbers by Integer.parseInt in the payCustom*
     * methods.
     */
    private static String requestBillingSupported = "21300";
    private static String responseBillingSupported = "21301";

    /**
     * 购买道具调用华为接口
     */
    private static String requestThridsdkOrder = "20115";
    private static String responseThridsdkOrder = "20116";

    /**
     * 调用支付界面
     */
    private static String requestBuyView = "21320";
    private static String responseBuyView = "21321";

    /**
     * 消耗未消耗订单接口
     */
    private static String requestConsumePurchase = "21340";
    private static String responseConsumePurchase = "21341";

    /**
     * 获取未消耗订单！并校验
     */
    private static String requestNoUseOrder = "20135";
    private static String responseNoUseOrder = "20136";

    /**
     * 调用发货接口
     */
    private static String requestSendOrder = "20140";
    private static String responseSendOrder = "20150";

    public static void setUserId(String userId) {
        PayEeventUtils.userId = userId;
    }

    /**
     * Static, so every instance shares it. The most recent setUserId value is appended to all
     * response messages.
     */
    private static volatile String userId = "";  // 角色id
    private PayCallback payCallback;

    /**
     * Passes the plugin wrapper straight to YmnDataFunUtils.payInit.
     */
    public static void onInit(YmnPluginWrapper ymnData) {
        YmnDataFunUtils.getInstance().payInit(ymnData);
    }

    public PayEeventUtils(PayCallback payCallback) {
        this.payCallback = payCallback;
        // The version is read once here, so an instance keeps reporting that value even if the
        // Huawei service changes later.
        this.version = payCallback.getHuaWeiServiceVersion();
    }

    /**
     * Only the platform id is parsed here, and resultCode goes through as a string. A parse
     * failure or any exception from the report call is logged with the platform, and that event is
     * dropped.
     */
    public void payCustomCallEvent(String platform, String resultCode,
                                   String callMessage) {
        try {
            YmnDataFunUtils.getInstance().payCustomCallEvent(
                    Integer.parseInt(platform),resultCode,callMessage);
        } catch (Exception e) {
            Logger.i("payCustomCallEvent:" + platform + "===="
                    + e.getMessage());
        }
    }

    /**
     * Parses both the platform and the result code. The message sent becomes
     * "msg|<version>|userId=<id>". An empty result code causes a parse failure, so the event is
     * only logged.
     */
    public void payCustomReturnEvent(String platform, String resultCode,
                                     String msgText) {
        Logger.i("自定义支付 响应上报" + platform + " msg== " + msgText);
        try {
            YmnDataFunUtils.getInstance().payCustomReturnEvent(
                    Integer.parseInt(platform), Integer.parseInt(resultCode),
                    msgText + "|" + version + "|userId=" + userId);
        } catch (Exception e) {
            Logger.i("payCustomReturnEvent:" + platform + "===="
                    + e.getMessage());
        }
    }


    protected void requestBillingSupportedEvent() {
        payCustomCallEvent(requestBillingSupported, "", "调华为支持接口|来自" + payCallback.getFrom());
    }

    protected void responeBillingSupportedEvent(int resultCode, String message) {
        payCustomReturnEvent(responseBillingSupported, resultCode + "",
                message + "|调华为支持接口|来自" + payCallback.getFrom());
    }

    protected void requestCreatePurchaseEvent(String message) {
        payCustomCallEvent(requestThridsdkOrder, "", message+"|向华为下单|来自" + payCallback.getFrom());
    }

    protected void responeCreatePurchaseEvent(int resultCode, String message) {
        payCustomReturnEvent(responseThridsdkOrder, resultCode + "",
                message + "|向华为下单|来自" + payCallback.getFrom());
    }

    protected void requestBuyViewEvent() {
        payCustomCallEvent(requestBuyView, "", "|调支付界面|来自" + payCallback.getFrom());
    }

    protected void responeBuyViewEvent(int resultCode, String message) {
        payCustomReturnEvent(responseBuyView, resultCode + "",
                message + "|调支付界面|来自" + payCallback.getFrom());
    }

    protected void requestConsumePurchaseEvent(String message) {
        payCustomCallEvent(requestConsumePurchase, "", message+"|消耗|来自" + payCallback.getFrom());
    }

    protected void responeConsumePurchaseEvent(int resultCode, String message) {
        payCustomReturnEvent(responseConsumePurchase, resultCode + "",
                message + "|消耗|来自" + payCallback.getFrom());
    }

    protected void requestObtainOwnedPurchasesEvent() {
        payCustomCallEvent(requestNoUseOrder, "", "|获取未消耗订单并校验|来自" + payCallback.getFrom());
    }

    protected void responeObtainOwnedPurchasesEvent(int resultCode,
                                                    String message) {
        payCustomReturnEvent(responseNoUseOrder, resultCode + "",
                message + "|获取未消耗订单并校验|来自" + payCallback.getFrom());
    }

    /**
     * Unlike the other request events, the caller's message goes into the resultCode slot and the
     * step text into the message slot.
     */
    public void requestCostOrderEvent(String message) {
        payCustomCallEvent(requestSendOrder, message, "|调发货|来自" + payCallback.getFrom());
    }

    /**
     * The int result code turns into text and is parsed back in payCustomReturnEvent.
     */
    public void responeCostOrderEvent(int resultCode, String msg) {
        payCustomReturnEvent(responseSendOrder, resultCode + "", msg
                + "|调发货|来自" + payCallback.getFrom());
    }

    public String getPayTrace() {
        return "";
    }

}
