/*
 * Stand-in for the splash ad service, which is not rebuilt here: there is no ad to show, so load()
 * does what follows a closed splash ad, opening the main menu and finishing the splash.
 */
package ads;

import android.app.Activity;
import android.content.Intent;

import com.jalnovio.hijabjeansfashionstyle.MainMenuActivity;

public class SplashAdLoader {
    public void load(Activity activity) {
        activity.startActivity(new Intent(activity, MainMenuActivity.class));
        activity.finish();
    }
}
