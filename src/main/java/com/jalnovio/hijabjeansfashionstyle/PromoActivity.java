/*
 * Shows a promotion screen for four other apps fetched from a server, with buttons to rate this
 * app, open the developer's store page, or leave. onCreate checks for a connected network and,
 * only if one is found, calls loadPromoData. That shows a progress dialog and sends one Volley
 * POST. The reply is parsed into three parallel lists, and once they hold at least four entries
 * setupPromoViews binds the first four to fixed image and text slots and wires the click handlers.
 * Both the success and error paths close the dialog; with no network no request is sent and the
 * slots keep their layout contents.
 */
package com.jalnovio.hijabjeansfashionstyle;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalnovio.hijabjeansfashionstyle.app.PhotoEditorApplication;

import imaging.ImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromoActivity extends compat.BaseActivity {

    /**
     * Parallel lists filled in the same loop: index i of appNames, thumbnails and appUrlIds
     * describes one promoted app, so the three grow together and setupPromoViews relies on them
     * having matching indexes.
     */
    private List<String> appNames;

    private List<String> thumbnails;
    private List<String> appUrlIds;

    // The system property promo.url points the screen at another server, such as the stand-in in stubs/.
    private String apiUrl = System.getProperty("promo.url", "https://promo-apps.example/link/promo.php");

    PhotoEditorApplication app;

    /**
     * Holds the most recently created dialog; each showProgressDialog call replaces it, and
     * dismissProgressDialog checks for null because the field is only set once a load has started.
     */
    private ProgressDialog progressDialog;

    ImageOptions requestOptions;

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Reads indexes 0 to 3 of all three lists, so it is only called once they hold at least four
     * entries.
     */
    private void setupPromoViews() {
        TextView title = findViewById(R.id.title);
        TextView title1 = findViewById(R.id.subtitle);
        Button exitButton = findViewById(R.id.dialog_exit);
        Button downloadButton = findViewById(R.id.dialog_download);
        Button rateButton = findViewById(R.id.img_promote);
        RelativeLayout imgShareA = findViewById(R.id.imgSharea);
        RelativeLayout imgShareB = findViewById(R.id.imgShareb);
        RelativeLayout imgShareC = findViewById(R.id.imgSharec);
        RelativeLayout imgShareD = findViewById(R.id.imgShared);


        ImageView ivBackPromote1 = findViewById(R.id.ivBackPromote1);
        ImageView ivBackPromote2 = findViewById(R.id.ivBackPromote2);
        ImageView ivBackPromote3 = findViewById(R.id.ivBackPromote3);
        ImageView ivBackPromote4 = findViewById(R.id.ivBackPromote4);

        TextView tvBackPromote1 = findViewById(R.id.tvBackPromote1);

        TextView tvBackPromote2 = findViewById(R.id.tvBackPromote2);

        TextView tvBackPromote3 = findViewById(R.id.tvBackPromote3);
        TextView tvBackPromote4 = findViewById(R.id.tvBackPromote4);


        // Slot 1 shows entry 0, slot 2 entry 1, and so on, so entries past index 3 are parsed but
        // never shown.
        com.bumptech.glide.Glide.with(this).load(thumbnails.get(0)).apply(requestOptions).into(ivBackPromote1);
        com.bumptech.glide.Glide.with(this).load(thumbnails.get(1)).apply(requestOptions).into(ivBackPromote2);
        com.bumptech.glide.Glide.with(this).load(thumbnails.get(2)).apply(requestOptions).into(ivBackPromote3);
        com.bumptech.glide.Glide.with(this).load(thumbnails.get(3)).apply(requestOptions).into(ivBackPromote4);
        tvBackPromote1.setText(appNames.get(0));
        tvBackPromote2.setText(appNames.get(1));
        tvBackPromote3.setText(appNames.get(2));
        tvBackPromote4.setText(appNames.get(3));

        // Each tile opens the store's web details page for its own id; if no activity can handle
        // the view intent, the exception is swallowed and the tap does nothing.
        imgShareA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appUrlIds.get(0))));
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        imgShareB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appUrlIds.get(1))));
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        imgShareC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appUrlIds.get(2))));
                } catch (ActivityNotFoundException e) {
                }
            }
        });
        imgShareD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appUrlIds.get(3))));
                } catch (ActivityNotFoundException e) {
                }
            }
        });


        // Tries the market: scheme first so an installed store app can open directly; when nothing
        // handles it, the same details page is opened over https instead.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });


        // Same fallback pattern as the rate button, but for the developer page, whose id comes
        // from the string resource more1.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" + getString(R.string.more1))));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getString(R.string.more1))));
                }
            }
        });
        // Leaves through Splash3, which ends the process after a second, and finishes this screen
        // so it is not left in the back stack.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Splash3.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Volley calls one of the two listeners below on the main thread, so they can touch views and
     * dismiss the dialog directly.
     */
    private void loadPromoData() {
        showProgressDialog();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, apiUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A body that is not a JSON array, or an item that is not an object or
                            // lacks a key, lands in the catch and the views stay unset.
                            JSONArray jsonArray_ = new JSONArray(response.toString());
                            // A reply of five objects gives each list five entries and fills all
                            // four slots; a reply of three gives three, so the size check below
                            // skips binding.
                            for (int i = 0; i < jsonArray_.length(); i++) {
                                JSONObject jsonObject_ = jsonArray_.getJSONObject(i);
                                thumbnails.add(jsonObject_.getString("thumbnails"));
                                appUrlIds.add(jsonObject_.getString("urlid"));
                                appNames.add(jsonObject_.getString("appname"));
                            }
                            // Runs only after every item parsed and when there are four to show;
                            // the lists are appended to, so a second load would add to the old
                            // entries.
                            if (appNames.size() >= 4) {
                                setupPromoViews();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Dismissed after both a parse success and a parse failure, as in the
                        // error listener below.
                        dismissProgressDialog();
                    }

                },
                new Response.ErrorListener() {
                    // Reached on a network failure, a timeout or an HTTP status outside the
                    // success range; the toast blames connectivity whatever the cause.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgressDialog();
                        Toast.makeText(PromoActivity.this, "Check your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The POST body carries one form field, auth, which Volley encodes from this map.
                Map<String, String> params = new HashMap<>();
                params.put("auth", "YOUR_AUTH_KEY");
                return params;
            }
        };
        // Each load creates a fresh request queue with this activity as its context.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * setCanceledOnTouchOutside only blocks taps outside the dialog; the back key can still cancel
     * it.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading . . .");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Returns true as soon as any network the system lists is CONNECTED; a missing service, a null
     * array or any exception gives false, so onCreate just skips the request.
     */
    public boolean isNetworkAvailable() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] activeNetworkInfo = connectivityManager.getAllNetworkInfo();
                if (activeNetworkInfo != null) {
                    for (NetworkInfo anActiveNetworkInfo : activeNetworkInfo) {
                        if (anActiveNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }

        } catch (Exception unused) {
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back opens MainMenuActivity as a new start and finishes this screen, instead of
        // returning to whatever screen came before.
        startActivity(new Intent(this, MainMenuActivity.class));
        finish();
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_promo);
        app = (PhotoEditorApplication) getApplication();
        // The request is queued before the lists below are created; its response listener runs on
        // the main thread only after onCreate returns, so the lists exist by then.
        if (this.isNetworkAvailable()) {
            loadPromoData();
        }
        thumbnails = new ArrayList<>();
        appUrlIds = new ArrayList<>();
        appNames = new ArrayList<>();
        // Options applied to every Glide load in setupPromoViews, with the launcher icon given to
        // both placeholder and error.
        requestOptions = new ImageOptions().centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);

    }


}
