/*
 * Checks through Robolectric that each phone brand reaches its vendor's push service and that the
 * outcome reaches the Dart side as a map event on the push channel. Each test fakes a brand and
 * its installed services with PushExample.startApp and listens. It then reads events with next,
 * which requires exactly one event to be waiting. The events list belongs to each test instance,
 * and PushManager's instance is cleared before every test, so no state carries over between tests
 * through them.
 */
package com.bravovik.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Filled by the sink passed to listen; next removes events from the front.
     */
    private final List<Object> events = new ArrayList<>();
    private BinaryMessenger messenger;

    @Before
    public void resetInstance() {
        // Clears the instance PushManager keeps, so each test starts with no earlier sink or
        // vendor.
        PushManager.setInstance(null);
    }

    /** Sets the brand, installs the services, starts the app and listens on the push channel. */
    private Map<?, ?> start(String brand, String... services) {
        messenger = PushExample.startApp(brand, services);
        return listen();
    }

    /** Listens once more, as Flutter does on a hot restart, and returns the event that arrives. */
    private Map<?, ?> listen() {
        // Cleared first so an event left from an earlier listen cannot be taken for this one's.
        events.clear();
        messenger.listen(MainActivity.CHANNEL, null, events::add);
        return next();
    }

    private Map<?, ?> next() {
        PushExample.awaitEvent(events);
        // Exactly one event must arrive. A second event fails here, and so does no event within
        // awaitEvent's 5 seconds; the message lists what arrived.
        assertEquals(events.toString(), 1, events.size());
        return (Map<?, ?>) events.remove(0);
    }

    private static void assertToken(Map<?, ?> event, String vendor) {
        assertEquals(event.toString(), "deviceToken", event.get("type"));
        assertEquals(vendor, event.get("vendor"));
        // The token's value depends on the stubs, so the test only checks that it is non-empty.
        assertFalse(((String) event.get("token")).isEmpty());
    }

    private static Map<String, String> failure(String error, String vendor) {
        // Map equality ignores key order, so this compares with an event map built in any order.
        return Map.of("type", "registerFail", "error", error, "vendor", vendor);
    }

    @Test
    public void huaweiReportsItsToken() {
        assertToken(start("HUAWEI", "com.huawei.hwid"), "huawei");
    }

    @Test
    public void honorReportsItsToken() {
        assertToken(start("HONOR", "com.hihonor.id"), "honor");
    }

    @Test
    public void oppoReportsItsToken() {
        assertToken(start("OPPO", "com.heytap.mcs"), "oppo");
    }

    @Test
    public void meizuReportsItsToken() {
        assertToken(start("Meizu", "com.meizu.cloud"), "meizu");
    }

    @Test
    public void vivoReportsItsToken() {
        assertToken(start("vivo", "com.vivo.pushservice"), "VIVO");
    }

    @Test
    public void xiaomiRegistersOnTheFirstRunAndReportsItsTokenOnTheNext() {
        // The first listen registers with Xiaomi but has no reg id yet, so it reports a failure.
        // The id kept by registering is what the next listen reports.
        assertEquals(failure("xiaomi 注册失败", "xiaomi"), start("Xiaomi", "com.xiaomi.xmsf"));
        messenger.cancel(MainActivity.CHANNEL, null);
        Map<?, ?> second = listen();
        assertToken(second, "xiaomi");
        // A third listen gives an identical event, so the kept id stays the same across listens.
        assertEquals(second, listen());
    }

    @Test
    public void eachVendorReportsItsFailureWhenItsServiceIsAbsent() {
        // No vendor package is installed, so each brand reports its own failure text. These brands
        // are lower case where the token tests use other cases, which shows that brand matching
        // ignores case.
        assertEquals(failure("华为推送注册失败: 1", "huawei"), start("huawei"));
        assertEquals(failure("荣耀推送初始化失败: 该设备不支持", "honor"), start("honor"));
        assertEquals(failure("OPPO 推送初始化失败: 该设备不支持", "oppo"), start("oppo"));
        assertEquals(failure("meizu 推送初始化失败", "meizu"), start("meizu"));
        assertEquals(failure("VivoPush 推送初始化失败，错误码: 101", "meizu"), start("vivo"));
        assertEquals(failure("xiaomi 注册失败", "xiaomi"), start("xiaomi"));
    }

    @Test
    public void brandAliasesReachTheirVendorAndOtherBrandsAreUnknown() {
        // Each pair is a brand and the vendor it must reach; none of these starts installs a
        // package.
        String[][] aliases = {{"OnePlus", "oppo"}, {"realme", "oppo"}, {"IQOO", "VIVO"}, {"Redmi", "xiaomi"},
                {"POCO", "xiaomi"}, {"Mi", "xiaomi"}, {"blackshark", "xiaomi"}};
        // The packages installed here stay installed for the later starts in this test, so the
        // OPPO and vivo aliases find their services.
        start("unknown", "com.heytap.mcs", "com.vivo.pushservice");
        for (String[] alias : aliases) {
            assertEquals(alias[0], alias[1], start(alias[0]).get("vendor"));
        }
        // A brand outside the aliases, or a null Build.BRAND, falls to the unknown vendor with the
        // failure unknown_test.
        assertEquals(failure("unknown_test", "unknown"), start("Samsung"));
        assertEquals(failure("unknown_test", "unknown"), start(null));
    }

    @Test
    public void eventsAfterCancelAreDropped() {
        start("huawei", "com.huawei.hwid");
        messenger.cancel(MainActivity.CHANNEL, null);
        // Reports a token directly, as a vendor callback would, after the Dart side has cancelled.
        PushManager.Companion.getInstance(RuntimeEnvironment.getApplication()).handleToken("t", "huawei");
        // Runs anything posted to the main looper, so a delivery posted there would already have
        // arrived before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
    }

    @Test
    public void messagesTokensAndFailuresReachTheSink() {
        // A brand with no vendor still leaves the sink set, so the manager's send methods can be
        // called directly. start has already taken the unknown failure event.
        start("other");
        PushManager manager = PushManager.Companion.getInstance(RuntimeEnvironment.getApplication());
        Map<String, Object> message = Map.of("title", "hi");
        manager.sendForegroundMessage(message);
        // A message is wrapped as a map with a type, and the message itself goes under payload.
        assertEquals(Map.of("type", "foreground", "payload", message), next());
        manager.sendBackgroundMessage(message);
        assertEquals(Map.of("type", "background", "payload", message), next());
        manager.handleToken("abc", "oppo");
        assertEquals(Map.of("type", "deviceToken", "token", "abc", "vendor", "oppo"), next());
        manager.handleFailure("bad", "honor");
        assertEquals(failure("bad", "honor"), next());
    }

    @Test
    public void tokenCallbacksReportTheirFailures() {
        start("other");
        // The no-argument getInstance is called only after start has created the instance.
        PushManager manager = PushManager.getInstance();
        // Honor's callback puts its error text into the message and drops the code 2; vivo's
        // callback puts its numeric code 7 into the message.
        new HonorTokenCallback(manager).onFailure(2, "timeout");
        assertEquals(failure("荣耀推送初始化失败: timeout", "honor"), next());
        new VivoTokenCallback(manager).onFail(7);
        assertEquals(failure("VivoPush 推送初始化失败，错误码: 7", "meizu"), next());
    }
}
