package com.eldalin.mobile.commonlib;

import static org.junit.Assert.*;

import android.app.Application;

import com.eldalin.mobile.commonlib.utils.SystemUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    @Test
    public void appIsTheInstanceAndInitsSystemUtil() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, BaseApplication.getInstance());
        assertSame(app.getResources().getDisplayMetrics(), SystemUtil.getDisplayMetrics());
        assertFalse(BaseApplication.getInstance().isCustomerEnv());
    }

    @Test
    public void getInstanceBeforeCreateThrows() {
        Object app = ReflectionHelpers.getStaticField(BaseApplication.class, "baseApplication");
        ReflectionHelpers.setStaticField(BaseApplication.class, "baseApplication", null);
        try {
            assertThrows(IllegalArgumentException.class, BaseApplication::getInstance);
        } finally {
            ReflectionHelpers.setStaticField(BaseApplication.class, "baseApplication", app);
        }
    }
}
