/*
 * Application object holding state that screens share by casting getApplication(): a bitmap, a
 * colour and an index kept in memory, and two boolean flags stored in SharedPreferences. onCreate
 * also sorts the device into low, medium or high classes from its per-app heap limit and stores
 * the result in static flags. The in-memory values are lost when the process ends, while the
 * preference flags survive restarts.
 */
package com.jalnovio.hijabjeansfashionstyle.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;

public class PhotoEditorApplication extends Application {
    static Context appContext;
    static boolean highMemoryDevice;
    static boolean lowMemoryDevice;
    static boolean mediumMemoryDevice;
    private static PhotoEditorApplication instance;
    private Bitmap bitmap;
    /**
     * Opaque red as an ARGB int.
     */
    private int color = Color.RED;
    private int index = 0;
    int memoryClass;

    public static boolean isHighMemoryDevice() {
        return highMemoryDevice;
    }

    public static boolean isLowMemoryDevice() {
        return lowMemoryDevice;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * This flag and the privacy flag sit in different preference files under the same key,
     * privacystatus, and both read as true until something is written.
     */
    public boolean getChangeMenuPrivacy() {
        return getSharedPreferences("changemenu", Context.MODE_PRIVATE).getBoolean("privacystatus", true);
    }

    public int getColor() {
        return this.color;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isPrivacyAccepted() {
        return getSharedPreferences("privacystatus", Context.MODE_PRIVATE).getBoolean("privacystatus", true);
    }

    public void setBitmap(Bitmap bitmap2) {
        this.bitmap = bitmap2;
    }

    public void setChangeMenuPrivacy(boolean z) {
        SharedPreferences.Editor edit = getSharedPreferences("changemenu", Context.MODE_PRIVATE).edit();
        edit.putBoolean("privacystatus", z);
        // commit writes synchronously and returns whether the write succeeded; that result is
        // ignored here.
        edit.commit();
    }

    public void setColor(int i) {
        this.color = i;
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public void setPrivacyAccepted(boolean z) {
        SharedPreferences.Editor edit = getSharedPreferences("privacystatus", Context.MODE_PRIVATE).edit();
        edit.putBoolean("privacystatus", z);
        edit.commit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService("activity");
        this.memoryClass = activityManager.getMemoryClass();
        // The memory class is the per-app heap limit in megabytes: 32 or less sets low, 33 to 63
        // sets medium, and 64 or more sets high. For example, a device reporting 48 is medium
        // only.
        lowMemoryDevice = activityManager.getMemoryClass() <= 32;
        if (activityManager.getMemoryClass() > 32 && activityManager.getMemoryClass() < 64) {
            mediumMemoryDevice = true;
        }
        highMemoryDevice = activityManager.getMemoryClass() >= 64;
    }
}
