/*
 * Opening splash: it starts Mobile Ads initialization without waiting for it to complete, shows
 * its layout for one second, then opens Splash2 and finishes so that back cannot return here.
 */
package com.jalnovio.hijabjeansfashionstyle;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.jalnovio.hijabjeansfashionstyle.app.PhotoEditorApplication;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

public class Splash1 extends compat.BaseActivity {
    PhotoEditorApplication app;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash1);
        MobileAds.initialize(this, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        app = (PhotoEditorApplication) getApplication();
        // The tick interval equals the total, so only onFinish does any work, after about 1000 ms.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long j) {
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(Splash1.this, Splash2.class);
                Splash1.this.startActivity(intent);
                Splash1.this.finish();
            }
        }.start();
    }
}
