package com.renvanex.ymnsdk.huawei;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renvanex.ymnsdk.util.Logger;

/**
 * Detects a purchase whose callback never arrives. onPay records the callback and product and
 * marks a payment in progress. __fixNoPayCallbackBugBegin, when a payment is in progress,
 * schedules message 1 on the main looper for 3 seconds later. If __fixNoPayCallbackBugEnd has not
 * run by then, the handler starts a repair through onRepairOrderNoCallBack. All state is static,
 * so only one purchase is tracked at a time, and each onPay call replaces the previous one.
 */
public class PayTimer {

    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Checked so that a message arriving after End cleared the flag does nothing.
                    // Clearing it here makes the repair run only once.
                    if (needPayBugFix) {
                        onPay = false;
                        needPayBugFix = false;
                        if (mPayCallback != null) {
                            // 支付回调没有返回，触发补单
                            Logger.i("华为支付回调没有返回，触发了定时补单机制");
                            mPayCallback.onRepairOrderNoCallBack(mProductId);

                            // Only the product id is cleared. The callback reference stays until
                            // the next onPay.
                            mProductId = null;
                        }
                    }
                    break;
            }
        }
    };

    private static  PayCallback mPayCallback;
    private static  String mProductId;
    private static volatile boolean needPayBugFix;
    private static volatile  boolean onPay; //是否在支付过程中

    public static void onPay(PayCallback payCallback, String productId) {
        mPayCallback = payCallback;
        mProductId = productId ;
        onPay = true;
    }

    public static void __fixNoPayCallbackBugBegin() {
        Logger.i( "__fixNoPayCallbackBugBegin" );
        // Schedules nothing unless onPay has run since the last Begin or End. Clearing onPay stops
        // a second Begin from scheduling another message.
        if (!onPay)
            return;
        Logger.i( "__fixNoPayCallbackBugBegin--" );
        onPay = false;
        needPayBugFix = true;
        if (handler != null) {
            Logger.i( "handler" );
            handler.sendEmptyMessageDelayed(1, 3 * 1000);
        }
    }

    /**
     * Clears every pending flag and removes message 1, so a purchase that did return does not also
     * trigger a repair.
     */
    public static void __fixNoPayCallbackBugEnd() {
        onPay = false;
        mProductId = null;
        needPayBugFix = false;
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

}
