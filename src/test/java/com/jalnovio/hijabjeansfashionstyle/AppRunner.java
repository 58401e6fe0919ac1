package com.jalnovio.hijabjeansfashionstyle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric, its host here, as a device does: the application first, then the
 * manifest's launcher activity and each screen it starts, until the app settles on the main menu.
 * Then Back, as a user leaving, shows the promo screen. Each screen is printed with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the manifest's launcher activity, so the run begins on the same
        // screen a device opens first.
        Activity screen = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Each screen is replaced by the one it starts. The loop ends at the first screen that
        // starts nothing within settle's rounds, which should be the main menu.
        for (Intent next; (next = settle(screen)) != null; ) {
            screen = start(next);
        }
        screen.onBackPressed();
        // Back on the menu starts the promo screen, which is settled so its list load is printed.
        settle(start(shadowOf(screen).getNextStartedActivity()));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs the clock and lets replies arrive for a while; returns the screen it starts, if any. */
    private static Intent settle(Activity screen) throws InterruptedException {
        Intent next = null;
        // Up to 100 rounds: about 2 s of real time for background threads and 10 s of looper clock
        // for delayed posts.
        for (int i = 0; i < 100 && next == null; i++) {
            // The real sleep lets downloads on other threads finish, so their posts to the main
            // looper exist when it is idled.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(screen).getNextStartedActivity();
        }
        // This is the latest toast shown in the whole run, so it may come from an earlier screen.
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println(screen.getClass().getSimpleName() + ":" + texts(screen.getWindow().getDecorView())
                + (toast == null ? "" : " toast [" + toast + "]"));
        return next;
    }

    private static String texts(View view) {
        // A TextView, Buttons included, ends the walk, and its own children are not visited.
        if (view instanceof TextView) {
            return " [" + ((TextView) view).getText() + "]";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
