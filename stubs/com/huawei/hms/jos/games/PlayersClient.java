// Stand-in for HMS Core's PlayersClient (not the real SDK): the signed-in player and its play sessions.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.stub.HmsDevice;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import org.json.JSONObject;

import java.util.Collections;
import java.util.UUID;

/**
 * In this stub each call answers at once from HmsDevice state rather than from HMS Core's servers:
 * it fails with an ApiException unless the given account is the device's authorised player,
 * playerSign is only a SHA-256 hash, and play time counts whole minutes since GAMEBEGIN.
 */
public class PlayersClient {

    private final AuthHuaweiId authHuaweiId;

    public PlayersClient(AuthHuaweiId authHuaweiId) {
        this.authHuaweiId = authHuaweiId;
    }

    // Signed in: the given account is the device's account and this app is authorised for it.
    private boolean signedIn() {
        return authHuaweiId != null && HmsDevice.playerId != null
                && HmsDevice.playerId.equals(authHuaweiId.getOpenId()) && HmsDevice.authorised;
    }

    private static <T> Task<T> fail(int code, String message) {
        return Task.failure(new ApiException(new Status(code, message, null)));
    }

    public Task<Player> getCurrentPlayer() {
        if (!signedIn()) {
            return fail(7018, "not signed in");
        }
        String ts = String.valueOf(System.currentTimeMillis());
        return Task.success(new Player(HmsDevice.playerId, HmsDevice.displayName, HmsDevice.level,
                ts, HmsDevice.sign(HmsDevice.playerId + ts)));
    }

    public Task<String> submitPlayerEvent(String playerId, String eventId, String type) {
        if (!signedIn()) {
            return fail(7018, "not signed in");
        }
        if ("GAMEBEGIN".equals(type)) {
            String transactionId = UUID.randomUUID().toString();
            HmsDevice.sessions.put(transactionId, System.currentTimeMillis());
            return Task.success(new JSONObject(Collections.singletonMap("transactionId", transactionId)).toString());
        }
        if ("GAMEEND".equals(type)) {
            // For GAMEEND the event id is the transaction id GAMEBEGIN answered.
            if (HmsDevice.sessions.remove(eventId) == null) {
                return fail(7023, "unknown transaction");
            }
            return Task.success(UUID.randomUUID().toString());
        }
        return fail(7023, "unknown event type");
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        if (!signedIn()) {
            return fail(7018, "not signed in");
        }
        Long begin = HmsDevice.sessions.get(transactionId);
        if (begin == null) {
            return fail(7023, "unknown transaction");
        }
        int minutes = (int) ((System.currentTimeMillis() - begin) / 60000);
        return Task.success(new PlayerExtraInfo(HmsDevice.realName != -1, HmsDevice.realName == 1,
                HmsDevice.playerId, minutes));
    }
}
