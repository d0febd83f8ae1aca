/*
 * Connects the host SDK's channel interface to Huawei Mobile Services for games: login, payment,
 * order repair, the buoy toolbar, update checks, game events and real-name checks. Setup runs
 * once, on whichever of onCreate or onContextChanged first supplies an Activity. It starts an HMS
 * client connection whose outcome, like every other result here, goes back to the host through
 * sendResult with an integer code. Payment keeps the current HuaWeiPay in a field, so later
 * ACTIVITY_RESULT_PAY and ACTIVITY_RESULT_PAY_XIEYI activity results act on that same order.
 * Real-name queries need the client connected; otherwise they start a reconnect and report failure
 * at once.
 */
package com.renvanex.ymnsdk.huawei;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.renvanex.ymnsdk.feature.plugin.YmnChannelInterface;
import com.renvanex.ymnsdk.feature.protocol.YFunction;
import com.renvanex.ymnsdk.feature.protocol.YPlugin;
import com.renvanex.ymnsdk.util.Logger;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.game.CertificateIntentResult;
import com.huawei.hms.support.api.game.HuaweiGame;
import com.huawei.hms.support.api.game.PlayerCertificationInfo;

import java.util.Map;

@YPlugin(entrance = YPlugin.Entrance.APPLICATION, strategy = YPlugin.Policy.FORCE)
public class HuaweiInterface extends YmnChannelInterface {

    public static final String HUAWEI_PAY_SECRET = "huawei_pay_secret";
    // 获取角色信息
    public static final int HUAWEI_GET_PLAYERINFO_SUCCESS = 100270017;
    public static final int HUAWEI_GET_PLAYERINFO_FAIL = 100270018;

    // 实名认证
    public static final int ACTIVITY_RESULT_REALNAME = 10027000;
    // 登录
    public static final int ACTIVITY_RESULT_LOGIN = 10027001;
    // 支付
    public static final int ACTIVITY_RESULT_PAY = 10027002;
    // 支付
    public static final int ACTIVITY_RESULT_PAY_XIEYI = 10027005;
    // 获取实名信息成功成年
    public static final int ACTIVITY_GET_REALNAME_ADULT = 100270013;
    // 获取实名信息成功未成年
    public static final int ACTIVITY_GET_REALNAME_CHILD = 100270014;
    // 获取实名信息成功未实名认证
    public static final int ACTIVITY_GET_REALNAME_NO_VERIFIED = 100270015;
    // 获取实名信息失败
    public static final int ACTIVITY_GET_REALNAME_FAILED = 100270016;
    // 验证实名信息成功
    public static final int ACTIVITY_VERIFIED_REALNAME_SUCCESS = 100270011;
    // 验证实名信息失败
    public static final int ACTIVITY_VERIFIED_REALNAME_FAIL = 100270012;
    // 华为服务连接成功
    public static final int ACTIVITY_SEVICE_CONNECT_SUCCESS = 100270008;
    // 华为服务连接失败
    public static final int ACTIVITY_SEVICE_CONNECT_FAIL = 100270009;
    //获取huawei版本号
    public static final int ACTIVITY_GET_VERSION_SUCCESS = 100270010;

    /**
     * Built once by initHuaWeiService and null before that. Every use checks for null first.
     */
    private HuaweiApiClient apiClient;

    /**
     * Replaced by each pay() call and null before the first one. onActivityResult and
     * buyIntentWithPrice act on whichever order was created last, so a second pay() before the
     * first returns redirects them to the new order.
     */
    private HuaWeiPay pay;
    /**
     * Null until init() runs; showToolBar and hideToolBar skip the float window while it is null.
     */
    private BuoyClient buoyClient;

