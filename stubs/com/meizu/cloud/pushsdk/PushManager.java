// Stand-in for Meizu's push client: Meizu's push server can't be had, so registering
// computes the push id on the device and keeps it in the app's SharedPreferences.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;

import vendorstub.VendorService;

public final class PushManager {
    public static final String SERVICE_PACKAGE = "com.meizu.cloud";

    private PushManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("meizu_push", Context.MODE_PRIVATE);
    }

    /** Registers when Meizu's push service is present. */
    public static void register(Context context, String appId, String appKey) {
        if (VendorService.present(context, SERVICE_PACKAGE)) {
            // Stores the id at once, unlike Meizu's client, which reports registration later to
            // the app's push receiver.
            prefs(context).edit().putString("push_id", VendorService.token(context, appId)).apply();
        }
    }

    /** The kept push id, or "" when there is none. */
    public static String getPushId(Context context) {
        return prefs(context).getString("push_id", "");
    }
}
