/*
 * Builds the signature and the form body from the same map. Both go through join, which sorts the
 * entries by key with a TreeMap, so the signed text and the sent form list the parameters in one
 * order. creatSign hashes the raw values, while getPostFormString URL-encodes them.
 */
package com.renvanex.ymnsdk.huawei.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs and encodes the delivery request's parameters, always in key order.
 */
public class PayMD5 {

    /**
     * Lower-case hex MD5 of "k1=v1&k2=v2..." directly followed by the secret.
     */
    public static String creatSign(Map<String, String> params, String secret) {
        try {
            // For {b=2, a=1} and secret S, the hashed text is "a=1&b=2S"; an empty map hashes just
            // the secret.
            String text = join(params, false) + secret;
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x writes each byte as two lower-case hex digits, giving 32 characters for a
                // 16-byte MD5.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * "k1=v1&k2=v2..." with each value URL-encoded in UTF-8.
     */
    public static String getPostFormString(Map<String, String> params) throws UnsupportedEncodingException {
        return join(params, true);
    }

    private static String join(Map<String, String> params, boolean encodeValues) throws UnsupportedEncodingException {
        StringBuilder text = new StringBuilder();
        // The TreeMap copy orders keys by natural String order, whatever order the caller's map
        // has.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            String value = entry.getValue();
            // URLEncoder turns a space into "+" and "&" into "%26", so values cannot break the
            // form.
            text.append(entry.getKey()).append('=').append(encodeValues ? URLEncoder.encode(value, "UTF-8") : value);
        }
        return text.toString();
    }
}
