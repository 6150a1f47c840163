/*
 * Reads two settings through SystemConfigHelper before and after writing SharedPrefs keys. This
 * pins both the built-in defaults and the rule that stored values win. It runs with a plain
 * Application, so the app's own application class is not used.
 */
package com.landanex.dating.chat.models.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.landanex.dating.chat.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The stored system config (as GetSystemConfigJob saves it) overrides the built-in defaults. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SystemConfigHelperTest {

    @Test
    public void storedConfigOverridesDefaultsAndFlagsNeedOne() {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing stored, the width defaults to 1440 and the age-range flag is off.
        assertEquals(1440, SystemConfigHelper.getCompressImageWidth(context));
        assertFalse(SystemConfigHelper.isAgeRangeEnable(context));

        // The width is written as the string "800" and read back as the number 800.
        SharedPrefs.put(context, "COMPRESS_IMAGE_WIDTH", "800");
        SharedPrefs.put(context, "AGE_RANGE_ENABLE", 1);
        assertEquals(800, SystemConfigHelper.getCompressImageWidth(context));
        assertTrue(SystemConfigHelper.isAgeRangeEnable(context));

        // A stored 2 reads as off, so the flag needs exactly 1 and is not just any non-zero value.
        SharedPrefs.put(context, "AGE_RANGE_ENABLE", 2);
        assertFalse(SystemConfigHelper.isAgeRangeEnable(context));
    }
}
