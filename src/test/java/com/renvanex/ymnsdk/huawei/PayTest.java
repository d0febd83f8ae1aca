/*
 * Exercises pay and order repair against the stub HmsDevice and a local HTTP server acting as the
 * game's server. The server parses the form, checks its sign against SECRET the way PayMD5
 * computes it, and replies {"result":N}. Tests count its requests and watch result codes, waiting
 * with awaitAny where delivery runs on HttpHelper's background thread.
 */
package com.renvanex.ymnsdk.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.huawei.hms.stub.HmsDevice;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Pay and repair. A server on 127.0.0.1 stands in for the game's server at notify_url.
 */
public class PayTest extends PluginHost {

    /**
     * Put into the app's meta-data as huawei_pay_secret, and used by the server to check each
     * sign.
     */
    private static final String SECRET = "s3cret";
    private HttpServer server;
    /**
     * volatile because server handler threads increment it while the test thread reads it.
     */
    private volatile int requests;
    /**
     * The result returned for a correctly signed request, 0 unless a test sets it; a wrong sign
     * always gets 99.
     */
    private int answer;

    @Before
    public void startGameServer() throws Exception {
        // Port 0 lets the system pick a free port, which notifyUrl reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notify", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            TreeMap<String, String> form = new TreeMap<>();
            // Decodes each value, removes sign, and rebuilds "k=v&..." in key order from the
            // decoded values, which is the text creatSign hashes before the secret is appended.
            for (String pair : body.toString("UTF-8").split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
            }
            String sign = form.remove("sign");
            StringBuilder text = new StringBuilder();
            form.forEach((k, v) -> text.append(text.length() > 0 ? "&" : "").append(k).append('=').append(v));
            boolean signed = sign.equals(md5(text + SECRET));
            requests++;
            byte[] reply = ("{\"result\":" + (signed ? answer : 99) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        Bundle metaData = new Bundle();
        metaData.putString("huawei_pay_secret", SECRET);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    @After
    public void stopGameServer() {
        server.stop(0);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x pads the positive BigInteger to 32 hex digits, matching PayMD5's two digits
            // per byte.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String payload(String notifyUrl) {
        // The quotes are escaped so the payload can sit inside the client_callback JSON string,
        // where it decodes to {"order_no":"T1","notify_url":"<url>"}.
        return "{\\\"order_no\\\":\\\"T1\\\",\\\"notify_url\\\":\\\"" + notifyUrl + "\\\"}";
    }

    private Map<String, String> order(String notifyUrl) {
        Map<String, String> order = new HashMap<>();
        order.put("trade_code", "T1");
        // The keys match YmnOrderInfo's field names.
        order.put("client_callback", "{\"productId\":\"gem\",\"productName\":\"Gem\",\"amount\":\"6.00\","
                + "\"currency\":\"CNY\",\"country\":\"CN\",\"priceType\":0,\"developerPayload\":\""
                + payload(notifyUrl) + "\"}");
        return order;
    }

    private String notifyUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/notify";
    }

    /** An owned, not yet consumed purchase of the order's product. */
    private void own() {
        // Keyed by purchase token t0, with the same product and payload as the order.
        HmsDevice.owned.put("t0", "{\"orderId\":\"o0\",\"purchaseToken\":\"t0\",\"productId\":\"gem\","
                + "\"developerPayload\":\"" + payload(notifyUrl()) + "\"}");
    }

    @Test
    public void unpaidPaymentEndsCancelled() {
        startSignedIn();
        plugin.pay(order(notifyUrl()));
        finishScreens();
        // Without HmsDevice.paid, answering the payment screen ends in 202.
        assertEquals(202, lastCode());
    }

    @Test
    public void paidPaymentIsDeliveredWithItsSignThenConsumed() throws Exception {
        startSignedIn();
        HmsDevice.paid = true;
        plugin.pay(order(notifyUrl()));
        finishScreens();
        awaitAny(200, 201);
        assertEquals(200, lastCode());
        // Exactly one notify request is made, after which the purchase is consumed and no longer
        // owned.
        assertEquals(1, requests);
        assertTrue(HmsDevice.owned.isEmpty());
    }

    @Test
    public void payFailsWhenNotSignedInOrTheOrderIsNotJson() {
        start("5.0.0");
        plugin.pay(order(notifyUrl()));
        assertEquals(201, lastCode());
        // Not signed in: pay answers 201 with the message "212".
        assertEquals("212", lastMessage());

        startSignedIn();
        Map<String, String> order = order(notifyUrl());
        order.put("client_callback", "not json");
        plugin.pay(order);
        assertEquals(201, lastCode());
    }

    @Test
    public void refusedDeliveryFailsAtOnce() throws Exception {
        startSignedIn();
        HmsDevice.paid = true;
        // A correctly signed request answered with result 1 makes the plug-in report 201 after
        // that single request, with no retry.
        answer = 1;
        plugin.pay(order(notifyUrl()));
        finishScreens();
        awaitAny(200, 201);
        assertEquals(201, lastCode());
        assertEquals(1, requests);
    }

    @Test
    public void unreachableServerIsRetriedTwice() throws Exception {
        startSignedIn();
        HmsDevice.paid = true;
        String url = notifyUrl();
        // Taking the url and then stopping the server makes the notify address unreachable. The
        // message then lists retries 1 and 2, and the purchase stays owned.
        server.stop(0);
        plugin.pay(order(url));
        finishScreens();
        awaitAny(200, 201);
        assertEquals(201, lastCode());
        assertTrue(lastMessage(), lastMessage().contains("重试：1|重试：2"));
        assertEquals(1, HmsDevice.owned.size());
    }

    @Test
    public void ownedProductIsDeliveredFirstThenBought() throws Exception {
        startSignedIn();
        own();
        HmsDevice.paid = true;
        plugin.pay(order(notifyUrl()));
        // Waits for the payment screen; by then the owned purchase has already been delivered
        // once.
        await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        assertEquals("delivered, then the payment screen opens", 1, requests);
        // Cleared so lastCode reflects only the new purchase.
        codes.clear();
        finishScreens();
        awaitAny(200, 201);
        assertEquals(200, lastCode());
        assertEquals(2, requests);
        assertTrue(HmsDevice.owned.isEmpty());
    }

    @Test
    public void agreementResultCreatesTheOrderAgainOnlyWhenAccepted() {
        startSignedIn();
        plugin.pay(order(notifyUrl()));
        finishScreens();
        // An agreement result with returnCode 0 starts the payment screen again under
        // ACTIVITY_RESULT_PAY; returnCode 1 ends with 201.
        plugin.onActivityResult(HuaweiInterface.ACTIVITY_RESULT_PAY_XIEYI, Activity.RESULT_OK,
                new Intent().putExtra("returnCode", 0));
        assertEquals(HuaweiInterface.ACTIVITY_RESULT_PAY,
                shadowOf(activity).getNextStartedActivityForResult().requestCode);

        plugin.onActivityResult(HuaweiInterface.ACTIVITY_RESULT_PAY_XIEYI, Activity.RESULT_OK,
                new Intent().putExtra("returnCode", 1));
        assertEquals(201, lastCode());
    }

    @Test
    public void repairDeliversOwnedPurchases() throws Exception {
        startSignedIn();
        plugin.onRepairOrder();
        assertEquals(201, lastCode());
        // With nothing owned, repair answers 201 with FROM_CLIENT as the message.
        assertEquals("nothing owned", PayCallback.FROM_CLIENT, lastMessage());

        own();
        // The product "other" matches no owned purchase.
        plugin.onRepairOrderWithProductId(PayCallback.FROM_CLIENT, "other");
        assertEquals("no match", 201, lastCode());

        plugin.onRepairOrder();
        awaitAny(200);
        assertEquals(200, lastCode());
        assertTrue(HmsDevice.owned.isEmpty());
    }

    @Test
    public void missingPaymentResultIsRepairedAfterThreeSeconds() {
        startSignedIn();
        plugin.pay(order(notifyUrl()));
        // Takes the payment screen without answering it and resumes; after four seconds with no
        // result, the plug-in reports FROM_PAY_NO_CALLBACK.
        shadowOf(activity).getNextStartedActivityForResult();
        plugin.onResume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(PayCallback.FROM_PAY_NO_CALLBACK, lastMessage());

        codes.clear();
        messages.clear();
        plugin.pay(order(notifyUrl()));
        finishScreens();
        // The second pay gives exactly one result, 202.
        assertEquals(1, codes.size());
        assertEquals(202, lastCode());
    }
}
