// Stand-in for the host framework's HTTP callback type (not the real framework).
package com.renvanex.ymnsdk.action;

public interface HttpListener {

    void onError(int code, String msg);

    void onComplete(String response);
}
