/*
 * Shows a progress dialog through one shared instance and closes it directly or after a delay.
 * show opens a ProgressDialogFragment with a fixed message. cancelDelayed updates the text and
 * posts a message that the static handler turns into cancel 3000 ms later. show drops any pending
 * cancel, so a delay left over from the last dialog cannot close a new one.
 */
package com.renvanex.ymnsdk.huawei;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.renvanex.ymnsdk.huawei.ui.ProgressDialogFragment;

public class TipsDialogUtils {

    private static volatile TipsDialogUtils utils;
    /**
     * Created without a Looper argument, so it is bound to the Looper of the thread that
     * initializes the class.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10027) {
                TipsDialogUtils.getInstance().cancel();
            }
        }
    };
    private ProgressDialogFragment fragment = null;

    private TipsDialogUtils() {

    }

    /**
     * Double-checked locking on the volatile field gives one instance even when first called from
     * several threads.
     */
    public static TipsDialogUtils getInstance() {
        if (utils == null) {
            synchronized (TipsDialogUtils.class) {
                if (utils == null) {
                    utils = new TipsDialogUtils();
                }
            }
        }
        return utils;
    }

    public void show(final Activity context) {
        // A cancel still pending from the previous dialog must not close this one.
        handler.removeMessages(10027);
        try {
            fragment = ProgressDialogFragment.show(context.getFragmentManager(), null, "正在唤起华为支付");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updata(String text) {
        try {
            if (fragment != null) {
                // Does nothing when no dialog is showing, for example after cancel has already
                // run.
                fragment.updataMessage(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call schedules its own cancel 3000 ms later. Earlier pending cancels are not removed
     * here; show removes them.
     */
    public void cancelDelayed(String tips) {
        updata(tips);
        handler.sendEmptyMessageDelayed(10027, 3000L);
    }

    public void cancel() {
        try {
            if (fragment != null) {
                // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws
                // after the activity has saved its state. Clearing the field makes repeated
                // cancels do nothing.
                fragment.dismissAllowingStateLoss();
                fragment = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
