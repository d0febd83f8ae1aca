package com.renvanex.ymnsdk.huawei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.huawei.hms.stub.HmsDevice;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's steps shared by the tests: the device, the app's activity and the loader.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PluginHost {

    protected final List<Integer> codes = new ArrayList<>();
    protected final List<String> messages = new ArrayList<>();
    protected Application app;
    protected Activity activity;
    protected HuaweiInterface plugin;

    @Before
    public void resetDevice() throws Exception {
        HmsDevice.reset();
        // The plug-in's singletons outlive a test in Robolectric's sandbox.
        for (Class<?> type : new Class<?>[] {HuaWeiLogin.class, GameEvent.class, TipsDialogUtils.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        SignInCenter.get().savePlayer(null);
        SignInCenter.get().updateAuthHuaweiId(null);
        PayTimer.__fixNoPayCallbackBugEnd();
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin = new HuaweiInterface();
        plugin.setResultListener((code, msg) -> {
            codes.add(code);
            messages.add(msg);
        });
    }

    /** Installs HMS Core with that version, or leaves it missing when null, then loads the plug-in. */
    protected void start(String hmsVersion) {
        if (hmsVersion != null) {
            PackageInfo hms = new PackageInfo();
            hms.packageName = "com.huawei.hwid";
            hms.versionName = hmsVersion;
            shadowOf(app.getPackageManager()).installPackage(hms);
        }
        plugin.onInit(app);
        plugin.onCreate(activity);
    }

    /** Starts with HMS Core, signs the device's account in through the sign-in screen. */
    protected void startSignedIn() {
        HmsDevice.playerId = "p1";
        HmsDevice.displayName = "Ann";
        HmsDevice.level = 7;
        start("5.0.0");
        plugin.login();
        finishScreens();
        codes.clear();
        messages.clear();
    }

    /** Each screen started for a result hands its Intent back, then the app resumes. */
    protected void finishScreens() {
        ShadowActivity.IntentForResult screen;
        while ((screen = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            plugin.onActivityResult(screen.requestCode, Activity.RESULT_OK, screen.intent);
            plugin.onResume();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** Runs the main looper until done (answers from a server come on another thread). */
    protected void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected void awaitAny(int... wanted) throws InterruptedException {
        await(() -> Arrays.stream(wanted).anyMatch(codes::contains));
    }

    protected int lastCode() {
        return codes.get(codes.size() - 1);
    }

    protected String lastMessage() {
        return messages.get(messages.size() - 1);
    }
}
