/*
 * Sends one HTTP request per call on a new thread, and reports the body of a 2xx response or an
 * error to the listener. setMethod picks GET or POST, but the method field is read inside the
 * thread, so call setMethod before createHttpRequest.
 */
package com.renvanex.ymnsdk.huawei.net;

import android.content.Context;

import com.renvanex.ymnsdk.action.HttpListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one form request off the main thread. The listener is called on that background thread.
 */
public class HttpHelper {

    private static final int METHOD_GET = 1;
    /**
     * Any method value other than METHOD_POST sends a GET.
     */
    public static final int METHOD_POST = 2;

    private int method = METHOD_GET;

    public HttpHelper(Context context) {
        // HttpURLConnection needs no context.
    }

    public void setMethod(int method) {
        this.method = method;
    }

    /**
     * data is the form-encoded body of a POST, or the query of a GET.
     */
    public void createHttpRequest(final String url, final String data, final HttpListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    boolean post = method == METHOD_POST;
                    // A GET to url U with data "a=1" requests "U?a=1"; a POST, or null or empty
                    // data, keeps U unchanged.
                    String target = post || data == null || data.isEmpty() ? url : url + "?" + data;
                    connection = (HttpURLConnection) new URL(target).openConnection();
                    // Ten-second limits apply to connecting and to reading; running out raises
                    // IOException, which is reported as onError(-1, message).
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    if (post) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = connection.getOutputStream();
                        out.write((data == null ? "" : data).getBytes(StandardCharsets.UTF_8));
                        out.close();
                    }
                    int code = connection.getResponseCode();
                    // Only a 2xx status reads the body; any other status reports its code and
                    // message without reading it.
                    if (code >= 200 && code < 300) {
                        listener.onComplete(read(connection.getInputStream()));
                    } else {
                        listener.onError(code, connection.getResponseMessage());
                    }
                } catch (IOException e) {
                    // Code -1 marks an I/O failure, since no HTTP status is negative.
                    listener.onError(-1, e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // Reads until end of stream, then decodes the body as UTF-8 whatever charset the response
        // names.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
