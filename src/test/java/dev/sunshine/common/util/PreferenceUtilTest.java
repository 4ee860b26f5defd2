/*
 * Checks that keys never written read back as "" and 0 rather than null, so code calling equals on
 * the result cannot fail. It then checks that a saved string reads back.
 */
package dev.sunshine.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reads of keys never written: the guide routing calls getString("IS_FRIST").equals("0"). */
@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilTest {

    @Test
    public void missingKeysReadAsEmptyTextAndZero() {
        assertEquals("", PreferenceUtil.getString("IS_FRIST"));
        assertEquals(0, PreferenceUtil.getInt("MER_PARENT"));
        PreferenceUtil.saveString("IS_FRIST", "0");
        assertEquals("0", PreferenceUtil.getString("IS_FRIST"));
    }
}
