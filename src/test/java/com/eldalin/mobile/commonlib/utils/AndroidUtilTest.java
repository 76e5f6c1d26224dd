/*
 * Tests the static helpers in AndroidUtil against Robolectric's shadows. The helpers cover package
 * and version info, the debuggable flag, device ids, device kinds from Build fields, input
 * filters, locale, launched intents and screen bar sizes. Each test first sets the shadow state,
 * such as package info, Build fields or granted permissions. It then calls the helper and checks
 * either the result or the intent the shadow recorded.
 */
package com.eldalin.mobile.commonlib.utils;

import static com.eldalin.mobile.commonlib.utils.AndroidUtil.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;

import com.eldalin.mobile.commonlib.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Simulates typing by appending to an editable that carries the filter, so the filter can trim
     * or reject the pasted text. The resulting text is returned.
     */
    private static String typeInto(InputFilter filter, String dest, String paste) {
        SpannableStringBuilder text = new SpannableStringBuilder(dest);
        text.setFilters(new InputFilter[]{filter});
        return text.append(paste).toString();
    }

    @Test
    public void appInfoFromPackageManager() {
        // This mutable package info is what the package manager returns for this app, so edits
        // here show up in the getters.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = 7;
        info.versionName = "1.7";
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("channel", "test");
        assertEquals(7, getVersionCode(app));
        assertEquals("1.7", getVersionName(app));
        assertEquals(7, getAPPVersionCodeFromAPP(app, app.getPackageName()));
        // An unknown package gives version code 0 and isAvailable false instead of throwing.
        assertEquals(0, getAPPVersionCodeFromAPP(app, "no.such.app"));
        assertEquals("test", getAppMetaData(app).getString("channel"));
        assertTrue(isAvailable(app.getPackageName()));
        assertFalse(isAvailable("no.such.app"));
    }

    @Test
    public void debugFlagFollowsApplicationInfo() {
        // The no-argument form agrees with the form given the application.
        assertEquals(isApkInDebugMode(app), isApkInDebugMode());
        // Toggling FLAG_DEBUGGABLE on the live ApplicationInfo flips the result each way.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(isApkInDebugMode(app));
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertFalse(isApkInDebugMode(app));
    }

    @Test
    public void deviceIdStoredSerialOrMd5() {
        // For the manufacturer set here the id is the Build serial. For other manufacturers it is
        // either 127:0:0:1 or a 32-hex id that is also saved to preferences.
        ShadowBuild.setManufacturer("basewin");
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SN1");
        assertEquals("SN1", getMacAddress(app));
        ShadowBuild.setManufacturer("acme");
        String id = getMacAddress(app);
        assertTrue(id, "127:0:0:1".equals(id)
                || id.matches("[0-9a-f]{32}") && id.equals(PrefUtils.getString("handset_sp", "sp_device_id")));
        // A value already stored under sp_device_id is returned as is.
        PrefUtils.putString("handset_sp", "sp_device_id", "kept");
        assertEquals("kept", getMacAddress(app));
        assertEquals("", getDeviceID(null));
        // Without READ_PHONE_STATE the device id is empty, and a null context also gives empty.
        // Once the permission is granted, the TelephonyManager shadow's id comes back.
        assertEquals("", getDeviceID(app));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("867");
        assertEquals("867", getDeviceID(app));
    }

    @Test
    public void deviceKindsFromBuild() {
        // With Robolectric's default Build values, the device is not a third-party one and both
        // type codes are 1.
        assertFalse(isThirdDevice());
        assertEquals(1, getDeviceType());
        assertEquals(1, getModelType());
        ShadowBuild.setManufacturer("BaseWin");
        assertTrue(isBasewinDevice() && isThirdDevice());
        assertEquals(5, getDeviceType());
        ShadowBuild.setManufacturer("Vanstone");
        assertTrue(isICBCDevice() && isThirdDevice());
        ShadowBuild.setManufacturer("LANDI");
        assertTrue(isQbLifeDevice() && isThirdDevice());
        ShadowBuild.setManufacturer("acme");
        // This kind is detected from Build.USER rather than the manufacturer. The model then
        // chooses between type codes 3 and 5.
        ReflectionHelpers.setStaticField(Build.class, "USER", "NewLand");
        ShadowBuild.setModel("N910");
        assertTrue(isNewLandDevice() && isThirdDevice() && !isNewLandN900());
        assertEquals(3, getDeviceType());
        assertEquals(3, getModelType());
        ShadowBuild.setModel("N900");
        assertTrue(isNewLandN900());
        assertEquals(5, getModelType());
        assertTrue(isOsMobileApp("12"));
        assertFalse(isOsMobileApp("1") || isOsMobileApp(null));
    }

    @Test
    public void inputFiltersAndCharacterLength() {
        // The content filter lets letters, digits, spaces, commas and CJK characters through. When
        // the paste contains a quote, the whole paste is dropped.
        assertEquals("Ab 1,中文", typeInto(getInputContentFilter(), "", "Ab 1,中文"));
        assertEquals("x", typeInto(getInputContentFilter(), "x", "a'b"));
        InputFilter utf8 = getLimiteInputLenByUTF8(5);
        // The UTF-8 limit counts bytes, and the CJK character costs 3. So ab plus that character
        // reaches exactly 5, and any further character is refused.
        assertEquals("ab中", typeInto(utf8, "ab", "中"));
        assertEquals("ab中", typeInto(utf8, "ab中", "c"));
        // A paste that is too long is cut to the room left, 3 bytes here, which gives abcde.
        assertEquals("abcde", typeInto(utf8, "ab", "cdef"));
        // Trimming keeps whole characters only. a (1) plus 中 (3) uses 4 bytes and the next a makes
        // 5, so the last 中 is dropped.
        assertEquals("a中a", typeInto(utf8, "a", "中a中"));
        // The first counter gives 5 for ab中, counting the CJK character as 3. The second gives 4,
        // counting it as 2.
        assertEquals(5, calutateCharatorLength("ab中"));
        assertEquals(4, calutateCharatorLength1("ab中"));
        // Null and empty input both give 0.
        assertEquals(0, calutateCharatorLength(null) + calutateCharatorLength1(""));
    }

    @Test
    public void systemLanguage() {
        RuntimeEnvironment.setQualifiers("zh-rCN");
        // A Chinese locale with a region is reported as zh-cn, and hideModule is false. An English
        // locale is reported as just en, and hideModule is true.
        assertEquals("zh-cn", getSystemLanguage());
        assertFalse(hideModule());
        RuntimeEnvironment.setQualifiers("en-rUS");
        assertEquals("en", getSystemLanguage());
        assertTrue(hideModule());
    }

    @Test
    public void viewAndInstallIntents() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The address goes out unchanged as ACTION_VIEW data.
        openUriWithIntent(activity, "https://example.com/x");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/x", view.getDataString());
        // installAPK starts from the application context, so its intent carries the APK MIME type
        // and must set NEW_TASK.
        assertTrue(installAPK(app, "file:///sdcard/a.apk"));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("file:///sdcard/a.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // goBrowserDownload takes no context, yet the application shadow records its intent, which
        // has an https URI and NEW_TASK.
        goBrowserDownload();
        Intent download = shadowOf(app).getNextStartedActivity();
        assertEquals("https", download.getData().getScheme());
        assertTrue((download.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void uuidAndBarHeights() {
        // randomUUID gives a UUID without dashes, 32 lowercase hex digits, and a different one on
        // each call.
        String uuid = randomUUID();
        assertTrue(uuid.matches("[0-9a-f]{32}"));
        assertNotEquals(uuid, randomUUID());
        // Under Robolectric the status bar has a positive height and the navigation bar has none.
        assertTrue(getStatusbarHeight(app) > 0);
        assertEquals(0, getNavigationbarHeight(app));
    }
}
