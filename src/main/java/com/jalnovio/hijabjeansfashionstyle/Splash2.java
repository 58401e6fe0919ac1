/*
 * Second splash, which branches on the stored privacy flag. When the flag is set, control passes
 * to SplashAdLoader and what follows depends on that class. Otherwise the screen goes straight to
 * MainMenuActivity and finishes.
 */
package com.jalnovio.hijabjeansfashionstyle;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import ads.SplashAdLoader;

import com.jalnovio.hijabjeansfashionstyle.app.PhotoEditorApplication;

public class Splash2 extends compat.BaseActivity {
    PhotoEditorApplication app;
    SplashAdLoader adLoader;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash2);
        app = (PhotoEditorApplication) getApplication();

        adLoader = new SplashAdLoader();

        // isPrivacyAccepted defaults to true when nothing has been saved, so a fresh install takes
        // the loader branch.
        if (app.isPrivacyAccepted()) {
            adLoader.load(this);
        } else {
            // A zero-length timer calls onFinish at once from start(), so navigation happens inside
            // onCreate.
            new CountDownTimer(0, 0) {
                @Override
                public void onTick(long j) {
                }

                @Override
                public void onFinish() {
                    Intent intent = new Intent(Splash2.this, MainMenuActivity.class);
                    Splash2.this.startActivity(intent);
                    Splash2.this.finish();
                }
            }.start();
        }

    }
}
