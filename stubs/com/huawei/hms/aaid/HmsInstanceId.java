// Stand-in for Huawei's HMS push SDK (HmsInstanceId): Huawei's push server can't be had, so the
// token is computed on the device from the app id.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import vendorstub.VendorService;

public final class HmsInstanceId {
    public static final String SERVICE_PACKAGE = "com.huawei.hwid";
    public static final int SERVICE_MISSING = 1;

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /**
     * Ignores scope and returns at once; HMS's getToken is a blocking network call.
     */
    public String getToken(String appId, String scope) throws ApiException {
        if (!VendorService.present(context, SERVICE_PACKAGE)) {
            throw new ApiException(SERVICE_MISSING);
        }
        return VendorService.token(context, appId);
    }
}
