// Stand-in for the host framework's plug-in base class (not the real framework): keeps the
// context and Activity the host hands over and passes results to the listener the host set.
package com.renvanex.ymnsdk.feature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.renvanex.ymnsdk.util.Logger;

import java.util.function.BiConsumer;

public abstract class YmnPluginWrapper {

    private Context context;
    private Activity activity;
    private BiConsumer<Integer, String> resultListener;

    public abstract String getPluginName();

    public void onInit(Context context) {
        this.context = context;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    public void onContextChanged(Context context) {
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }

    /** Set by the host; receives every (code, message) the plug-in sends. */
    public void setResultListener(BiConsumer<Integer, String> resultListener) {
        this.resultListener = resultListener;
    }

    public void sendResult(int code, String msg) {
        Logger.i(getPluginName() + " sendResult " + code + " " + msg);
        if (resultListener != null) {
            resultListener.accept(code, msg);
        }
    }

    /** The host app's manifest meta-data value of that name, or null when absent. */
    public String getMetaData(String name) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
