package com.jalnovio.hijabjeansfashionstyle;

import android.content.Intent;
import android.os.Bundle;

/**
 * Main menu, reached from both splashes and from the promo screen; Back leaves through the promo
 * screen.
 */
public class MainMenuActivity extends compat.BaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_menu);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, PromoActivity.class));
        // Finishing takes the menu off the back stack; the promo screen starts it again on Back.
        finish();
    }
}
