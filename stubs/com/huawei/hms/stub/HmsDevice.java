// Stand-in for HMS Core (not the real SDK): the device state every stand-in call reads and changes.
package com.huawei.hms.stub;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HmsDevice {

    // The HUAWEI ID on the device; playerId null means no account.
    public static String playerId;
    public static String displayName;
    public static int level;
    // Whether this app is authorised for that account.
    public static boolean authorised;
    // -1 not verified, 0 minor, 1 adult.
    public static int realName = -1;
    // Whether the payment screen answers paid; only tests set it.
    public static boolean paid;
    // purchaseToken -> purchase data JSON, owned and not yet consumed.
    public static final Map<String, String> owned = new LinkedHashMap<>();
    // Newest versionCode in the app store, -1 none.
    public static int storeVersion = -1;
    // transactionId -> begin time (ms) of open play sessions.
    public static final Map<String, Long> sessions = new LinkedHashMap<>();

    private HmsDevice() {
    }

    public static void reset() {
        playerId = null;
        displayName = null;
        level = 0;
        authorised = false;
        realName = -1;
        paid = false;
        owned.clear();
        storeVersion = -1;
        sessions.clear();
    }

    /** Lower-case hex SHA-256 of data. */
    public static String sign(String data) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
