/*
 * Reports game session start and end to the Huawei games player-event API and queries the player's
 * extra info for the current session. gameBegin submits a GAMEBEGIN event with a fresh random id
 * and, on success, keeps the transactionId from the JSON reply in sessionId. gameEnd and
 * gamePlayExtra both need that id, so they do their work only after a successful gameBegin. All
 * three read the signed-in player and auth id from SignInCenter and the activity from the
 * interface passed to init, which must run first. The instance is a lazily created singleton, so
 * sessionId is shared by every caller.
 */
package com.renvanex.ymnsdk.huawei;

import android.text.TextUtils;

import com.renvanex.ymnsdk.util.Logger;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GameEvent {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile GameEvent gameEvent;
    /**
     * Set asynchronously by the GAMEBEGIN success callback. It stays null until then, and gameEnd
     * does not clear it.
     */
    private String sessionId;
    private HuaweiInterface huaweiInterface;

    private GameEvent(){ }
    public static GameEvent getInstance() {
        if (gameEvent == null) {
            synchronized (GameEvent.class) {
                if (gameEvent == null) {
                    gameEvent = new GameEvent();
                }
            }
        }
        return gameEvent;
    }

    public void init(HuaweiInterface huaweiInterface){
        this.huaweiInterface = huaweiInterface;

    }

    public void gameBegin(){

        // Does nothing without a saved player. HuaWeiLogin.currentPlayerInfo saves the player just
        // before it calls this.
        if (SignInCenter.get().getPlayer() == null) {
            Logger.i("Player is null");
            return;
        }
        // This UUID is only the event id sent with GAMEBEGIN. The session id used later comes from
        // the server's reply.
        String uuid = UUID.randomUUID().toString();
        // Call the method of PlayersClient to submit a player event.
        Games.getPlayersClient(huaweiInterface.getActivity(), SignInCenter.get().getAuthHuaweiId())
                .submitPlayerEvent(SignInCenter.get().getPlayer().getPlayerId(), uuid, "GAMEBEGIN")
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String jsonRequest) {
                        // A null reply leaves any earlier sessionId in place.
                        if (null == jsonRequest) {
                            Logger.i("jsonRequest is null");
                            Logger.i("GameEvent"+"jsonRequest is null");
                            return;
                        }
                        try {
                            // Keep the transaction id for the matching GAMEEND event.
                            JSONObject jObj = new JSONObject(jsonRequest);
                            // optString yields an empty string when transactionId is absent.
                            // gameEnd treats an empty id as no session, but gamePlayExtra checks
                            // only for null, so an empty id still reaches getPlayerExtraInfo.
                            sessionId = jObj.optString("transactionId");
                            Logger.e("GameEvent"+sessionId);
                        } catch (JSONException e) {
                            Logger.i("parse jsonArray meet json exception");
                            Logger.i("GameEvent"+"jparse jsonArray meet json exception");
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Display the reason for the API call failure in the log.
                Logger.i("GameEvent"+e.toString());
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    apiException.getStatusCode();
                }
            }
        });
    }

    public void gameEnd(){
        if (SignInCenter.get().getPlayer() == null) {
            Logger.i("GameEvent " + "gameEnd is null.");
            return;
        }
        // isEmpty covers both a null id, when gameBegin has not yet succeeded, and an empty one
        // from a reply without transactionId.
        if (TextUtils.isEmpty(sessionId)) {
            Logger.i("GameEvent " + "gameEnd is empty.");
            return;
        }
        // GAMEEND is sent with the GAMEBEGIN transaction id as its event id, which pairs the two
        // events into one session.
        Task<String> task = Games.getPlayersClient(huaweiInterface.getActivity(), SignInCenter.get().getAuthHuaweiId()).submitPlayerEvent(SignInCenter.get().getPlayer().getPlayerId(),
                sessionId, "GAMEEND");
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.i("gameEnd " + "traceId: " + s);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Logger.i( "rtnCode:" + apiException.getStatusCode());
                }
            }
        });
    }

    /**
     * Answers through sendResult: HUAWEI_GET_PLAYERINFO_SUCCESS with the play duration, or
     * HUAWEI_GET_PLAYERINFO_FAIL with a reason.
     */
    public void gamePlayExtra(){
        // Each early exit here still answers the caller with HUAWEI_GET_PLAYERINFO_FAIL, whereas
        // gameBegin and gameEnd only log.
        if (SignInCenter.get().getPlayer() == null) {
            Logger.i("GetCurrentPlayer first.");
            huaweiInterface.sendResult(HuaweiInterface.HUAWEI_GET_PLAYERINFO_FAIL,"GetCurrentPlayer is null");
            return;
        }

        if (sessionId == null){
            Logger.i("sessionId first.");
            huaweiInterface.sendResult(HuaweiInterface.HUAWEI_GET_PLAYERINFO_FAIL,"sessionId is null");
            return;
        }

        Task<PlayerExtraInfo> extrasTask = Games.getPlayersClient(huaweiInterface.getActivity(), SignInCenter.get().getAuthHuaweiId()).getPlayerExtraInfo(sessionId);
        extrasTask.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                if (playerExtraInfo != null){
                    String data = "IsRealName: " + playerExtraInfo.getIsRealName() + ", IsAdult: " + playerExtraInfo.getIsAdult() + ", PlayerId: " + playerExtraInfo.getPlayerId()
                            + ", PlayerDuration: " + playerExtraInfo.getPlayerDuration();
                    Logger.i(data);
                    // Only the play duration is passed on, as a decimal string. The other fields
                    // are just logged.
                    huaweiInterface.sendResult(HuaweiInterface.HUAWEI_GET_PLAYERINFO_SUCCESS,""+playerExtraInfo.getPlayerDuration());
                }else{
                    Logger.i("Player extra info is empty.");
                    huaweiInterface.sendResult(HuaweiInterface.HUAWEI_GET_PLAYERINFO_FAIL,"Player extra info is empty");
                }


            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Only ApiException failures produce a FAIL result. Any other exception type sends
                // the caller no answer.
                if (e instanceof ApiException){
                    ApiException apiException = (ApiException) e;
                    String data = "rtnCode:" + apiException.getStatusCode();
                    Logger.i(data);
                    huaweiInterface.sendResult(HuaweiInterface.HUAWEI_GET_PLAYERINFO_FAIL,data);
                }
            }
        });
    }

}
