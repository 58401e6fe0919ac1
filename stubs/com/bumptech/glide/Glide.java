/*
 * Stand-in for Glide, whose release on Maven Central needs androidx, which is not served here: the one
 * chain PromoActivity calls. into() shows the placeholder at once, fetches and decodes the URL off the
 * main thread, then sets the bitmap on the main thread, or the error image when that fails.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import imaging.ImageOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Glide {
    private String url;
    private ImageOptions options = new ImageOptions();

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    public Glide apply(ImageOptions options) {
        this.options = options;
        return this;
    }

    /**
     * Unlike Glide, there is no cache and no cancelling of the view's earlier load; each call
     * downloads anew.
     */
    public void into(ImageView view) {
        if (options.crop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        view.setImageResource(options.placeholderId);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // shown as the error image below
            }
            Bitmap decoded = bitmap;
            main.post(() -> {
                if (decoded != null) {
                    view.setImageBitmap(decoded);
                } else {
                    view.setImageResource(options.errorId);
                }
            });
        }).start();
    }
}
