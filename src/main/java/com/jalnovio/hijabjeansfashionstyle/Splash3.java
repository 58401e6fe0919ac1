/*
 * Closing screen reached from the promo exit button: it shows its layout for one second, then
 * finishes and ends the whole process with System.exit(0).
 */
package com.jalnovio.hijabjeansfashionstyle;

import android.os.Bundle;
import android.os.CountDownTimer;

public class Splash3 extends compat.BaseActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash3);

        new CountDownTimer(1000, 500) {
            @Override
            public void onTick(long j) {
            }

            @Override
            public void onFinish() {
                Splash3.this.finish();
                System.exit(0);
            }
        }.start();
    }
}