    /**
     * Only a Context is available here, so this just registers the pay-event helper and hands HMS
     * the Application. An exception from setApplication is logged and swallowed, so onInit still
     * returns normally.
     */
    @Override
    public void onInit(Context context) {
        super.onInit(context);
        PayEeventUtils.onInit(this);
        try {
            HuaweiMobileServicesUtil.setApplication((Application) context.getApplicationContext());
        } catch (Exception e) {
            Logger.i("HuaweiInterface is " + e.getMessage());
        }
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        Logger.i("ymnsdk onCreate");
        // onCreate and onContextChanged carry the same setup block, and isInited makes it run only
        // on whichever arrives first. checkUpdate comes after the flag is set, so an update dialog
        // cannot re-enter setup through this path.
        if (!isInited) {
            Logger.i("ymnsdk onCreate1");
            // init() and initHuaWeiService() read getActivity(), so they must run after super has
            // stored the Activity.
            init();
            initHuaWeiService();
            HuaWeiLogin.getInstance().init(this);
            GameEvent.getInstance().init(this);
            isInited = true;
            checkUpdate();
        }
    }

    /**
     * Runs on every context switch. Only an Activity context goes further, because the setup below
     * needs getActivity().
     */
    @Override
    public void onContextChanged(Context context) {
        super.onContextChanged(context);
        if (context instanceof Activity) {
            Logger.i("ymnsdk onContextChanged");
            // These two results are sent on every switch to an Activity, whether or not setup has
            // already run.
            sendResult(100,null);
            sendResult(205,null);
            if (!isInited) {
                Logger.i("ymnsdk onContextChanged1");
                init();
                initHuaWeiService();
                HuaWeiLogin.getInstance().init(this);
                GameEvent.getInstance().init(this);
                isInited = true;
                checkUpdate();
            }
        }
    }

    /**
     * Never reset in this class, so the setup block runs at most once per instance.
     */
    private boolean isInited = false;

    /**
     * Initializes the JOS apps client and fetches the buoy client for the current Activity.
     * Without this, buoyClient stays null and the toolbar calls do nothing.
     */
    private void init() {
        JosAppsClient appsClient = JosApps.getJosAppsClient(getActivity(), null);
        appsClient.init();
        buoyClient = Games.getBuoyClient(getActivity());
        Logger.i("初始化成功 | init success");

    }

