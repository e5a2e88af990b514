/*
 * Detects the device maker from the build brand, starts the matching vendor push SDK, and forwards
 * registration results and messages to Flutter through one event sink. initByBrand picks the
 * vendor path. Huawei and Honor run on new threads and the others run on the caller's thread.
 * Results are reported through notifyToken or notifyFailure, either directly or from SDK
 * callbacks. The notify and send methods post to the main looper, where the post methods wrap the
 * data in a map with a "type" key and hand it to the sink. One shared instance is kept in a static
 * field and created by Companion.getInstance from the application context.
 */
package com.bravovik.cn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.hihonor.push.sdk.HonorPushClient;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.flutter.plugin.common.EventChannel;

import java.util.Locale;
import java.util.Map;

import kotlin.TuplesKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;

public final class PushManager {

    /**
     * 华为 appId
     */
    @NotNull
    public static final String HUAWEI_APP_ID = "YOUR_HUAWEI_APP_ID";

    /**
     * VivoPush 的 appId
     */
    @NotNull
    public static final String VIVO_APP_ID = "YOUR_VIVO_APP_ID";

    /**
     * Oppo的APPKEY和APPSECRET
     */
    @NotNull
    public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    @NotNull
    public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";

    /**
     * app ID 和 app key
     */
    @NotNull
    public static final String MEIZU_APP_ID = "YOUR_MEIZU_APP_ID";
    @NotNull
    public static final String MEIZU_APP_KEY = "YOUR_MEIZU_APP_KEY";

    @NotNull
    public static final String TAG = "PushManager";

    @NotNull
    public final Context context;

    /**
     * Set from the Flutter side through setEventSink and read on the main thread by the post
     * methods. While it is null, every token, failure and message event is discarded rather than
     * queued, so it must be set before results are wanted.
     */
    @Nullable
    public EventChannel.EventSink eventSink;

    public final void setEventSink(@Nullable EventChannel.EventSink sink) {
        this.eventSink = sink;
    }

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Shared instance, null until Companion.getInstance first runs; the static getInstance and
     * setInstance below are plain accessors with no locking of their own.
     */
    @Nullable
    public static PushManager instance;

    public PushManager(Context context) {
        super();
        this.context = context;
    }

