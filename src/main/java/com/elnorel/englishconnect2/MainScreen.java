/*
 * Hosts the main menu: loads a G-rated banner ad, hides the system bars in sticky immersive mode,
 * and wires four buttons. The policy button swaps MainPp_Frag into the ContainerView slot. The
 * Facebook, rate and share buttons leave the app through implicit intents, and each has its own
 * fallback when no app can handle the first choice. The immersive flags are applied in onCreate
 * and again in onResume.
 */
package com.elnorel.englishconnect2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class MainScreen extends AppCompatActivity {

        /**
         * Banner view from the layout; it is kept as a field but used only during onCreate.
         */
        private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);


        /********************************** Begin Banner ads  **************************************/
        mAdView = findViewById(R.id.adView);

        // The "max_ad_content_rating" extra asks the AdMob adapter for G-rated ads on this
        // request, matching the global rating set in MainActivity.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

            mAdView.loadAd(adRequest);

        /********************************** Start fragment  **************************************/

        FragmentManager fragmentManager = getSupportFragmentManager();

        // The layout flags let content draw under the bars, FULLSCREEN and HIDE_NAVIGATION hide
        // the bars, and IMMERSIVE_STICKY lets a swipe show them briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        final ImageButton Policy = findViewById(R.id.btn_Policy);
        final ImageButton facebook = findViewById(R.id.btn_face);
        final ImageButton btnShare = findViewById(R.id.btn_Share);
        final ImageButton btnRate = findViewById(R.id.btn_Rate);

        /********************************** Start Bt Policy  **************************************/

        Policy.setOnClickListener(view -> {
            // Passing the class instead of an instance makes the fragment manager create
            // MainPp_Frag through its public no-argument constructor. No back stack entry is
            // added, so the policy page simply replaces whatever fragment was in the container.
            fragmentManager.beginTransaction()
                    .replace(R.id.ContainerView, MainPp_Frag.class, null)
                    .commit();
        });

        /********************************** Start Bt  Facebook  **************************************/

        facebook.setOnClickListener(view -> {
            fbpage();

        });


        /********************************** Start Bt Rate App  **************************************/

        btnRate.setOnClickListener(view -> {

           // Always passes true, so only the Google Play branch of rateApp is used here.
           rateApp(true);
        });


        /********************************** Start Bt Share App  **************************************/

        btnShare.setOnClickListener(view -> {

            shareApp();
        });

    }

    /********************************** Start methode FaceBook  **************************************/

    public final void fbpage(){


        // Tries the Facebook app scheme first; queryIntentActivities with MATCH_DEFAULT_ONLY lists
        // the activities that could open it as a default choice.
        Intent fb=new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
                final PackageManager packageManager = getPackageManager();
                List<ResolveInfo> list = packageManager.queryIntentActivities(fb, PackageManager.MATCH_DEFAULT_ONLY);

                // An empty list means no installed app accepts the fb link, so the same intent is
                // repointed at the web page, which a browser can open.
                if(list.size() == 0) {
                    fb.setData(Uri.parse("https://www.facebook.com/pages/000000000000000"));
                }
                startActivity(fb);
    }

    /**
     * isGoogle picks the store: true builds a market: link and false an amazon: link, each ending
     * in this app's package name. If no app handles the store scheme, the web address for the same
     * store is tried next, and if that also has no handler, a short toast is shown.
     */
    public void rateApp(boolean isGoogle) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(isGoogle
                    ? "market://details?id=" + getPackageName()
                    : "amazon://apps/android?p=" + getPackageName())));
        } catch (ActivityNotFoundException ex) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(isGoogle
                        ? "http://play.google.com/store/apps/details?id=" + getPackageName()
                        : "http://www.amazon.com/gp/mas/dl/android?p=" + getPackageName())));
            } catch (ActivityNotFoundException e) {

                // Reached only when both the store scheme and the web link have no handler.
                Toast.makeText(this, "You don't have any app that can open this link", Toast.LENGTH_SHORT).show();
            }
        }
    }

        public void shareApp() {
        try {
            // Shares plain text with a fixed subject and a message that ends with the app's store
            // listing address.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "\u0645\u0627\u062f\u0629 \u0627\u0644\u0644\u063a\u0629 \u0627\u0644\u0625\u0646\u062c\u0644\u064a\u0632\u064a\u0629 \u0627\u0644\u0635\u0641 \u0627\u0644\u062b\u0627\u0646\u064a \u0627\u0644\u0627\u0628\u062a\u062f\u0627\u0626\u064a");

            sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" +
                    "\u062a\u0637\u0628\u064a\u0642 \u0631\u0627\u0626\u0639 \u0644\u0645\u0627\u062f\u0629 \u0627\u0644\u0644\u063a\u0629 \u0627\u0644\u0625\u0646\u062c\u0644\u064a\u0632\u064a\u0629 \u0627\u0644\u0635\u0641 \u0627\u0644\u062b\u0627\u0646\u064a \u0627\u0644\u0627\u0628\u062a\u062f\u0627\u0626\u064a\n" +
                    "\n" + "https://play.google.com/store/apps/details?id=com.elnorel.englishconnect2");

            // The chooser asks the user to pick the target app each time. Any exception while
            // building or starting it is caught and ignored, so a failed share does nothing.
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch(Exception e) {

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the same immersive flags each time the activity returns to the foreground, for
        // example after the share chooser, the store or the Facebook page.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

}
