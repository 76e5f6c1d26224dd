/*
 * Checks ThirdpartySource.getSourceName, which turns a numeric source code into a display name
 * taken from string resources and gives an empty string for codes it has no name for.
 */
package com.eldalin.mobile.commonlib.utils;

import static org.junit.Assert.*;

import com.eldalin.mobile.commonlib.BaseApplication;
import com.jalsatra.android.utils.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThirdpartySourceTest {
    /**
     * Expected names are read through the same application, so they match whatever the resources
     * resolve to at run time.
     */
    private static String str(int id) {
        return BaseApplication.getInstance().getString(id);
    }

    @Test
    public void sourceCodeGivesItsName() {
        assertEquals(str(R.string.utils_wechat_order), ThirdpartySource.getSourceName(3L));
    }

    @Test
    public void rangeEndsMapAndGapsOrUnknownCodesGiveEmpty() {
        // 11, 16 and 20 each have a name. Codes 12 to 15 sit in a gap, 21 lies past 20, and -1, 0
        // and 2 are also unnamed.
        assertEquals(str(R.string.utils_shanghuguanwang), ThirdpartySource.getSourceName(11L));
        assertEquals(str(R.string.utils_eleme_order), ThirdpartySource.getSourceName(16L));
        assertEquals(str(R.string.utils_open_platform), ThirdpartySource.getSourceName(20L));
        for (long code : new long[] {-1, 0, 2, 12, 15, 21}) {
            assertEquals("", ThirdpartySource.getSourceName(code));
        }
    }
}
