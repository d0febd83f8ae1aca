/*
 * Checks scheduling of local notifications: CreateLocalNotification sets an alarm, and the alarm
 * posts the message only when the app is not in the foreground. A boot broadcast sets alarms again
 * from start times kept in the default shared preferences. Each test registers a launcher
 * activity, fires alarms by hand and idles the main looper so queued work runs before the
 * assertions.
 */
package com.bf.sysfunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LocalPushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ActivityManager activities = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    @Before
    public void installLauncher() {
        // Registers an activity answering MAIN with the LAUNCHER category, as an installed app
        // has.
        ComponentName main = new ComponentName(app, "Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        // Sending the PendingIntent delivers the alarm's broadcast; idling the main looper lets
        // the receiver finish before the caller asserts.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void inForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        // The importance of the app's own process is what the tests vary to put the app in front
        // or behind.
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(activities).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void alarmPostsTheMessageUnderItsIdWhenTheAppIsNotOnTop() throws Exception {
        // In the background the platform still lists the app's own task.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app.getPackageName(), "Main");
        shadowOf(activities).setTasks(Collections.singletonList(task));
        inForeground(false);
        // now is taken before scheduling, so 60 seconds should trigger near now + 60000 ms,
        // allowing one second for the time the test itself takes.
        long now = System.currentTimeMillis();
        LocalPushReceiver.CreateLocalNotification(app, "Come back", 60, 7);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(now + 60000, alarm.triggerAtTime, 1000);

        fire(alarm);
        // The last argument, 7, is the id the notification is posted under; its title is the app's
        // label and its text is the message.
        Notification posted = shadowOf(notifications).getNotification(7);
        assertNotNull(posted);
        assertEquals(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString(),
                posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back", posted.extras.getString(Notification.EXTRA_TEXT));

        // With the app on top nothing is posted.
        notifications.cancelAll();
        inForeground(true);
        LocalPushReceiver.CreateLocalNotification(app, "Come back", 60, 7);
        fire(alarms.getNextScheduledAlarm());
        assertNull(shadowOf(notifications).getNotification(7));
    }

    @Test
    public void bootSetsAgainOnlySchedulesWithTimeLeft() {
        LocalPushReceiver.CreateLocalNotification(app, "soon", 30, 1);
        LocalPushReceiver.CreateLocalNotification(app, "later", 600, 2);
        // The loop body is empty because getNextScheduledAlarm removes each alarm it returns, so
        // this drains both.
        while (alarms.getNextScheduledAlarm() != null) {
            // The reboot clears the alarms.
        }
        // Both were scheduled a minute before the reboot.
        SharedPreferences.Editor saved = PreferenceManager.getDefaultSharedPreferences(app).edit();
        // Start times are kept under "<id>starttime"; both are set 60 s back.
        saved.putLong("1starttime", System.currentTimeMillis() - 60000);
        saved.putLong("2starttime", System.currentTimeMillis() - 60000);
        saved.commit();

        // "soon" had 30 s, so 30 − 60 leaves no time and it is not set again. "later" had 600 s,
        // leaving 540 s, so the one new alarm lands at now + 540000 ms.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(System.currentTimeMillis() + 540000, alarm.triggerAtTime, 1000);
        // No second alarm exists: the expired schedule is dropped, not fired at once.
        assertNull(alarms.getNextScheduledAlarm());
    }
}
