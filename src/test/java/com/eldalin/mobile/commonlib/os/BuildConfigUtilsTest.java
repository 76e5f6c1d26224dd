/*
 * Checks that BuildConfigUtils and CatchBuildConfig read static fields of the BuildConfig class in
 * a named package by reflection. They return "" or 0 when the package, field or type does not
 * match. CatchBuildConfig is a singleton cache, so tests clear its instance field before use to
 * drop values left by another test.
 */
package com.eldalin.mobile.commonlib.os;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BuildConfigUtilsTest {
    private static final String SKIN = "com.jalsatra.kmobile.skin";

    @Test
    public void readsFieldsOfNamedBuildConfig() {
        // These expected flavor and version values come from that package's BuildConfig class.
        assertEquals("teaDrink", BuildConfigUtils.findStringValueByKey("FLAVOR", SKIN));
        assertEquals(1000000, BuildConfigUtils.findIntValueByKey("VERSION_CODE", SKIN));
        ReflectionHelpers.setStaticField(CatchBuildConfig.class, "instance", null);
        assertEquals("1.0.0", CatchBuildConfig.getInstance().findStringValue("VERSION_NAME", SKIN));
    }

    @Test
    public void wrongTypeMissingFieldOrPackageGiveEmptyOrZero() {
        // Lookups are strict about type. An int or boolean field read as a string gives "", and a
        // string field read as an int gives 0.
        assertEquals("", BuildConfigUtils.findStringValueByPackageName(SKIN, "VERSION_CODE"));
        assertEquals("", BuildConfigUtils.findStringValueByPackageName(SKIN, "DEBUG"));
        assertEquals(0, BuildConfigUtils.findIntValueByPackageName(SKIN, "FLAVOR"));
        assertEquals("", BuildConfigUtils.findStringValueByKey("NOPE", SKIN));
        assertEquals(0, BuildConfigUtils.findIntValueByKey("NOPE", SKIN));
        // An unknown package, an empty package name and a null one all give the empty default.
        assertEquals("", BuildConfigUtils.findStringValueByKey("FLAVOR", "no.such.pkg"));
        assertEquals("", BuildConfigUtils.findStringValueByKey("FLAVOR", ""));
        assertEquals(0, BuildConfigUtils.findIntValueByKey("VERSION_CODE", null));
    }

    @Test
    public void catchKeepsFirstValueUntilForced() {
        String pkg = BuildConfig.class.getPackage().getName();
        ReflectionHelpers.setStaticField(CatchBuildConfig.class, "instance", null);
        CatchBuildConfig c = CatchBuildConfig.getInstance();
        try {
            // The first read caches "first". A key-only lookup without a package gives "" here.
            assertEquals("first", c.findStringValue("CHANNEL", pkg));
            assertEquals("", c.findStringValue("CHANNEL"));
            BuildConfig.CHANNEL = "second";
            // Changing the field leaves the cached value in place until the overload taking true
            // rereads it. After that the new value stays cached for plain reads.
            assertEquals("first", c.findStringValue("CHANNEL", pkg));
            assertEquals("second", c.findStringValue("CHANNEL", pkg, true));
            assertEquals("second", c.findStringValue("CHANNEL", pkg));
            assertEquals("", c.findStringValue("CHANNEL", true));
        } finally {
            BuildConfig.CHANNEL = "first";
        }
    }
}
