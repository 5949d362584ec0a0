/*
 * Menu fragment reached from MainTerm_Frag's second button. Two buttons swap in MainThem3_Frag or
 * MainThem4_Frag, one opens st2.pdf, and a back button returns to MainTerm_Frag. Navigation
 * buttons pass a simple class name to openFragment, which builds the class by reflection and
 * replaces the ContainerView content. The story button first shows a preloaded interstitial when
 * one is ready, and the ad's callbacks then open the PDF fragment, so KeyNameVal must be set
 * before the ad closes. A new ad is requested when the view is created and on every resume.
 */
package com.elnorel.englishconnect2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MainScreen2_Frag extends Fragment {


    /**
     * Name of the PDF handed to PdfView_Frag; openPdfActivity reads it, possibly later from an ad
     * callback.
     */
    String KeyNameVal;
    /**
     * Simple class name of the next fragment; openFragment prefixes it with the package name.
     */
    String ClassName;
    View v;
    ImageButton bt_Them3,bt_Them4,bt_Story2,bt_Back_s2;
    /**
     * Holds a loaded interstitial that has not been shown yet; it is null while none is ready,
     * which sends the story button straight to the PDF.
     */
    private InterstitialAd mInterstitialAd;

    public MainScreen2_Frag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.fragment_main_screen2_, container, false);
        // Starts loading an ad as soon as the view exists, so one may be ready by the time the
        // story button is tapped.
        loadAd();

    /**************************** Start Bt Them3 *****************************/

        bt_Them3 = v.findViewById(R.id.btn_Them3);
        bt_Them3.setOnClickListener(view -> {

            ClassName = "MainThem3_Frag";
            openFragment();
        });

        /**************************** Start Bt Them4 *****************************/

        bt_Them4 = v.findViewById(R.id.btn_Them4);
        bt_Them4.setOnClickListener(view -> {

            ClassName = "MainThem4_Frag";
            openFragment();
        });

        /**************************** Start Bt Story2 *****************************/

        bt_Story2 = v.findViewById(R.id.btn_Story2);
        bt_Story2.setOnClickListener(view -> {

            // With an ad ready, show() returns at once, and the dismiss or failed-to-show callback
            // opens the PDF later on the main thread, after this handler has set KeyNameVal.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(requireActivity());
                KeyNameVal = "st2.pdf";
            } else {

                KeyNameVal = "st2.pdf";
                openPdfActivity();
            }
        });
        /**************************** Start Bt back *****************************/

        bt_Back_s2 = v.findViewById(R.id.btn_Back_s2);
        bt_Back_s2.setOnClickListener(view -> {

            ClassName = "MainTerm_Frag";
            openFragment();
        });
        return v;
    }

  /**_________________   Start method to open Frag ____________________*/

    private  void openFragment() {

        Fragment fragment = null;
        try {
            // Example: with package name com.elnorel.englishconnect2 and ClassName
            // "MainThem3_Frag", this loads com.elnorel.englishconnect2.MainThem3_Frag. It works
            // only while the app's package name matches the Java package and the class has a
            // public no-argument constructor. Otherwise a caught exception is printed and the
            // container is left unchanged.
            fragment = (Fragment) Class.forName( requireActivity().getPackageName()+"."+ClassName).newInstance();

            // Insert the fragment by replacing any existing fragment
            FragmentManager fragmentManager=requireActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().
                    replace(R.id.ContainerView, fragment)
                    .commit();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
    }
    /**
     * Puts KeyNameVal under the key "keyName" in the new fragment's arguments and replaces the
     * container with it, without a back stack entry.
     */
    private void openPdfActivity() {

        Bundle bundle = new Bundle();
        bundle.putString("keyName",KeyNameVal);

        PdfView_Frag pdfView_frag = new PdfView_Frag();
        pdfView_frag.setArguments(bundle);

        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.ContainerView, pdfView_frag)
                .commit();
    }


    public void loadAd( ){
        Bundle extras = new Bundle();
        // Same G content rating extra as the banner request in MainScreen.
        extras.putString("max_ad_content_rating", "G");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // The ad unit ID comes from the Inter_ID string resource. The ad is stored only when
        // loading finishes, so taps before then see null.
        InterstitialAd.load(requireActivity(),getString(R.string.Inter_ID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The user closed the ad, so navigation continues to the PDF
                                // chosen by the tap.
                                openPdfActivity();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Clears the unusable ad and still opens the PDF, so a failed ad
                                // never blocks the content.
                                mInterstitialAd = null;
                                openPdfActivity();
                            }

                            // An interstitial is shown once, so the reference is dropped as soon
                            // as it appears; later taps go straight to the PDF until a new load
                            // succeeds.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                mInterstitialAd = null;
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // With no ad, the story button opens the PDF directly.
                        mInterstitialAd = null;
                    }


                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a fresh ad on each resume and replaces mInterstitialAd when the load succeeds.
        loadAd();
    }

}
