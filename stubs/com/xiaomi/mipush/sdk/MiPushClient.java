// Stand-in for Xiaomi's push client: Xiaomi's push server can't be had, so registering
// computes the reg id on the device and keeps it in the app's SharedPreferences.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import vendorstub.VendorService;

public final class MiPushClient {
    public static final String SERVICE_PACKAGE = "com.xiaomi.xmsf";

    private MiPushClient() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    /** Registers when Xiaomi's push service is present. */
    public static void registerPush(Context context, String appId, String appKey) {
        if (VendorService.present(context, SERVICE_PACKAGE)) {
            // Stores the id at once, unlike Xiaomi's client, which reports the registration result
            // later to a push receiver.
            prefs(context).edit().putString("reg_id", VendorService.token(context, appId)).apply();
        }
    }

    /** The kept reg id, or null. */
    public static String getRegId(Context context) {
        return prefs(context).getString("reg_id", null);
    }
}
