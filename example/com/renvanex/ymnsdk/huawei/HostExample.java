/*
 * Drives the plug-in end to end under Robolectric, as a host app would. System properties describe
 * the device: an HMS package with its version, a stub account, and the realname and store flags. A
 * launcher activity is then set up, and the plug-in is initialised, created and resumed in that
 * order. Each ";"-separated entry of the calls property runs either as a built-in command or as an
 * @YFunction method looked up by name. After startup and after each call, settle plays out what
 * Android would do next and prints results and new notifications on standard output.
 */
package com.renvanex.ymnsdk.huawei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.bf.sysfunc.LocalPushReceiver;
import com.huawei.hms.stub.HmsDevice;
import com.renvanex.ymnsdk.feature.protocol.YFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Plays the host's part for the plug-in under Robolectric: the device, the app and the loader,
 * then each call of -Dcalls. Not a test: it asserts nothing and mvn test does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * Notifications already printed; settle prints a posted notification only when adding it here
     * reports it as new, so one still active on a later settle is not printed again.
     */
    private final Set<Notification> shown = new HashSet<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device.
        String version = System.getProperty("hms.version");
        // Without hms.version, no package named com.huawei.hwid is installed at all.
        if (version != null) {
            PackageInfo hms = new PackageInfo();
            hms.packageName = "com.huawei.hwid";
            hms.versionName = version;
            shadowOf(app.getPackageManager()).installPackage(hms);
        }
        String account = System.getProperty("hms.account");
        if (account != null) {
            // hms.account is "playerId,displayName,level": "p1,Ann,7" sets p1, Ann and 7. Fewer
            // than three parts throws ArrayIndexOutOfBoundsException, and a non-numeric level
            // throws NumberFormatException.
            String[] parts = account.split(",");
            HmsDevice.playerId = parts[0];
            HmsDevice.displayName = parts[1];
            HmsDevice.level = Integer.parseInt(parts[2]);
        }
        // Both flags are -1 when their property is unset.
        HmsDevice.realName = Integer.parseInt(System.getProperty("hms.realname", "-1"));
        HmsDevice.storeVersion = Integer.parseInt(System.getProperty("hms.store_version", "-1"));

        // The app: its launcher activity, with Android's log on standard output.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName launcher = activity.getComponentName();
        // An activity answering MAIN with the LAUNCHER category lets a lookup of the app's
        // launcher activity find this one.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);

        // The loader.
        HuaweiInterface plugin = new HuaweiInterface();
        // Every result the plug-in reports is printed as "result <code> <msg>".
        plugin.setResultListener((code, msg) -> System.out.println("result " + code + " " + msg));
        plugin.onInit(app);
        plugin.onCreate(activity);
        plugin.onResume();
        settle(app, activity, plugin);

        // calls looks like "login;pay T1 {json};notify 60 7 Come back". Each entry is trimmed and
        // split on single spaces, and its first word chooses the action. If calls is unset, the
        // split gives one empty entry, which the first branch skips.
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split(" ");
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            // Empty entries, such as from ";;" or a trailing ";", do nothing and are not followed
            // by settle.
            if (words[0].isEmpty()) {
                continue;
            } else if (words[0].equals("login")) {
                plugin.login();
            } else if (words[0].equals("pay")) {
                Map<String, String> order = new HashMap<>();
                order.put("trade_code", args[0]);
                // A split limit of 3 keeps everything after the trade code whole, spaces included,
                // so "pay T1 {"a": 1}" gives client_callback {"a": 1}.
                order.put("client_callback", call.trim().split(" ", 3)[2]);
                plugin.pay(order);
            } else if (words[0].equals("notify")) {
                // A limit of 4 keeps the message whole: "notify 60 7 Come back" passes "Come back"
                // with 60 and 7 as the two ints.
                String message = call.trim().split(" ", 4)[3];
                LocalPushReceiver.CreateLocalNotification(app, message, Integer.parseInt(args[0]),
                        Integer.parseInt(args[1]));
            } else if (words[0].equals("boot")) {
                app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            } else {
                // Any other first word is taken as an @YFunction name, and the remaining words are
                // passed as String arguments.
                callFunction(plugin, words[0], args);
            }
            // Settling after each call lets the screens, delays and alarms it started play out
            // before the next call.
            settle(app, activity, plugin);
        }
    }

    /** Finds the method by its @YFunction name, as the host does. */
    private static void callFunction(HuaweiInterface plugin, String name, String[] args) throws Exception {
        // getMethods lists only public methods, inherited ones included. The first method whose
        // annotation name and parameter count both match is invoked with the words as Strings. If
        // none matches, only "no function" is printed.
        for (Method method : plugin.getClass().getMethods()) {
            YFunction function = method.getAnnotation(YFunction.class);
            if (function != null && function.name().equals(name) && method.getParameterCount() == args.length) {
                method.invoke(plugin, (Object[]) args);
                return;
            }
        }
        System.out.println("no function " + name);
    }

    /** What Android would do next: results of started screens, delays, alarms, notifications. */
    private void settle(Application app, Activity activity, HuaweiInterface plugin) throws Exception {
        // Repeats passes until one finds neither a started screen nor an alarm, because answering
        // a screen or firing an alarm can start further ones.
        ShadowActivity shadow = shadowOf(activity);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        boolean more = true;
        while (more) {
            more = false;
            ShadowActivity.IntentForResult screen;
            while ((screen = shadow.getNextStartedActivityForResult()) != null) {
                // Returns the started intent itself as RESULT_OK data, then resumes the plug-in as
                // if it had come back from that screen.
                plugin.onActivityResult(screen.requestCode, Activity.RESULT_OK, screen.intent);
                plugin.onResume();
                more = true;
            }
            // Advances the main looper four seconds of virtual time, so work posted with delays up
            // to that length runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            ShadowAlarmManager.ScheduledAlarm alarm;
            // getNextScheduledAlarm removes the alarm it returns, so each alarm fires once.
            while ((alarm = alarms.getNextScheduledAlarm()) != null) {
                // By the time an alarm fires the user has left the app.
                ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
                process.processName = app.getPackageName();
                // Cached importance for the app's own process makes code that checks importance
                // see the app in the background.
                process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
                shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                        .setProcesses(Collections.singletonList(process));
                alarm.operation.send();
                more = true;
            }
            // Runs what the fired alarms queued on the main thread before the next pass checks for
            // more.
            shadowOf(Looper.getMainLooper()).idle();
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each new active notification is printed as "notification <id> <title>: <text>".
        for (StatusBarNotification posted : notifications.getActiveNotifications()) {
            if (shown.add(posted.getNotification())) {
                Notification n = posted.getNotification();
                System.out.println("notification " + posted.getId() + " " + n.extras.getString(Notification.EXTRA_TITLE)
                        + ": " + n.extras.getString(Notification.EXTRA_TEXT));
            }
        }
    }
}
