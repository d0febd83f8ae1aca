/*
 * Drives a Huawei in-app purchase from the billing-support check to the final result, which it
 * reports through HuaweiInterface.sendResult (200 for success, 201 for failure, 202 for cancel).
 * On the normal path, onPayIsBillingSuccess starts buyIntentWithPrice. A successful buy goes to
 * OrderCost for delivery, onOrderCostSuccess then consumes the purchase through
 * YmnConsumePurchase, and onConsumePurchaseSuccess reports the result. Failed, cancelled or
 * already-owned purchases go to a repair (补单) lookup through HuaweiInterface, whose outcomes come
 * back through the onRepairOrder* methods. The origin tag in from, plus any tags appended to it,
 * decides how the shared callbacks branch.
 */
package com.renvanex.ymnsdk.huawei;

import android.text.TextUtils;

import com.renvanex.ymnsdk.huawei.net.OrderCost;
import com.renvanex.ymnsdk.util.Logger;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayCallback {

    public static final String FROM_LOGIN = "FROM_LOGIN";
    public static final String FROM_CLIENT = "FROM_CLIENT";
    public static final String FROM_PAY = "FROM_PAY";
    // 支付回调没有返回，需要定时补单的时候
    public static final String FROM_PAY_NO_CALLBACK = "FROM_PAY_NO_CALLBACK";
    // 购买商品失败
    public static final String FROM_PAY_TWITHPRICE_FAIL = "FROM_PAY_TWITHPRICE_FAIL";
    // 购买商品取消
    public static final String FROM_PAY_WITHPRICE_CANCEL = "FROM_PAY_WITHPRICE_CANCEL";
    // 商品已经购买过
    public static final String FROM_PAY_WITHPRICE_OWNED = "FROM_PAY_WITHPRICE_OWNED";

    // 支付回调失败
    public static final String FROM_PAY_BUYRESULT_FAIL = "FROM_PAY_BUYRESULT_FAIL";
    // 支付回调取消
    public static final String FROM_PAY_BUYRESULT_CALCEL = "FROM_PAY_BUYRESULT_CALCEL";
    // 支付回调其他错误
    public static final String FROM_PAY_BUYRESULT_ERROR = "FROM_PAY_BUYRESULT_ERROR";

    // 支付之前查询到商品已经购买过
    public static final String FROM_PAY_BUYRESULT_OWNED = "FROM_PAY_BUYRESULT_OWNED";

    /**
     * Collects old order ids, each with a leading "|": setOldOrderid("A") and then
     * setOldOrderid("B") gives "|A|B".
     */
    private StringBuilder oldOrderid = new StringBuilder();
    /**
     * Starts as the constructor's origin, and setFrom appends to it. The equality checks against
     * the FROM_* constants therefore match only while nothing has been appended. For example,
     * "FROM_PAY_WITHPRICE_OWNED|重试：1" no longer counts as an owned origin.
     */
    private StringBuilder from;
    private String orderid;

    private HuaweiInterface huaweiInterface;

    /**
     * Goes up once per onOrderCostRetry call and is never reset here, so the limit covers the
     * whole lifetime of this instance.
     */
    private int count; // 发货重试次数

    public PayCallback(HuaweiInterface huaweiInterface, String from) {
        this.from = new StringBuilder(from);
        this.huaweiInterface = huaweiInterface;
    }

    public void setOldOrderid(String id) {
        oldOrderid.append("|").append(id);
    }

    public void setFrom(String from) {
        this.from.append("|").append(from);
    }

    /**
     * For login, client and owned origins, returns the accumulated old ids plus a fixed suffix.
     * Otherwise it returns the stored order id. An empty or null id is replaced by placeholder
     * text and kept in the field, so later calls return that same text.
     */
    public String getOrderid() {
        if (FROM_LOGIN.equalsIgnoreCase(this.from.toString())
                || FROM_CLIENT.equalsIgnoreCase(this.from.toString())
                || FROM_PAY_BUYRESULT_OWNED
                .equalsIgnoreCase(this.from.toString())
                || FROM_PAY_WITHPRICE_OWNED
                .equalsIgnoreCase(this.from.toString())) {
            // 补单时使用旧的订单号
            Logger.i("getOrderid=" + oldOrderid.toString());
            return oldOrderid.toString() + "|这个是时间戳";
        } else {
            if (TextUtils.isEmpty(this.orderid)) {
                this.orderid = "orderid is null";
            }
            return this.orderid;
        }
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getFrom() {
        return this.from.toString();
    }

    public String getHuaWeiServiceVersion() {
        return HuaweiUtils.getHuaweiVerison(huaweiInterface.getActivity());
    }

    // 账号没有登录
    public void onPayIsBillingNoLogin() {
        Logger.i("onPayIsBillingNoLogin : |" + from);
        TipsDialogUtils.getInstance().cancelDelayed("账号没有登录，请重新登录");
        // Reports failure with the fixed message "212". onBuyIntentWithPriceNotLogin reports the
        // same.
        huaweiInterface.sendResult(201, 212 + "");
    }

    // 服务不支持
    public void onPayIsBillingFail(String code) {
        Logger.i("onPayIsBillingFail : " + code + "|" + from);
        TipsDialogUtils.getInstance().cancelDelayed("华为服务不支持");
        huaweiInterface.sendResult(201, code + "不支持|" + from);
    }

    // 服务支持，继续支付
    public void onPayIsBillingSuccess() {
        Logger.i("onPayIsBillingSuccess : |" + from);
        huaweiInterface.buyIntentWithPrice();
    }

    public void onBuyIntentWithPriceSuccess(String purchaseData, String signature) {
        // Cancels the pending no-callback timer before delivery starts. Without this, PayTimer
        // would also launch a repair for a purchase that did return.
        PayTimer.__fixNoPayCallbackBugEnd();
        Logger.i("onBuyIntentWithPriceSuccess : |" + from);
        // 可以进行发货
        String pri = huaweiInterface.getMetaData(HuaweiInterface.HUAWEI_PAY_SECRET);
        // Delivery of the purchase data and signature, together with the pay secret from the app's
        // metadata, is handed to a new OrderCost. OrderCost reports back through the onOrderCost*
        // methods.
        OrderCost orderCost = new OrderCost(this);
        orderCost.orderCost(huaweiInterface.getActivity(), purchaseData, signature, pri);
    }

    public void onBuyIntentWithPriceError(String code) {
        Logger.i("onBuyIntentWithPriceFail : " + code + "|" + from);
        // 购买商品出错
        TipsDialogUtils.getInstance().cancel();
        huaweiInterface.sendResult(201, code + from);
    }

    /**
     * Failure is not reported to the caller here. It turns into a repair lookup tagged
     * FROM_PAY_TWITHPRICE_FAIL.
     */
    public void onBuyIntentWithPriceFail(String code) {
        Logger.i("onBuyIntentWithPriceFail : " + code + "|" + from);
        // 购买商品失败，走补单流程
        huaweiInterface.onRepairOrder(FROM_PAY_TWITHPRICE_FAIL);
    }

    // 支付协议没有通过
    public void onBuyIntentWithPriceNoXieYi(String code) {
        Logger.i("onBuyIntentWithPriceNoXieYi : " + code + "|" + from);
        TipsDialogUtils.getInstance().cancelDelayed("支付协议没有通过");
        huaweiInterface.sendResult(201, code + from);
    }

    public void onCallPayViewError(String code) {
        Logger.i("onBuyIntentWithPriceNoXieYi : " + code + "|" + from);
        TipsDialogUtils.getInstance().cancel();
        huaweiInterface.sendResult(201, code + from);
    }

    public void onBuyIntentWithPriceCancel(String code) {
        Logger.i("onBuyIntentWithPriceCancel : " + code + "|" + from);
        // 购买取消，走补单流程
        huaweiInterface.onRepairOrder(FROM_PAY_WITHPRICE_CANCEL);
    }

    public void onBuyIntentWithPriceNotLogin() {
        Logger.i("onBuyIntentWithPriceNotLogin : |" + from);
        // 登录失效
        TipsDialogUtils.getInstance().cancelDelayed("没有登录");
        huaweiInterface.sendResult(201, 212 + "");
    }

    // 商品已经购买过
    public void productOwned(String productID) {
        Logger.i("productOwned : " + productID + "|" + from);
        // 有未消耗的，先补单
        huaweiInterface.onRepairOrderWithProductId(FROM_PAY_WITHPRICE_OWNED, productID);
    }

    // 支付之前查询到商品已经购买过
    public void productOwnedWithBuy(String productID) {
        Logger.i("productOwned : " + productID + "|" + from);
        // 有未消耗的，先补单
        huaweiInterface.onRepairOrderWithProductId(FROM_PAY_BUYRESULT_OWNED, productID);
    }

    // 消耗成功
    public void onConsumePurchaseSuccess(String paymentPayload) {
        Logger.i("消费成功|" + from);
        // For owned origins, the consume only cleared an earlier unconsumed purchase, so buying
        // resumes. Every other origin gets the success result 200.
        if (FROM_PAY_WITHPRICE_OWNED.equalsIgnoreCase(from.toString())
                || FROM_PAY_BUYRESULT_OWNED.equalsIgnoreCase(from.toString())) {
            // 补单后继续进行支付
            huaweiInterface.buyIntentWithPrice();
        } else {
            TipsDialogUtils.getInstance().cancelDelayed("支付成功");
            huaweiInterface.sendResult(200, paymentPayload + "|消耗成功|" + from);
        }
    }

    public void onConsumePurchaseFail(String code) {
        Logger.i("消费失败|" + code + "|" + from);
        TipsDialogUtils.getInstance().cancelDelayed("消费失败，出现网络问题，重启游戏。");
        huaweiInterface.sendResult(201, code + "|消耗失败|" + from);
    }

    // 发货失败
    public void onOrderCostFail(String errCode) {
        Logger.i("onOrderCostFail|" + errCode + "|" + from);
        TipsDialogUtils.getInstance().cancelDelayed("发货失败，出现网络问题，重启游戏。");
        huaweiInterface.sendResult(201, errCode + "|发货失败|" + from);
    }

    public void onOrderCostRetry(String code, TreeMap<String, String> treeMap) {
        Logger.i("onOrderCostRetry|" + code + "|" + from);
        // Trace: the first and second calls (count 1 and 2) re-request delivery, and the third
        // call (count 3) reports failure. So there are at most two re-requests.
        count++;
        if (count >= 3) {
            TipsDialogUtils.getInstance().cancelDelayed("发货失败，出现网络问题，重启游戏。");
            huaweiInterface.sendResult(201, "|onOrderCostRetry 发货失败|" + code + "|" + from);
            return;
        }
        // Appends "重试：n" to from. After this, owned-origin checks in the later callbacks no longer
        // match.
        this.setFrom("重试：" + count);
        OrderCost orderCost = new OrderCost(this);
        orderCost.request(huaweiInterface.getActivity(), code, treeMap,
                huaweiInterface.getMetaData(HuaweiInterface.HUAWEI_PAY_SECRET));
    }

    // 发货成功，消耗商品
    public void onOrderCostSuccess(TreeMap<String, String> treeMap) {
        Logger.i("onOrderCostSuccess|" + from);
        try {
            // Needs treeMap's "inAppPurchaseData" entry to be valid JSON, or the failure is
            // reported as a consume failure. optString gives "" for a missing token or order id,
            // and that empty value is still passed to the consume call.
            JSONObject js = new JSONObject(treeMap.get("inAppPurchaseData"));
            String purchaseToken = js.optString("purchaseToken");
            String orderID = js.optString("orderId");
            YmnConsumePurchase ymnConsumePurchase = new YmnConsumePurchase(this);
            ymnConsumePurchase.consumePurchase(huaweiInterface.getActivity(), orderID, purchaseToken);
        } catch (JSONException e) {
            onConsumePurchaseFail("onOrderCostSuccess|" + e.getMessage());
        }
    }

    // 补单查到订单，继续发货
    public void onRepairOrderSuccess(String code, String from) {
        Logger.i("onRepairOrderSuccess|" + this.from);
        OrderCost orderCost = new OrderCost(this);
        orderCost.orderCost(huaweiInterface.getActivity(), code, from,
                huaweiInterface.getMetaData(HuaweiInterface.HUAWEI_PAY_SECRET));
    }

    public void onRepairOrderFail(String code) {
        Logger.i("onRepairOrderFail|" + this.from);
        TipsDialogUtils.getInstance().cancelDelayed("发货失败，出现网络问题，重启游戏。");
        huaweiInterface.sendResult(201, code + "|onRepairOrderFail|" + from);
    }

    public void onRepairOrderNoData() {
        Logger.i("onRepairOrderNoData|" + this.from);

        // Copies the field into a local with the same name. Only the branch tests use this copy.
        String from = this.from.toString();
        if (FROM_PAY_BUYRESULT_OWNED.equalsIgnoreCase(from)
                || FROM_PAY_WITHPRICE_OWNED.equalsIgnoreCase(from)) {
            // 已购买商品的补单没有数据时，继续进行支付
            huaweiInterface.buyIntentWithPrice();
        } else if (FROM_PAY_BUYRESULT_CALCEL.contains(from)) {
            TipsDialogUtils.getInstance().cancelDelayed("支付取消");
            huaweiInterface.sendResult(202, this.from.toString());
        } else {
            TipsDialogUtils.getInstance().cancel();
            huaweiInterface.sendResult(201, this.from.toString());
        }
    }

    // 支付回调没有返回，补单
    public void onRepairOrderNoCallBack(String productID) {
        Logger.i("onRepairOrderNoCallBack|" + this.from);
        TipsDialogUtils.getInstance().cancel();
        huaweiInterface.onRepairOrderNoCallBack(productID);
    }

    // 支付回调，支付失败
    public void onBuyIntentBuyResultFail(String productID) {
        Logger.i("onBuyIntentBuyResultFail|" + this.from);
        TipsDialogUtils.getInstance().cancel();
        huaweiInterface.onRepairOrderWithProductId(FROM_PAY_BUYRESULT_FAIL, productID);
    }

    // 支付回调，支付取消
    public void onBuyIntentBuyResultCancel(String productID) {
        Logger.i("onBuyIntentBuyResultCancel +|" + this.from);
        // 支付取消时走补单流程
        TipsDialogUtils.getInstance().cancel();
        huaweiInterface.onRepairOrderWithProductId(FROM_PAY_BUYRESULT_CALCEL, productID);
    }

    // 支付回调，支付错误
    public void onBuyIntentBuyResultError(String error) {
        Logger.i("onBuyIntentBuyResultCancel +|" + this.from);
        // 支付错误时走补单流程
        TipsDialogUtils.getInstance().cancel();
        huaweiInterface.onRepairOrder(FROM_PAY_BUYRESULT_ERROR);
    }

}
