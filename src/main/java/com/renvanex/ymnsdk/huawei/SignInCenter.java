/*
 * Process-wide holder, reached through get(), for the signed-in HUAWEI ID and its player: each
 * setter replaces the stored value, and each getter returns null until its setter is first called.
 */
package com.renvanex.ymnsdk.huawei;

import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Holds the signed-in HUAWEI ID and its player. Both stay null until sign-in.
 */
public class SignInCenter {

    private static final SignInCenter INSTANCE = new SignInCenter();

    private AuthHuaweiId authHuaweiId;
    private Player player;

    private SignInCenter() {
    }

    public static SignInCenter get() {
        return INSTANCE;
    }

    public void updateAuthHuaweiId(AuthHuaweiId authHuaweiId) {
        this.authHuaweiId = authHuaweiId;
    }

    public AuthHuaweiId getAuthHuaweiId() {
        return authHuaweiId;
    }

    public void savePlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
