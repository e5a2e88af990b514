// Stand-in for OPPO's (HeyTap) push SDK: OPPO's push server can't be had, so the reg id is computed
// on the device from the app key.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import vendorstub.VendorService;

public final class HeytapPushManager {
    public static final String SERVICE_PACKAGE = "com.heytap.mcs";

    private HeytapPushManager() {
    }

    public static boolean isSupportPush(Context context) {
        return VendorService.present(context, SERVICE_PACKAGE);
    }

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret,
            ICallBackResultService callback) {
        // Calls back at once with code 0 and ignores appSecret; HeyTap's SDK calls back after its
        // server answers.
        callback.onRegister(0, VendorService.token(context, appKey), context.getPackageName(), null);
    }
}
