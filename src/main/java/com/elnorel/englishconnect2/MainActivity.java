/*
 * Shows a splash layout, sets app-wide ad request rules (G-rated content, tagged as under the age
 * of consent and child-directed), starts the Mobile Ads SDK, and after three seconds hands off to
 * MainScreen. The request configuration is set before initialize, so every later ad request from
 * the other screens carries these tags.
 */
package com.elnorel.englishconnect2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RequestConfiguration requestConfiguration =
                MobileAds.getRequestConfiguration().toBuilder().
                        setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                        .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
                        .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);


        // The completion listener is empty, so nothing here depends on when initialization
        // finishes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Runs on the main looper after 3000 ms; finish() removes the splash from the back stack,
        // so Back from MainScreen does not return to it.
        new Handler(Looper.getMainLooper()).postDelayed(() ->{

            Intent intent = new Intent(MainActivity.this, MainScreen.class);
            startActivity(intent);
            finish();

        },3000);

    }

}