    /**
     * Builds the client with the game API and with callbacks that forward connection outcomes as
     * ACTIVITY_SEVICE_CONNECT_SUCCESS or ACTIVITY_SEVICE_CONNECT_FAIL, then starts connecting
     * right away. A second call would replace apiClient with a new instance.
     */
    private void initHuaWeiService() {
        apiClient = new HuaweiApiClient.Builder(getContext())
                .addApi(HuaweiGame.GAME_API)
                .addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected() {
                        Logger.i("connect成功");
                        sendResult(ACTIVITY_SEVICE_CONNECT_SUCCESS,"connect成功");
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        Logger.i("onConnectionSuspended ------" + i);
                        // A suspension is reported with the failure code, with the cause number
                        // appended; for example, cause 2 gives "connect失败2".
                        sendResult(ACTIVITY_SEVICE_CONNECT_FAIL, "connect失败" + i);
                    }
                })
                .addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        // The message carries both the SDK text and the numeric error, in the form
                        // "connect失败|<message>,code=<code>".
                        HuaweiInterface.this.sendResult(ACTIVITY_SEVICE_CONNECT_FAIL, "connect失败|" + connectionResult.getErrorMessage() + ",code="+connectionResult.getErrorCode());
                        Logger.i("onConnectionFailed ------" + connectionResult.getErrorMessage() + "--code:" + connectionResult.getErrorCode());
                    }
                })
                .build();
        huaweiServiceConnect();
    }

    @YFunction(name = "huawei_sevice_connect")
    public void huaweiServiceConnect() {
        if (apiClient != null) {
            apiClient.connect(getActivity());
        } else {
            sendResult(ACTIVITY_SEVICE_CONNECT_FAIL, "connect失败 apiClient is null");
            Logger.i("apiClient is null");
        }
    }

    @Override
    public void login() {
        HuaWeiLogin.getInstance().login();
    }

    /**
     * 订单回调，活动回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes each returning screen by its request code. Codes other than the four constants
        // here are left to the super call alone.
        if (requestCode == ACTIVITY_RESULT_LOGIN) {
            HuaWeiLogin.getInstance().loginResult(data);
        } else if (requestCode == ACTIVITY_RESULT_PAY) {
            // Pairs with the PayTimer begin call in onResume. It runs before the null check, so it
            // also ends when no order is held.
            PayTimer.__fixNoPayCallbackBugEnd();
            try {
                // 201 is the failure code this class reports on every pay and repair error path.
                // Each path here also closes the tips dialog that pay() opened.
                if (pay != null) {
                    pay.buyResult(data, getActivity());
                } else {
                    TipsDialogUtils.getInstance().cancel();
                    sendResult(201, "ACTIVITY_RESULT_PAY:return is null");
                }
            } catch (Exception e) {
                TipsDialogUtils.getInstance().cancel();
                sendResult(201, "pay:" + e.getMessage());
            }

        } else if (requestCode == ACTIVITY_RESULT_PAY_XIEYI) {
            try {
                if (pay != null) {
                    pay.xieyiPay(data, getActivity());
                } else {
                    TipsDialogUtils.getInstance().cancel();
                    sendResult(201, "ACTIVITY_RESULT_PAY_XIEYI return is null");
                }
            } catch (Exception e) {
                TipsDialogUtils.getInstance().cancel();
                sendResult(201, "pay:" + e.getMessage());
            }
        } else if (requestCode == ACTIVITY_RESULT_REALNAME) {
            // The real-name screen has closed, so the status is queried again instead of reading
            // resultCode. The host then receives the current state through getRealName's codes.
            getVerifyRealNameInfo();
        }
    }


    @Override
    @YFunction(name = "showToolBar")
    public void showToolBar() {
        // onResume calls this, so it must tolerate the time before init() has set buoyClient.
        if (buoyClient != null) {
            buoyClient.showFloatWindow();
        }
    }

    @Override
    @YFunction(name = "hideToolBar")
    public void hideToolBar() {
        if (buoyClient != null) {
            buoyClient.hideFloatWindow();
        }
    }

    /**
     * Shows a waiting dialog, builds a new HuaWeiPay for this order and has it check billing
     * support against the current Activity. The dialog stays open on success and is closed on
     * every failure path, including a failure in the HuaWeiPay constructor.
     */
    @Override
    public void pay(Map<String, String> data) {
        TipsDialogUtils.getInstance().show(getActivity());
        try {
            pay = new HuaWeiPay(this, data);
            pay.isBillingSupported(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            TipsDialogUtils.getInstance().cancel();
            sendResult(201, "pay:" + e.getMessage());
            Logger.i("测试：" + e.getMessage());
        }
    }

    /**
     * Continues the stored order. It reports e.getCause(), so an exception without a cause gives
     * "buyIntentWithPrice pay null".
     */
    public void buyIntentWithPrice() {
        try {
            if (pay != null) {
                pay.buyIntentWithPrice(getActivity());
            } else {
                TipsDialogUtils.getInstance().cancel();
                sendResult(201, "buyIntentWithPrice pay is null");
            }
        } catch (Exception e) {
            TipsDialogUtils.getInstance().cancel();
            sendResult(201, "buyIntentWithPrice pay " + e.getCause());
        }

    }

    private static final String REPAIR_ORDER = "repair_order";

    /**
     * Each repair variant builds a RepairOrder whose PayCallback is tagged with where the repair
     * came from, then runs it on the current Activity. This host-callable form uses the
     * FROM_CLIENT tag and, unlike the overloads below that take a string, does not close the tips
     * dialog on failure.
     */
    @YFunction(name = REPAIR_ORDER)
    public void onRepairOrder() {
        try {
            RepairOrder repair = new RepairOrder(new PayCallback(this, PayCallback.FROM_CLIENT));
            repair.repair(getActivity());
        } catch (Exception e) {
            sendResult(201, "REPAIR_ORDER " + e.getCause());
        }
    }

    /**
     * Not exposed as a YFunction. The caller's string becomes the PayCallback source instead of a
     * fixed tag.
     */
    public void onRepairOrder(String str) {
        try {
            RepairOrder repair = new RepairOrder(new PayCallback(this, str));
            repair.repair(getActivity());
        } catch (Exception e) {
            TipsDialogUtils.getInstance().cancel();
            sendResult(201, "onRepairOrder:" + str + e.getMessage());
        }
    }

    /**
     * Uses the FROM_PAY_NO_CALLBACK tag and passes productCode through to repair, instead of
     * running the plain repair(Activity).
     */
    public void onRepairOrderNoCallBack(String productCode) {
        try {
            RepairOrder repair = new RepairOrder(new PayCallback(this, PayCallback.FROM_PAY_NO_CALLBACK));
            repair.repair(getActivity(), productCode);
        } catch (Exception e) {
            TipsDialogUtils.getInstance().cancel();
            sendResult(201, "onRepairOrderNoCallBack:" + e.getMessage());
        }
    }
    /**
     * Uses the FROM_LOGIN tag. Like the no-argument form, its failure path sends 201 without
     * closing the tips dialog.
     */
    public void onLoginRepairOrder() {
        try {
            RepairOrder repair = new RepairOrder(new PayCallback(this, PayCallback.FROM_LOGIN));
            repair.repair(getActivity());
        } catch (Exception e) {
            sendResult(201, "onRepairOrder:FROM_LOGIN" + e.getMessage());
        }
    }


    /**
     * Combines a caller-given source string with a productCode and passes both to the RepairOrder
     * and its PayCallback.
     */
    @YFunction(name = "onRepairOrderWithProductId")
    public void onRepairOrderWithProductId(String str, String productCode) {
        try {
            RepairOrder repair = new RepairOrder(new PayCallback(this, str));
            repair.repair(getActivity(), productCode);
        } catch (Exception e) {
            TipsDialogUtils.getInstance().cancel();
            sendResult(201, "onRepairOrder:FROM_LOGIN" + e.getMessage());
        }
    }




    /**
     * Shows the buoy and begins the PayTimer each time the Activity resumes; the end call comes
     * when a pay screen returns to onActivityResult. onPause hides the buoy again.
     */
    @Override
    public void onResume() {
        super.onResume();
        showToolBar();
        PayTimer.__fixNoPayCallbackBugBegin();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideToolBar();
    }
    
    /**
     * The host uses these names to reach the YFunction methods below.
     */
    private static final String HUAWEI_GET_GAME_BEGIN = "huawei_get_begin";
    private static final String HUAWEI_GET_GAME_END = "huawei_get_end";
    private static final String HUAWEI_GET_PLAYERINFO = "huawei_get_playerinfo";
    private static final String HUAWEI_VERIFIED_REALNAME = "huawei_verified_realname";
    private static final String HUAWEI_GET_REALNAME = "huawei_get_realname";
    private static final String HUAWEI_UPDATA_APK = "huawei_updata_apk";
    private static final String HUAWEI_GET_VERSION = "huawei_get_version";


	// 开始游戏
    @YFunction(name = HUAWEI_GET_GAME_BEGIN)
    public void gameBegin() {
        // GameEvent gets this instance during the one-time setup, so these calls rely on setup
        // having run.
        GameEvent.getInstance().gameBegin();

    }

    // 结束游戏
    @YFunction(name = HUAWEI_GET_GAME_END)
    public void gameEnd() {
        GameEvent.getInstance().gameEnd();

    }

    // 获取额外信息
    @YFunction(name = HUAWEI_GET_PLAYERINFO)
    public void getPlayerInfo() {
        GameEvent.getInstance().gamePlayExtra();

    }

    /**
     * 检查更新
     */
    @YFunction(name = HUAWEI_UPDATA_APK)
    public void checkUpdate() {
        // Runs at the end of setup and also on host request. The outcome is handled by
        // HuaweiUpdataCallback for the current Activity.
        AppUpdateClient client = JosApps.getAppUpdateClient(this.getActivity());
        client.checkAppUpdate(getContext(), new HuaweiUpdataCallback(this.getActivity()));
    }

    /**
     * 取华为账号服务（com.huawei.hwid）的版本
     */
    @YFunction(name = HUAWEI_GET_VERSION)
    public String getHuaweiVerison() {
        // The value is both returned and sent to the host. When the package is absent, the empty
        // string is still sent with the success code.
        String huaweiVerison = HuaweiUtils.getHuaweiVerison(getActivity());
        sendResult(ACTIVITY_GET_VERSION_SUCCESS,huaweiVerison);
        return huaweiVerison;
    }
    /**
     * 获取实名信息
     */
    @Override
    @YFunction(name = "get_verify_realname_info")
    public void getVerifyRealNameInfo() {
        // Called by the host and also after the real-name screen closes. It only queries and never
        // opens the certification screen.
        super.getVerifyRealNameInfo();
        getRealName();
    }

    /**
     * 显示认证界面
     */
    @Override
    @YFunction(name = "show_verify_realname")
    public void showVerifyRealName() {
        // Both this and getAndShowVerifyRealName call verifiedRealName after super, which opens
        // the certification screen only for an unverified user.
        super.showVerifyRealName();
        verifiedRealName();
    }

    /**
     * 获取显示
     */
    @Override
    @YFunction(name = "get_show_verify_realname")
    public void getAndShowVerifyRealName() {
        super.getAndShowVerifyRealName();
        verifiedRealName();
    }

    /**
     * 实名认证查询。
     * 该接口只能获取到是否实名信息，小于18岁信息
     */
    @YFunction(name = HUAWEI_GET_REALNAME)
    public void getRealName() {

        // Each outcome goes out twice: once under an ACTIVITY_GET_REALNAME_* constant and once
        // under a second numeric code. With no connection, one reconnect starts and failure is
        // sent at once, so the caller must ask again after ACTIVITY_SEVICE_CONNECT_SUCCESS.
        if (apiClient != null && apiClient.isConnected()) {
            PendingResult<PlayerCertificationInfo> result = HuaweiGame.HuaweiGameApi.getPlayerCertificationInfo(apiClient);
            result.setResultCallback(new ResultCallback<PlayerCertificationInfo>() {
                @Override
                public void onResult(final PlayerCertificationInfo playerCertificationInfo) {
                    if (playerCertificationInfo == null) {
                        sendResult(ACTIVITY_GET_REALNAME_FAILED, "获取实名信息失败");
                        sendResult(999900016,"获取实名信息失败");
                        return;
                    }
                    Status status = playerCertificationInfo.getStatus();
                    if (status == null) {
                        sendResult(ACTIVITY_GET_REALNAME_FAILED, "获取实名信息状态失败");
                        sendResult(999900016,"获取实名信息状态失败");
                        return;
                    }
                    int statusCode = status.getStatusCode();

                    // Status code 0 means success. hasAdault() then picks the branch: -1 sends
                    // NO_VERIFIED, 0 sends CHILD and 1 sends ADULT; any other value sends nothing.
                    if (statusCode == 0) {
                        if (playerCertificationInfo.hasAdault() == -1) {
                            //可返回客户游戏实名认证页面进行认证；
                            sendResult(ACTIVITY_GET_REALNAME_NO_VERIFIED, playerCertificationInfo.hasAdault() + "|该用户未实名验证");
                            sendResult(999900015,playerCertificationInfo.hasAdault() + "|该用户未实名验证");
                        } else if (playerCertificationInfo.hasAdault() == 0) {
                            sendResult(ACTIVITY_GET_REALNAME_CHILD, playerCertificationInfo.hasAdault() + "|该用户未成年");
                            sendResult(999900014,playerCertificationInfo.hasAdault() + "|该用户未成年");
                        } else if (playerCertificationInfo.hasAdault() == 1) {
                            sendResult(ACTIVITY_GET_REALNAME_ADULT, playerCertificationInfo.hasAdault() + "|该用户已成年");
                            sendResult(999900013,playerCertificationInfo.hasAdault() + "|该用户已成年");
                        }
                    } else {
                        // A nonzero status is sent with its number in front; for example, 7 gives
                        // "7|获取实名信息错误".
                        sendResult(ACTIVITY_GET_REALNAME_FAILED, statusCode + "|获取实名信息错误");
                        sendResult(999900016,statusCode + "|获取实名信息错误");
                    }
                }
            });
        } else {
            if (apiClient != null) {
                apiClient.connect(this.getActivity());
            }
            sendResult(ACTIVITY_VERIFIED_REALNAME_FAIL, "连接华为服务失败");
            sendResult(999900016,"连接华为服务失败");
        }
    }

    /**
     * 验证实名信息
     */
    @YFunction(name = HUAWEI_VERIFIED_REALNAME)
    public void verifiedRealName() {
        // Runs the same query as getRealName, but failures use ACTIVITY_VERIFIED_REALNAME_FAIL,
        // and the minor and adult branches reuse the ACTIVITY_GET_REALNAME_* codes. An unverified
        // user gets the certification screen instead of a result code.
        if (apiClient != null && apiClient.isConnected()) {
            PendingResult<PlayerCertificationInfo> result = HuaweiGame.HuaweiGameApi.getPlayerCertificationInfo(apiClient);
            result.setResultCallback(new ResultCallback<PlayerCertificationInfo>() {
                @Override
                public void onResult(final PlayerCertificationInfo playerCertificationInfo) {
                    if (playerCertificationInfo == null) {
                        sendResult(ACTIVITY_VERIFIED_REALNAME_FAIL, "获取实名信息失败");
                        sendResult(999900016,"获取实名信息失败");
                        return;
                    }
                    Status status = playerCertificationInfo.getStatus();
                    if (status == null) {
                        sendResult(ACTIVITY_VERIFIED_REALNAME_FAIL, "获取实名信息状态失败");
                        sendResult(999900016,"获取实名信息状态失败");
                        return;
                    }
                    int statusCode = status.getStatusCode();

                    if (statusCode == 0) {
                        // Requests the certification intent. When it returns, onActivityResult
                        // re-queries through getVerifyRealNameInfo.
                        if (playerCertificationInfo.hasAdault() == -1) {
                            //可返回客户游戏实名认证页面进行认证；
                            HuaweiGame.HuaweiGameApi.getPlayerCertificationIntent(apiClient).setResultCallback(new ResultCallback<CertificateIntentResult>() {
                                @Override
                                public void onResult(CertificateIntentResult certificateIntentResult) {
                                    if (certificateIntentResult == null) {
                                        sendResult(ACTIVITY_VERIFIED_REALNAME_FAIL, "拉起实名界面失败");
                                        sendResult(999900012,"拉起实名界面失败");
                                        return;
                                    }
                                    if(certificateIntentResult.getStatus() == null){
                                        sendResult(ACTIVITY_VERIFIED_REALNAME_FAIL, "拉起实名界面失败");
                                        sendResult(999900012,"拉起实名界面失败");
                                        return;
                                    }
                                    // Only status 0 launches the screen; any other status sends no
                                    // result from this callback.
                                    if (certificateIntentResult.getStatus().getStatusCode() == 0) {
                                        Intent certificationIntent = certificateIntentResult.getCertificationIntent();
                                        // Started from the current Activity with
                                        // ACTIVITY_RESULT_REALNAME, which is what routes its
                                        // result back to onActivityResult.
                                        HuaweiInterface.this.getActivity().startActivityForResult(certificationIntent, ACTIVITY_RESULT_REALNAME);
                                    }
                                }
                            });
                        } else if (playerCertificationInfo.hasAdault() == 0) {
                            sendResult(ACTIVITY_GET_REALNAME_CHILD, playerCertificationInfo.hasAdault() + "|该用户已实名,未成年");
                            sendResult(999900014,playerCertificationInfo.hasAdault() + "|该用户已实名，未成年");
                        } else if (playerCertificationInfo.hasAdault() == 1) {
                            sendResult(ACTIVITY_GET_REALNAME_ADULT, playerCertificationInfo.hasAdault() + "|该用户已实名，成年");
                            sendResult(999900013,playerCertificationInfo.hasAdault() + "|该用户已实名，成年");
                        }
                    } else {
                        sendResult(ACTIVITY_VERIFIED_REALNAME_FAIL, statusCode + "|获取实名信息状态错误");
                        sendResult(999900016,statusCode + "|获取实名信息状态错误");
                    }
                }
            });
        } else {
            if (apiClient != null) {
                apiClient.connect(this.getActivity());
            }
            sendResult(ACTIVITY_VERIFIED_REALNAME_FAIL, "连接华为服务失败");
            sendResult(999900016,"连接华为服务失败");
        }
    }

    @Override
    public String getPluginId() {
        // The request codes and result constants in this class all begin with this id.
        return "10027";
    }

    @Override
    public int getPluginVersion() {
        return 90;
    }

    @Override
    public String getSdkVersion() {
        return "4.0.3.300";
    }

    @Override
    public String getPluginName() {
        return "huawei";
    }

}
