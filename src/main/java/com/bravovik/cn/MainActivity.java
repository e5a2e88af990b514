/*
 * Opens the push event channel for the Dart side: each listen hands the new sink to PushManager
 * and asks it to start the push service for the phone's brand, and each cancel clears the sink so
 * later events go nowhere. PushManager is fetched through PushManager.Companion.getInstance on
 * every call rather than held in a field.
 */
package com.bravovik.cn;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Joins PushManager to Flutter: when the Dart side listens on the push channel, the sink is handed
 * to PushManager and the brand's push service is started.
 */
public final class MainActivity extends FlutterActivity {

    /**
     * Must match the channel name the Dart side listens on; PushExample and PushTest listen and
     * cancel through this constant.
     */
    @NotNull
    public static final String CHANNEL = "com.bravovik.cn/push";

    @Override
    public void configureFlutterEngine(@NotNull FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        super.configureFlutterEngine(flutterEngine);

        new EventChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL)
                .setStreamHandler(new EventChannel.StreamHandler() {
                    public void onListen(@Nullable Object arguments, @NotNull EventChannel.EventSink events) {
                        PushManager manager = PushManager.Companion.getInstance(MainActivity.this);
                        // The sink is set before initByBrand, so a token or failure that the
                        // vendor reports while starting already has somewhere to go.
                        manager.setEventSink(events);
                        manager.initByBrand();
                    }

                    public void onCancel(@Nullable Object arguments) {
                        // Clearing the sink is what drops events after a cancel, as
                        // PushTest.eventsAfterCancelAreDropped checks.
                        PushManager.Companion.getInstance(MainActivity.this).setEventSink(null);
                    }
                });
    }
}
