/*
 * Checks UmengUtils across four areas: page and event calls into the Umeng SDK, setters that land
 * in AnalyticsConfig static fields, the customer-environment gate on sendUmengData, and the JSON
 * from getDeviceInfo with its device-id fallbacks. Recorder receives the entries the SDK hands to
 * it, so tests can compare recorded events as text. Each read first waits on a latch task passed
 * to com.umeng.analytics.f.b, so the list is only read after that task has run.
 */
package com.eldalin.mobile.commonlib.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import com.eldalin.mobile.commonlib.BaseApplication;
import com.umeng.analytics.AnalyticsConfig;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class UmengUtilsTest {
    /** Takes the entries the Umeng 6.0.1 SDK queues for its cache (u.aly.ae is its CacheService). */
    static class Recorder implements u.aly.ah {
        /**
         * A copy-on-write list lets events iterate while a or b adds entries, without a concurrent
         * modification error.
         */
        private final List<u.aly.ai> got = new CopyOnWriteArrayList<>();

        /**
         * drain runs before the recorder is registered, so registration waits until the latch task
         * has run; the recorder is then added through u.aly.ae.a(c).a(r).
         */
        static Recorder install(Context c) throws InterruptedException {
            Recorder r = new Recorder();
            r.drain();
            u.aly.ae.a(c).a(r);
            return r;
        }

        /**
         * Fails the test if the latch task has not run within ten seconds; returns the live list,
         * not a copy.
         */
        List<u.aly.ai> drain() throws InterruptedException {
            CountDownLatch done = new CountDownLatch(1);
            com.umeng.analytics.f.b(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return got;
        }

        /**
         * Keeps only u.aly.av.j entries and joins their c and f fields, giving text such as
         * e2{e2=l2}.
         */
        List<String> events() throws InterruptedException {
            List<String> out = new ArrayList<>();
            for (u.aly.ai e : drain()) {
                if (e instanceof u.aly.av.j) out.add(((u.aly.av.j) e).c + ((u.aly.av.j) e).f);
            }
            return out;
        }

        /**
         * Both entry-taking methods record the entry; the no-argument methods do nothing.
         */
        public void a(u.aly.ai e) { got.add(e); }
        public void b(u.aly.ai e) { got.add(e); }
        public void a() {}
        public void b() {}
        public void c() {}
    }

    private final BaseApplication app = BaseApplication.getInstance();

    @Test
    public void analyticsCallsReachTheSdkAndDeviceInfoIsJson() throws Exception {
        Recorder rec = Recorder.install(app);
        UmengUtils.startViewStatistics(app);
        UmengUtils.startViewStatistics("page");
        UmengUtils.eventStatistics(app, "e1");
        UmengUtils.eventStatistics(app, "e2", "l2");
        UmengUtils.eventStatistics(app, "e3", new HashMap<>(Collections.singletonMap("k", "v")));
        UmengUtils.finishViewStatistics("page");
        UmengUtils.finishViewStatistics(app);
        UmengUtils.userLogin("qq", "u1");
        UmengUtils.userLogout();
        // Only the three event calls appear. Without a label the value is empty (e1{e1=}), and a
        // map replaces the key/label pair (e3{k=v}).
        assertEquals("[e1{e1=}, e2{e2=l2}, e3{k=v}]", rec.events().toString());

        // Once a telephony device id is set, device_id takes it directly.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("dev1");
        assertEquals("dev1", new JSONObject(UmengUtils.getDeviceInfo(app)).getString("device_id"));
    }

    @Test
    public void settingsAreHandedToTheSdk() {
        UmengUtils.setEncrypt(true);
        assertTrue(AnalyticsConfig.sEncrypt);
        UmengUtils.setEncrypt(false);
        assertFalse(AnalyticsConfig.sEncrypt);
        UmengUtils.setErrorStatistics(false);
        assertFalse(AnalyticsConfig.CATCH_EXCEPTION);
        UmengUtils.setErrorStatistics(true);
        assertTrue(AnalyticsConfig.CATCH_EXCEPTION);
        UmengUtils.setIsAutoStatistics(false);
        assertFalse(AnalyticsConfig.ACTIVITY_DURATION_OPEN);
        UmengUtils.setIsAutoStatistics(true);
        assertTrue(AnalyticsConfig.ACTIVITY_DURATION_OPEN);
        // The interval is saved and restored so later tests see the original value in this static
        // field.
        long before = AnalyticsConfig.kContinueSessionMillis;
        UmengUtils.setSessionInterval(45_000L);
        assertEquals(45_000L, AnalyticsConfig.kContinueSessionMillis);
        UmengUtils.setSessionInterval(before);
    }

    @Test
    public void sendUmengDataSendsOnlyInCustomerEnvWithAKey() throws Exception {
        Recorder rec = Recorder.install(app);
        // Before customer env is switched on nothing is sent, and an empty key is skipped
        // afterwards. sendUmengData still sends with an empty label (k2{k2=}), but eventStatistics
        // with an empty label, k4, sends nothing.
        UmengUtils.sendUmengData("off", "l");
        app.setCustomerEnv(true);
        UmengUtils.sendUmengData("", "l");
        UmengUtils.sendUmengData("k1");
        UmengUtils.sendUmengData(app, "k2", "");
        UmengUtils.sendUmengData(app, "k3", "l3");
        UmengUtils.eventStatistics(app, "k4", "");
        assertEquals("[k1{k1=}, k2{k2=}, k3{k3=l3}]", rec.events().toString());
    }

    @Test
    public void deviceIdFallsBackToMacThenAndroidIdAndFailureGivesNull() throws Exception {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony id, device_id equals the mac field.
        JSONObject viaMac = new JSONObject(UmengUtils.getDeviceInfo(app));
        assertEquals(viaMac.getString("mac"), viaMac.getString("device_id"));

        // Once the MAC is null, the Android ID is used and the JSON holds device_id alone.
        WifiInfo noMac = ShadowWifiInfo.newInstance();
        shadowOf(noMac).setMacAddress(null);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(noMac);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "aid");
        assertEquals("{\"device_id\":\"aid\"}", UmengUtils.getDeviceInfo(app));

        // Without phone-state permission getDeviceInfo returns null instead of JSON.
        shadowOf(tm).setReadPhoneStatePermission(false);
        assertNull(UmengUtils.getDeviceInfo(app));
    }
}
