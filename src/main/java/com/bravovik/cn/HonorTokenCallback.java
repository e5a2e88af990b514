/*
 * Receives the result of the Honor push token request and passes it to the shared PushManager: a
 * token is reported with vendor "honor", and a failure with its error text after a fixed prefix.
 * The numeric error code is left out of the message.
 */
package com.bravovik.cn;

import com.hihonor.push.sdk.HonorPushCallback;

import kotlin.jvm.internal.Intrinsics;

public final class HonorTokenCallback implements HonorPushCallback<String> {
    public final PushManager pushManager;

    public HonorTokenCallback(PushManager pushManager) {
        super();
        this.pushManager = pushManager;
    }

    public void onSuccess(String pushToken) {
        Intrinsics.checkNotNullParameter(pushToken, "pushToken");

        // This goes through notifyToken, so the token reaches the Flutter sink on the main thread
        // whatever thread the Honor SDK calls back on.
        PushManager.reportToken(this.pushManager, pushToken, "honor");
    }

    public void onFailure(int errorCode, String errorString) {
        Intrinsics.checkNotNullParameter(errorString, "errorString");
        PushManager.reportFailure(
                this.pushManager,
                "荣耀推送初始化失败: " + errorString,
                "honor"
        );
    }
}
