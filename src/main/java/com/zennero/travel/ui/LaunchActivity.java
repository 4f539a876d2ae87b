/*
 * Entry screen that applies the stored language and posts one config request. When the request
 * returns, it opens MainActivity without an animation and finishes itself, whether the request
 * succeeded or failed. A successful reply becomes the shared ApiUrl instance, which
 * LeadingFragment later reads for the launch-ad URL.
 */
package com.zennero.travel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.ApiRequest;

public class LaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the chosen language is in place before the activity is
        // set up.
        LanguageUtils.switchLanguage(this.getApplicationContext());
        super.onCreate(savedInstanceState);

        // The main screen opens whether or not the config could be loaded
        ApiHelper.sendWithWafToken(new GsonRequest(Request.Method.POST, "https://gateway.app.example/api-app-config/config",
                ApiUrl.class, new ApiRequest().toJson(), ApiHelper.getJsonHeaders(),
                response -> {
                    // Stored before MainActivity starts, so the launch-ad request made on that
                    // screen uses the new config.
                    ApiUrl.setInstance((ApiUrl) response);
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }, error -> {
            // The error branch is also reached on timeout: the retry policy passed below allows
            // one 2000 ms attempt with no retries, so after about two seconds without a reply the
            // user still moves on.
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        }), this, new DefaultRetryPolicy(2000, 0, 0.5F));
    }
}
