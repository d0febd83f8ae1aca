/*
 * Schedules local notifications with AlarmManager and shows them when the alarm fires, unless the
 * app's process is in the foreground. CreateLocalNotification stores each notification's message,
 * delay and start time in the default shared preferences under keys that begin with its id. It
 * then sets an RTC_WAKEUP alarm that broadcasts back to this receiver. Alarms do not survive a
 * reboot, so on boot onReceive rereads those entries and reschedules each one that still has time
 * left. Any other broadcast is treated as a fired alarm and turned into a notification.
 */
package com.bf.sysfunc;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.Map;

public class LocalPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A boot broadcast only rebuilds the alarms from preferences and shows nothing itself.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            resetLocalNotification(context);
        } else {
            // A missing extra gives id 0. The id is also the notification id, so a later alarm
            // with the same id replaces the notification already shown.
            int notifyId = intent.getIntExtra("notifyId", 0);
            String notifyMsg = intent.getStringExtra("notifyMsg");
            // Nothing is shown while this app is in the foreground.
            if(!isTopActivity(context)) {
                //不在应用内，显示消息提示
                shownotification(context, notifyId, notifyMsg);
            }
        }
    }


    /**
     * Returns the app's own icon, or null when the package lookup throws NameNotFoundException.
     */
    public Drawable getAppIcon(Context context) {

        Drawable drawable = null;

        try {
            PackageManager packageManager = context.getPackageManager();

            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);

            drawable = applicationInfo.loadIcon(context.getPackageManager());

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return drawable;

    }

    /**
     * Supplies the notification title from the app label, and returns null if the package lookup
     * fails.
     */
    public String getAppName(Context context) {

        String name = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            name = applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return name;

    }


    /**
     * 显示通知
     *
     * @param context
     * @param notifyId
     * @param notifyMsg
     */
    public void shownotification(Context context, int notifyId, String notifyMsg) {
        // Tapping the notification opens the app's launch activity. NEW_TASK is needed because the
        // activity is started from a receiver context rather than an activity.
        NotificationManager barmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent appIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());//获取启动意图
        appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        //参数一：跳转Context，参数二：请求码，参数三：Intent，参数四：标志位
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String app_name = getAppName(context);

        // BigTextStyle lets a long message expand past the single collapsed line, and auto-cancel
        // removes the notification once it is tapped.
        Notification.Builder notifyBuilder = new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)//小图标 ,这是必须传递的,否则不能创建通知实例
                .setContentTitle(app_name)//设置标题
                .setContentText(notifyMsg)//内容
                .setStyle(new Notification.BigTextStyle().bigText(notifyMsg))
                .setContentIntent(contentIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND);

        Notification notice = notifyBuilder.build();

        // Posting with an id that is already shown replaces that notification rather than adding
        // another.
        barmanager.notify(notifyId, notice);
    }


    /**
     * 判断是否在应用内
     *
     * @param activity
     * @return
     */
    protected static boolean isTopActivity(Context activity) {
        // Returns true when any running process whose name equals the package name has foreground
        // importance. Processes with other names do not count.
        boolean isTop = false;
        String packageName = activity.getPackageName();
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks lists the app's own tasks even in the background, so the app is on top
        // only while its process is in the foreground.
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            if (packageName.equals(process.processName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                isTop = true;
            }
        }
        return isTop;
    }

    /**
     * Called on boot. It picks every preference whose key ends in "notifyId", which
     * CreateLocalNotification stores as the id followed by "notifyId" (for example "7notifyId"),
     * so that value must be an integer string.
     */
    public void resetLocalNotification(Context context) {
        SharedPreferences myPref = PreferenceManager.getDefaultSharedPreferences(context);
        Map<String, ?> preferences = myPref.getAll();
        for (Map.Entry<String, ?> entry : preferences.entrySet()) {
            if (entry.getKey().endsWith("notifyId")) {
                int notifyId = Integer.parseInt(entry.getValue().toString());
                long starttime = myPref.getLong(notifyId + "starttime", 0);
                long curtime = System.currentTimeMillis();
                // Remaining seconds are the stored delay minus the seconds elapsed since it was
                // set. For example, a delay of 3600 set 1000 s ago leaves 2600, which is
                // rescheduled. A missing start time of 0 makes the elapsed span huge and the
                // result negative, so that entry is skipped.
                int time = myPref.getInt(notifyId + "time", 0) - (int) ((curtime - starttime) / 1000);
                String notifyMsg = myPref.getString(notifyId + "notifyMsg", "");
                if (time > 0)
                    CreateLocalNotification(context, notifyMsg, time, notifyId);
            }
        }
    }


    /**
     * Schedules one notification the given number of seconds from now. Preference entries are
     * overwritten per id. The PendingIntent uses notifyId as its request code with
     * FLAG_UPDATE_CURRENT, so a second call with the same id replaces the earlier alarm and
     * message, while distinct ids coexist.
     */
    public static void CreateLocalNotification(Context context, String notifyMsg, int seconds, int notifyId) {
        //创建一个日历实例
        Calendar cal = Calendar.getInstance();
        //设置为当前系统时间
        cal.setTimeInMillis(System.currentTimeMillis());
        //seconds秒后
        cal.add(Calendar.SECOND, seconds);

        SharedPreferences myPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = myPref.edit();
        // Start time and delay are saved together so resetLocalNotification can compute the time
        // left. Rescheduling on boot rewrites both, restarting the countdown from the remaining
        // value.
        editor.putLong(notifyId + "starttime", System.currentTimeMillis());
        editor.putInt(notifyId + "time", seconds);
        editor.putInt(notifyId + "notifyId", notifyId);
        editor.putString(notifyId + "notifyMsg", notifyMsg);
        // commit writes synchronously, so the entries exist before the alarm is set.
        editor.commit();

        Intent intent = new Intent(context, LocalPushReceiver.class);
        intent.setClass(context, LocalPushReceiver.class);
        intent.putExtra("notifyId", notifyId);
        intent.putExtra("notifyMsg", notifyMsg);

        //获取PendingIntent
        PendingIntent pi = PendingIntent.getBroadcast(context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //设置通知的时间
        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pi);

    }
}
