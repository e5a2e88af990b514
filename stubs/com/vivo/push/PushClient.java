// Stand-in for vivo's push SDK client: vivo's push server can't be had, so the reg id is computed
// on the device.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import vendorstub.VendorService;

public final class PushClient {
    public static final String SERVICE_PACKAGE = "com.vivo.pushservice";
    public static final int SERVICE_MISSING = 101;

    private final Context context;

    private PushClient(Context context) {
        this.context = context;
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context);
    }

    private boolean present() {
        return VendorService.present(context, SERVICE_PACKAGE);
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (!present()) {
            throw new VivoPushException("vivo push service missing");
        }
    }

    public void turnOnPush(IPushActionListener listener) {
        // Calls back before returning, unlike vivo's SDK, which reports the state later.
        listener.onStateChanged(present() ? 0 : SERVICE_MISSING);
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (present()) {
            listener.onSuccess(VendorService.token(context, "vivo"));
        } else {
            listener.onFail(SERVICE_MISSING);
        }
    }
}
