/*
 * Runs the push channel end to end on Robolectric without a Flutter engine. startApp overwrites
 * the device brand, installs the named packages, starts MainActivity and returns the messenger its
 * stream handler was registered on. listenAndPrint then plays the Dart side's listen and waits for
 * the first event. PushTest reuses startApp and awaitEvent, so changes to them affect both
 * classes.
 */
package com.bravovik.cn;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * An example, not a test: on a Robolectric phone of brand -Dbrand with the vendor push services
 * -Dservices installed, starts the app, listens on the push channel as the Dart side does and
 * prints each event; then cancels and listens once more, as Flutter does on a hot restart. Run it
 * with `mvn -q test -Dtest=PushExample -Dbrand=HUAWEI -Dservices=com.huawei.hwid`.
 */
@RunWith(RobolectricTestRunner.class)
public class PushExample {

    /** Sets the brand, installs the services and starts MainActivity; returns its Dart messenger. */
    static BinaryMessenger startApp(String brand, String... services) {
        // Build.BRAND is static final, so it is overwritten by reflection. It must be set before
        // the first listen, because that listen runs initByBrand.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        for (String service : services) {
            PackageInfo info = new PackageInfo();
            info.packageName = service;
            // Each name is installed as a package carrying nothing but its name. Passing no names
            // leaves none installed.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        return Robolectric.setupActivity(MainActivity.class).getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    /** Runs the main looper until an event arrives (Huawei and Honor answer from their own thread), at most 5 s. */
    static void awaitEvent(List<Object> events) {
        long deadline = System.currentTimeMillis() + 5000;
        // Stops at the first event or after 5000 ms. A timeout does not fail, so callers must
        // check events themselves, as PushTest.next does.
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            // Idling runs whatever has been posted to the main looper, and yield lets another
            // thread post in the meantime.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    private static void listenAndPrint(BinaryMessenger messenger, String label) {
        List<Object> events = new ArrayList<>();
        // The lambda stands for the Dart side's sink: each event is kept, which ends the wait, and
        // printed with the label.
        messenger.listen(MainActivity.CHANNEL, null, event -> {
            events.add(event);
            System.out.println(label + ": " + event);
        });
        awaitEvent(events);
    }

    @Test
    public void run() {
        String services = System.getProperty("services", "");
        BinaryMessenger messenger = startApp(System.getProperty("brand", "unknown"),
                services.isEmpty() ? new String[0] : services.split(","));
        listenAndPrint(messenger, "listen");
        // Cancelling and then listening again mirrors a hot restart: the old sink is cleared and a
        // new one is handed over.
        messenger.cancel(MainActivity.CHANNEL, null);
        listenAndPrint(messenger, "listen again");
    }
}
