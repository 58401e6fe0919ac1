/*
 * Stand-in for the support library's base activity, which is not served on Maven Central: the screens
 * call only what android.app.Activity has.
 */
package compat;

import android.app.Activity;

public class BaseActivity extends Activity {
}