    /**
     * Lowercases Build.BRAND with the default locale so that case does not affect matching, e.g.
     * "HUAWEI" becomes "huawei". A null brand yields "unknown", which falls to the default branch
     * of initByBrand.
     */
    @NotNull
    public final String getBrand() {
        String brand = Build.BRAND;
        if (brand != null) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            String lowerCase = brand.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            if (lowerCase != null) {
                return lowerCase;
            }
        }
        return "unknown";
    }

    /**
     * Flutter expects EventSink calls on the platform main thread, so the event is posted to the
     * main looper rather than sent directly. This lets worker threads and SDK callback threads
     * call it.
     */
    public final void sendEvent(@NotNull String type, @NotNull Map<String, ? extends Object> payload) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                postEvent(PushManager.this, type, payload);
            }
        });
    }

    /**
     * Uses the same main-thread hop as sendEvent; the vendor paths report every failure through
     * here, possibly from a background thread.
     */
    public final void notifyFailure(@NotNull String error, @NotNull String vendor) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                postFailure(PushManager.this, error, vendor);
            }
        });
    }

    public final void notifyToken(@NotNull String token, @NotNull String vendor) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                postToken(PushManager.this, token, vendor);
            }
        });
    }

    /**
     * Public entry point that only forwards to notifyFailure; handleToken below does the same for
     * notifyToken, so the main-thread posting stays in one place.
     */
    public final void handleFailure(@NotNull String error, @NotNull String vendor) {
        this.notifyFailure(error, vendor);
    }

    /**
     * Tags the message as "background"; sendForegroundMessage uses "foreground". In both cases
     * postEvent nests the map under "payload".
     */
    public final void sendBackgroundMessage(@NotNull Map<String, ? extends Object> message) {
        this.sendEvent("background", message);
    }

    public final void sendForegroundMessage(@NotNull Map<String, ? extends Object> message) {
        this.sendEvent("foreground", message);
    }

    public final void handleToken(@NotNull String token, @NotNull String vendor) {
        this.notifyToken(token, vendor);
    }

    /**
     * Runs initHonor on a new thread, so the caller is not held while the Honor SDK checks
     * support, initialises and requests a token. Results still reach the sink on the main thread.
     */
    public final void startHonorInit() {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                initHonor(PushManager.this);
            }
        }).start();
    }

    /**
     * HmsInstanceId.getToken blocks until it is answered and must not run on the main thread, so
     * initHuawei runs on a new thread.
     */
    public final void startHuaweiInit() {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                initHuawei(PushManager.this);
            }
        }).start();
    }

    /**
     * Runs on the caller's thread and returns before the token exists, because the token arrives
     * later in onRegister. A code of 12 there, for example, yields a failure whose text ends in
     * "code=12".
     */
    public final void initOppo() {
        try {
            // Only a device that the Heytap SDK reports as supported is initialised and
            // registered; any other device gets one failure event and no register call.
            if (HeytapPushManager.isSupportPush(this.context)) {
                HeytapPushManager.init(this.context, true);

                HeytapPushManager.register(
                        this.context,
                        OPPO_APP_KEY,
                        OPPO_APP_SECRET,
                        new ICallBackResultService() {
                            public void onRegister(int code, @Nullable String regId, @Nullable String packageName, @Nullable String extra) {
                                // A zero code with a null or empty regId still counts as a
                                // failure, so Flutter never receives an empty token from this
                                // path.
                                if (code == 0 && regId != null && regId.length() != 0) {
                                    PushManager.this.notifyToken(regId, "oppo");
                                } else {
                                    PushManager.this.notifyFailure(
                                            "OPPO 注册失败 code=" + code, "oppo"
                                    );
                                }
                            }

                            // The unregister, push-time and status callbacks are required by the
                            // interface but produce no events.
                            public void onUnRegister(int code, @Nullable String packageName, @Nullable String extra) {
                            }

                            public void onSetPushTime(int code, @Nullable String pushTime) {
                            }

                            public void onGetPushStatus(int code, int status) {
                            }

                            public void onGetNotificationStatus(int code, int status) {
                            }

                            // The error code and message are joined into the failure text; a null
                            // message appears as the text "null".
                            public void onError(int errorCode, @Nullable String message, @Nullable String packageName, @Nullable String extra) {
                                PushManager.this.notifyFailure(
                                        "OPPO 注册失败" + errorCode + " " + message, "oppo"
                                );
                            }
                        }
                );
            } else {
                notifyFailure("OPPO 推送初始化失败: 该设备不支持", "oppo");
            }
        } catch (Exception e) {
            // Any exception from the support check, init or register calls becomes a failure event
            // carrying its message, instead of reaching initByBrand.
            this.notifyFailure("OPPO 推送异常: " + e.getMessage(), "oppo");
        }
    }

    public static final void initHuawei(PushManager pushManager) {
        try {
            // The token is requested for the app id with scope "HCM". A null result makes
            // checkNotNull throw NullPointerException, which the generic catch reports as a
            // failure; an empty string is still passed on as a token.
            String token = HmsInstanceId.getInstance(pushManager.context).getToken(HUAWEI_APP_ID, "HCM");
            Intrinsics.checkNotNull(token);

            pushManager.notifyToken(token, "huawei");
        } catch (ApiException e) {
            pushManager.notifyFailure("华为推送注册失败: " + e.getStatusCode(), "huawei");
        } catch (Exception e) {
            pushManager.notifyFailure("华为推送异常: " + e.getMessage(), "huawei");
        }
    }

    public static final void initHonor(PushManager pushManager) {
        try {
            // The support check, init and token request all run on the thread from startHonorInit.
            // The token itself arrives later in HonorTokenCallback, which reports through
            // reportToken or reportFailure.
            if (HonorPushClient.getInstance().checkSupportHonorPush(pushManager.context)) {
                HonorPushClient.getInstance().init(pushManager.context, true);
                HonorPushClient
                        .getInstance()
                        .getPushToken(new HonorTokenCallback(pushManager));
            } else {
                pushManager.notifyFailure("荣耀推送初始化失败: 该设备不支持", "honor");
            }
        } catch (Exception e) {
            pushManager.notifyFailure("荣耀推送初始化失败: " + e.getMessage(), "honor");
        }
    }

    /**
     * Has no try block, so an exception from Meizu's PushManager reaches the caller of
     * initByBrand.
     */
    public final void initMeizu() {
        com.meizu.cloud.pushsdk.PushManager.register(context, PushManager.MEIZU_APP_ID, PushManager.MEIZU_APP_KEY);
        // The push id is read straight after register. An empty id is reported as a failure at
        // once rather than waited for.
        String pushId = com.meizu.cloud.pushsdk.PushManager.getPushId(context);

        if (pushId.length() == 0) {
            this.notifyFailure("meizu 推送初始化失败", "meizu");
            return;
        }

        this.notifyToken(pushId, "meizu");
    }

    public final void initVivo() {

        try {
            // The privacy statement is marked as agreed in the config. If initialize throws
            // VivoPushException, only the stack trace is printed and turnOnPush below still runs.
            PushConfig config = new PushConfig.Builder().agreePrivacyStatement(true).build();
            PushClient.getInstance(this.context).initialize(config);

        } catch (VivoPushException e) {
            e.printStackTrace();
        }

        PushClient.getInstance(this.context).turnOnPush(new IPushActionListener() {
            public void onStateChanged(int state) {
                // State 0 is treated as push being turned on. Only then is the registration id
                // queried, with the result going to VivoTokenCallback; any other state is reported
                // with its number.
                if (state == 0) {
                    PushClient.getInstance(PushManager.this.context).getRegId(new VivoTokenCallback(PushManager.this));
                } else {
                    PushManager.this.notifyFailure("VivoPush 推送初始化失败，错误码: " + state, "meizu");
                }
            }
        });
    }

    /**
     * Only a non-null, non-empty id is sent as a token. Otherwise registerPush is called with the app
     * id and key, and a failure is reported.
     */
    public final void initXiaomi() {
        String regId = MiPushClient.getRegId(context);
        if (regId == null || regId.length() == 0) {
            // The result of registerPush is not awaited here, so the failure below is sent even if
            // this registration later succeeds.
            MiPushClient.registerPush(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
            this.notifyFailure("xiaomi 注册失败", "xiaomi");
            return;
        }

        this.notifyToken(regId, "xiaomi");
    }

    /**
     * Several brands share one SDK: "oneplus" and "realme" use the OPPO path, "iqoo" uses vivo,
     * and "redmi", "poco", "mi" and "blackshark" use Xiaomi. The Huawei and Honor cases return at
     * once while their threads work. Any unmatched brand, including "unknown", reports the failure
     * "unknown_test" with vendor "unknown".
     */
    public final void initByBrand() {
        switch (getBrand()) {
            case "huawei":
                startHuaweiInit();
                return;
            case "honor":
                startHonorInit();
                return;
            case "oppo":
            case "oneplus":
            case "realme":
                initOppo();
                return;
            case "meizu":
                initMeizu();
                return;
            case "vivo":
            case "iqoo":
                initVivo();
                return;
            case "xiaomi":
            case "redmi":
            case "poco":
            case "mi":
            case "blackshark":
                initXiaomi();
                return;
            default:
                notifyFailure("unknown_test", "unknown");
        }
    }

    /**
     * Static bridge used by the callback classes, together with reportFailure. Both go through the
     * notify methods, so results from SDK threads reach the sink on the main thread.
     */
    public static final void reportToken(PushManager pushManager, String token, String vendor) {
        pushManager.notifyToken(token, vendor);
    }

    public static final void reportFailure(PushManager pushManager, String message, String vendor) {
        pushManager.notifyFailure(message, vendor);
    }

    /**
     * Runs on the main thread and sends a map such as {type: deviceToken, token: abc, vendor:
     * oppo}. postFailure sends type registerFail with the keys error and vendor instead.
     */
    public static final void postToken(PushManager pushManager, String token, String vendor) {
        EventChannel.EventSink sink = pushManager.eventSink;
        if (sink != null) {
            sink.success(MapsKt.mapOf(
                    TuplesKt.to("type", "deviceToken"),
                    TuplesKt.to("token", token),
                    TuplesKt.to("vendor", vendor)
            ));
        }
    }

    public static final void postFailure(PushManager pushManager, String error, String vendor) {
        EventChannel.EventSink sink = pushManager.eventSink;
        if (sink != null) {
            sink.success(MapsKt.mapOf(
                    TuplesKt.to("type", "registerFail"),
                    TuplesKt.to("error", error),
                    TuplesKt.to("vendor", vendor)
            ));
        }
    }

    /**
     * Wraps the message under "payload" beside its type, e.g. {type: foreground, payload: {...}};
     * Flutter tells token, failure and message events apart by "type".
     */
    public static final void postEvent(PushManager pushManager, String type, Map payload) {
        EventChannel.EventSink sink = pushManager.eventSink;
        if (sink != null) {
            sink.success(MapsKt.mapOf(
                    TuplesKt.to("type", type),
                    TuplesKt.to("payload", payload)
            ));
        }
    }

    public static final Context getContext(PushManager pushManager) {
        return pushManager.context;
    }

    @Nullable
    public static final PushManager getInstance() {
        return PushManager.instance;
    }

    public static final void setInstance(@Nullable PushManager pushManager) {
        PushManager.instance = pushManager;
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        /**
         * Creates the shared manager on first use from the application context, which lives as
         * long as the process. Later calls return the same instance, and the context passed to
         * them is not used.
         */
        @NotNull
        public final PushManager getInstance(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (PushManager.getInstance() == null) {
                synchronized (PushManager.class) {
                    PushManager.setInstance(new PushManager(context.getApplicationContext()));
                }
            }

            PushManager manager = PushManager.getInstance();
            Intrinsics.checkNotNull(manager);

            return manager;
        }
    }
}
