/*
 * Checks the application's memory tiers, its default editor colour and its two privacy flags.
 */
package com.jalnovio.hijabjeansfashionstyle.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorApplicationTest {
    private final PhotoEditorApplication app = (PhotoEditorApplication) RuntimeEnvironment.getApplication();

    /**
     * Sets the memory class and calls onCreate again, then names the static flags that are set:
     * "low", "high", both joined, or "" for neither.
     */
    private String tier(int memoryClass) {
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryClass(memoryClass);
        app.onCreate();
        return (PhotoEditorApplication.isLowMemoryDevice() ? "low" : "")
                + (PhotoEditorApplication.isHighMemoryDevice() ? "high" : "");
    }

    @Test
    public void memoryClassSetsTier() {
        // Three points pin the tier bounds: 32 must be low, 48 in no tier, 64 high.
        assertEquals("low", tier(32));
        assertEquals("", tier(48));
        assertEquals("high", tier(64));
    }

    @Test
    public void editorColourDefaultsToOpaqueRed() {
        assertEquals(Color.RED, app.getColor());
    }

    @Test
    public void privacyFlagsDefaultTrueAndKeepTheirOwnFiles() {
        assertTrue(app.isPrivacyAccepted());
        assertTrue(app.getChangeMenuPrivacy());
        // Changing either flag leaves the other at its value, as each is read back after the other
        // one is set.
        app.setPrivacyAccepted(false);
        assertFalse(app.isPrivacyAccepted());
        assertTrue(app.getChangeMenuPrivacy());
        app.setChangeMenuPrivacy(false);
        app.setPrivacyAccepted(true);
        assertFalse(app.getChangeMenuPrivacy());
        assertTrue(app.isPrivacyAccepted());
    }
}
