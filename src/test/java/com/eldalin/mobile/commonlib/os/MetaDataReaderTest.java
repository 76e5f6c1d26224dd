/*
 * Tests MetaDataReader and the caching singleton CatchAndroidManifestData, which return string
 * meta-data from the application's and an activity's manifest entries. setUp installs meta-data
 * through Robolectric's shadow package manager. It gives the app a bundle with a string and an
 * int, and registers a bundle for TestActivity. The singleton's instance is cleared first, so each
 * test starts with an empty cache.
 */
package com.eldalin.mobile.commonlib.os;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.eldalin.mobile.commonlib.TestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MetaDataReaderTest {
    private Context app;
    private Bundle appMeta;
    /**
     * The bundles are kept in fields so a test can change them after values were read.
     */
    private Bundle actMeta;
    private Activity act;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(CatchAndroidManifestData.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        appMeta = new Bundle();
        appMeta.putString("CHANNEL", "store");
        appMeta.putInt("LEVEL", 3);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = appMeta;
        act = Robolectric.buildActivity(TestActivity.class).setup().get();
        actMeta = new Bundle();
        actMeta.putString("SCREEN", "home");
        ActivityInfo ai = new ActivityInfo();
        ai.packageName = app.getPackageName();
        ai.name = TestActivity.class.getName();
        ai.metaData = actMeta;
        // Registers the activity component with its meta-data, so a lookup by this activity finds
        // SCREEN.
        shadowOf(app.getPackageManager()).addOrUpdateActivity(ai);
    }

    @Test
    public void readsAppAndActivityMetaData() {
        assertEquals("store", MetaDataReader.metaDataStringApp(app, "CHANNEL"));
        assertEquals("home", MetaDataReader.metaDataStringFromActivity(act, "SCREEN"));
        assertEquals("store", CatchAndroidManifestData.getInstance().findAppValue(app, "CHANNEL"));
        assertEquals("home", CatchAndroidManifestData.getInstance().findActivityValue(act, "SCREEN"));
    }

    @Test
    public void missingOrNonStringValuesGiveDefault() {
        assertEquals("", MetaDataReader.metaDataStringApp(app, "NOPE"));
        // LEVEL holds an int, so the string read falls back to the default instead of converting
        // it.
        assertEquals("d", MetaDataReader.metaDataStringApp(app, "LEVEL", "d"));
        // Activity lookups use only the activity's own meta-data, not the app's.
        assertEquals("d", MetaDataReader.metaDataStringFromActivity(act, "CHANNEL", "d"));
        assertEquals("", MetaDataReader.metaDataStringFromActivity(act, ""));
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity has no meta-data registered here, so its lookup gives the default.
        assertEquals("d", MetaDataReader.metaDataStringFromActivity(other, "SCREEN", "d"));
        // With the application's bundle null, the reader still returns the default rather than
        // failing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        assertEquals("d", MetaDataReader.metaDataStringApp(app, "CHANNEL", "d"));
    }

    @Test
    public void cachedValuesStayUntilForced() {
        CatchAndroidManifestData c = CatchAndroidManifestData.getInstance();
        assertEquals("store", c.findAppValue(app, "CHANNEL"));
        // A missing key read with a default gives the default, and the later check shows that this
        // answer is cached too.
        assertEquals("x", c.findAppValue(app, "NEW", "x"));
        assertEquals("home", c.findActivityValue(act, "SCREEN"));
        assertEquals("", c.findActivityValue(Robolectric.buildActivity(Activity.class).setup().get(), "SCREEN"));
        appMeta.putString("CHANNEL", "web");
        appMeta.putString("NEW", "now");
        actMeta.putString("SCREEN", "cart");
        // After the bundles change, unforced reads still return the values cached before.
        assertEquals("store", c.findAppValue(app, "CHANNEL"));
        assertEquals("x", c.findAppValue(app, "NEW", "x"));
        assertEquals("home", c.findActivityValue(act, "SCREEN"));
        // Passing true rereads the manifest and updates the cache, so the next unforced read sees
        // the new value.
        assertEquals("web", c.findAppValue(app, "CHANNEL", true));
        assertEquals("now", c.findAppValue(app, "NEW", "x", true));
        assertEquals("cart", c.findActivityValue(act, "SCREEN", true));
        assertEquals("cart", c.findActivityValue(act, "SCREEN"));
    }
}
