// Stand-in for OPPO's (HeyTap) push SDK callback.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int code, String regId, String packageName, String extra);
}
