// Stand-in for Honor's push SDK client: Honor's push server can't be had, so the token is computed
// on the device.
package com.hihonor.push.sdk;

import android.content.Context;

import vendorstub.VendorService;

public final class HonorPushClient {
    public static final String SERVICE_PACKAGE = "com.hihonor.id";
    public static final int NOT_INITIALIZED = 1;

    private static final HonorPushClient INSTANCE = new HonorPushClient();

    private Context context;

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return VendorService.present(context, SERVICE_PACKAGE);
    }

    public void init(Context context, boolean autoInit) {
        this.context = context;
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (context == null) {
            callback.onFailure(NOT_INITIALIZED, "not initialized");
        } else {
            // Calls back before returning, unlike Honor's SDK, which delivers the token later.
            callback.onSuccess(VendorService.token(context, "honor"));
        }
    }
}
