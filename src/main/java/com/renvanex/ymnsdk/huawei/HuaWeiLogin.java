/*
 * Signs a player in with a Huawei ID, then fetches the current game player and reports the outcome
 * through HuaweiInterface.sendResult. login first tries silent sign-in, and on an ApiException it
 * starts the sign-in activity, whose result must be passed back into loginResult. Both paths end
 * in currentPlayerInfo, which stores the auth id and player in SignInCenter, starts the GAMEBEGIN
 * event, sets the pay-event user id, calls onLoginRepairOrder and sends result 102 with the
 * player's details. Failures send 105, or 106 for a fixed set of status codes. init must run
 * before login, because login uses the stored activity.
 */
package com.renvanex.ymnsdk.huawei;

import android.app.Activity;
import android.content.Intent;

import com.renvanex.ymnsdk.feature.YmnDataBuilder;
import com.renvanex.ymnsdk.util.Logger;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaWeiLogin {

    private static volatile HuaWeiLogin huaWeiLogin;
    private Activity activity;
    /**
     * Created by login and reused by signInIntent and loginOut. It is null until login runs, so
     * loginOut does nothing before that.
     */
    private HuaweiIdAuthService service;
    private HuaweiInterface huaweiInterface;
    private HuaWeiLogin(){
    }

    public static HuaWeiLogin getInstance() {
        if (huaWeiLogin == null) {
            synchronized (HuaWeiPay.class) {
                if (huaWeiLogin == null) {
                    huaWeiLogin = new HuaWeiLogin();
                }
            }
        }
        return huaWeiLogin;
    }

    public void init(HuaweiInterface huaweiInterface){
        this.activity = huaweiInterface.getActivity();
        this.huaweiInterface = huaweiInterface;
    }

    public void login(){
        // Builds the service from the game's default auth parameters. The same service later
        // supplies the sign-in intent.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        service = HuaweiIdAuthManager.getService(activity, authParams);
        Task<AuthHuaweiId> authHuaweiIdTask = service.silentSignIn();
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                Logger.i("signIn success");

                currentPlayerInfo(authHuaweiId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only an ApiException falls back to the sign-in page. Any other failure ends the
                // flow with no result sent.
                if (e instanceof ApiException) {
                    // Silent sign-in failed, fall back to the sign-in page.
                    Logger.i("signIn failed:"+((ApiException) e).getStatusCode());
                    signInIntent();
                }
            }
        });
    }

    private void signInIntent(){
        Intent intent = service.getSignInIntent();
        // The result comes back under ACTIVITY_RESULT_LOGIN, and loginResult is the method that
        // parses it.
        activity.startActivityForResult(intent, HuaweiInterface.ACTIVITY_RESULT_LOGIN);
    }

    public void loginResult(Intent data){
        // A missing result intent is reported as failure 105 without being parsed.
        if (data == null){
            Logger.i("signIn inetnt is null");
            huaweiInterface.sendResult(105,"signIn inetnt is null");
            return;
        }

        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                Logger.i("sign in success." + authHuaweiId);
                currentPlayerInfo(authHuaweiId);

            }
        }).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof ApiException) {
                            int status=((ApiException) e).getStatusCode();
                            Logger.i( " onActivityResult sign in failed, status: "+"登录失败"+status);

                            // The listed codes are sent as 106 with "login cancel" in the message,
                            // and any other status as 105 with "login fail". currentPlayerInfo
                            // applies the same split.
                            if (status==13||status==7004 ||status==7014 ||status==7021||status==2012){
                                huaweiInterface.sendResult(106,e.getMessage()+"login cancel"+status);
                            }else{
                                huaweiInterface.sendResult(105,e.getMessage()+"login fail"+status);
                            }

                        } else {
                            huaweiInterface.sendResult(105,e.getMessage()+"login fail");
                        }
                    }
                });
    }


    /**
     * Obtain login player information.
     */
    private void currentPlayerInfo(AuthHuaweiId authHuaweiId) {
        // The auth id is saved first because GameEvent.gameBegin, called on success, reads it from
        // SignInCenter.
        SignInCenter.get().updateAuthHuaweiId(authHuaweiId);
        Task<Player> task = Games.getPlayersClient(activity, authHuaweiId)
                .getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                // savePlayer must come before gameBegin, which returns early when no player is
                // saved.
                SignInCenter.get().savePlayer(player);
                GameEvent.getInstance().gameBegin();
                PayEeventUtils.setUserId(player.getPlayerId());
                huaweiInterface.onLoginRepairOrder();
                // The 102 result is sent last, after the player is stored and the GAMEBEGIN
                // request has started. The level is sent as a string.
                YmnDataBuilder.createJson(huaweiInterface)
                        .append("uid", player.getPlayerId())
                        .append("session",player.getPlayerSign())
                        .append("uname",player.getDisplayName())
                        .append("ts",player.getSignTs())
                        .append("playerLevel",player.getLevel()+"").append("version","v9").sendResult(102);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Logger.e("getPlayerInfo failed, status: " + apiException.getStatusCode());
                    int status=apiException.getStatusCode();
                    Logger.e("getPlayerInfo failed, status : 玩家信息失败  " + apiException.getStatusCode());

                    if (status==13||status==7004 ||status==7014 ||status==7021||status==2012){
                        huaweiInterface.sendResult(106,e.getMessage()+"login cancel"+status);
                    }else{
                        huaweiInterface.sendResult(105,e.getMessage()+"login fail"+status);
                    }
                } else {
                    huaweiInterface.sendResult(105,e.getMessage()+"login fail");
                }
            }
        });
    }
    /**
     * Signs out only if login created a service. SignInCenter is not touched here.
     */
    public void loginOut(){
        if (service!=null)
        service.signOut();
    }
}
