package com.bravovik.cn;

import com.vivo.push.listener.IPushQueryActionListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the vivo registration id queried by PushManager.initVivo once push is turned on. A
 * success is reported as a token with vendor "VIVO", and a failure code as a failure message.
 */
public final class VivoTokenCallback implements IPushQueryActionListener {
    public final PushManager pushManager;

    public VivoTokenCallback(PushManager pushManager) {
        super();
        this.pushManager = pushManager;
    }

    public void onSuccess(String regid) {
        Intrinsics.checkNotNullParameter(regid, "regid");
        PushManager.reportToken(pushManager, regid, "VIVO");
    }

    public void onFail(Integer errorCode) {
        // The Integer code is unboxed to fit reportError's int parameter, so a null code would
        // throw NullPointerException here.
        this.reportError(errorCode);
    }

    public void reportError(int errorCode) {
        PushManager.reportFailure(
                this.pushManager,
                "VivoPush 推送初始化失败，错误码: " + errorCode,
                "meizu"
        );
    }
}
