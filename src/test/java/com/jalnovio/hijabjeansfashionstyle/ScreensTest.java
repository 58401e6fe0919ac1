/*
 * Checks where each screen goes and when: the two timed splashes against the main looper's clock,
 * the privacy branch of the second splash, and Back on the main menu. start() records the clock
 * before setup so idleUntil can measure from the screen's start.
 */
package com.jalnovio.hijabjeansfashionstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.jalnovio.hijabjeansfashionstyle.app.PhotoEditorApplication;

import java.security.Permission;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private long started;

    private <T extends Activity> T start(Class<T> screen) {
        started = SystemClock.uptimeMillis();
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Runs the main looper until the given time after the screen's start (setup() itself moves the clock). */
    private void idleUntil(long millis) {
        // The duration is what remains to the target, so idleUntil(999) followed by
        // idleUntil(1000) runs the looper for just 1 ms more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started + millis - SystemClock.uptimeMillis()));
    }

    /**
     * Shared with PromoActivityTest: the next started screen must be the given class, and the
     * screen it left must be finishing.
     */
    static void assertOpened(Class<?> screen, Activity from) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void splash1OpensSplash2AfterOneSecond() {
        Splash1 splash = start(Splash1.class);
        idleUntil(999);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleUntil(1000);
        assertOpened(Splash2.class, splash);
    }

    @Test
    public void splash2OpensMainMenuWithPrivacyAcceptedOrRefused() {
        // Privacy is accepted by default, so this first run covers the accepted branch.
        assertOpened(MainMenuActivity.class, start(Splash2.class));
        ((PhotoEditorApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(false);
        assertOpened(MainMenuActivity.class, start(Splash2.class));
    }

    @Test
    public void backOnMainMenuOpensPromo() {
        MainMenuActivity menu = start(MainMenuActivity.class);
        menu.onBackPressed();
        assertOpened(PromoActivity.class, menu);
    }

    @Test
    public void splash3EndsTheProcessAfterOneSecond() {
        Splash3 splash = start(Splash3.class);
        idleUntil(999);
        assertFalse(splash.isFinishing());
        // Starting at -1 tells apart a run where System.exit is never called.
        int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
        // checkExit records the status and throws, so an exit made while the looper runs surfaces
        // as a SecurityException from idleUntil instead of ending the JVM; the empty
        // checkPermission lets the previous manager be restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit refused in the test JVM");
            }
        });
        try {
            assertThrows(SecurityException.class, () -> idleUntil(1000));
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals(0, exitStatus[0]);
        assertTrue(splash.isFinishing());
    }
}
