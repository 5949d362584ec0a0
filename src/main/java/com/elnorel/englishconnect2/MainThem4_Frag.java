/*
 * Lists units 10 to 12 as PDFs and adds a back button to the second main screen, placing an
 * interstitial ad in front of the viewer whenever one is loaded. A single loaded ad is held in a
 * field. Each unit click saves the file name in KeyNameVal and then shows the ad, letting the ad
 * callbacks open PdfView_Frag, or opens PdfView_Frag directly when no ad is ready. Every screen
 * change replaces R.id.ContainerView, and the back target is instantiated by reflection from a
 * simple class name.
 */
package com.elnorel.englishconnect2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MainThem4_Frag extends Fragment {

    View v;
    /**
     * Stays null until loading succeeds and becomes null again once the ad has been shown; the
     * unit buttons test it.
     */
    private InterstitialAd mInterstitialAd;
    ImageButton bt_Un10;
    ImageButton bt_Un11;
    ImageButton bt_Un12;
    ImageButton bt_back_th4;

    /**
     * Simple name of the fragment that openFragment will create, set before each call.
     */
    String ClassName;
    /**
     * Carries the chosen file to the viewer; the ad path reads it only once the ad has closed.
     */
    String KeyNameVal;

    /**
     * PdfView_Frag creates this menu with Class.newInstance, so this constructor must remain
     * public with no arguments.
     */
    public MainThem4_Frag() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_main_them4_, container, false);

        // Starts the asynchronous ad fetch right away; until it completes, taps go directly to the
        // PDF.
        loadAd();

        //btn unit 10
        bt_Un10 = v.findViewById(R.id.btn_Un10);
        bt_Un10.setOnClickListener(view -> {
            // The ad callbacks are delivered on the main thread after this listener returns, so
            // KeyNameVal is unit10.pdf by the time the ad is dismissed.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(requireActivity());
                KeyNameVal = "unit10.pdf";
            }
            else {
                // No ad is loaded, so unit10.pdf opens immediately.
                KeyNameVal = "unit10.pdf";
                openPdfActivity();
            }

        });

        //btn unit 11
        bt_Un11 = v.findViewById(R.id.btn_Un11);
        bt_Un11.setOnClickListener(view -> {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(requireActivity());
                KeyNameVal = "unit11.pdf";
            }
            else {
                KeyNameVal = "unit11.pdf";
                openPdfActivity();
            }

        });

        //btn unit 12
        bt_Un12 = v.findViewById(R.id.btn_Un12);
        bt_Un12.setOnClickListener(view -> {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(requireActivity());
                KeyNameVal = "unit12.pdf";
            }
            else {
                KeyNameVal = "unit12.pdf";
                openPdfActivity();
            }

        });

        //btn back
        bt_back_th4 = v.findViewById(R.id.btn_Back_th4);
        bt_back_th4.setOnClickListener(view -> {
            // Names the second main screen as the back target.
            ClassName = "MainScreen2_Frag";
            openFragment();
        });

        return v;
    }

    //open fragment
    private void openFragment()
    {

        try {
            Fragment fragment;
            // Builds the full name from the application's package name, for example the package
            // name plus ".MainScreen2_Frag", so targets must sit in that package with a public
            // no-argument constructor.
            Class<?> fragmentClass = Class.forName(requireActivity().getPackageName() + "." + ClassName);
            fragment = (Fragment)  fragmentClass.newInstance();

            // The new fragment takes this one's place in ContainerView once the commit runs.
            requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.ContainerView, fragment).commit();
        } catch (ClassNotFoundException e) {
            // Errors are only printed, and the user stays on this menu.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
    }

    //open pdf activity - send name pdf file to pdfViewFrag
    private void openPdfActivity()
    {
        Bundle bundle = new Bundle();
        // Must match the "keyName" key PdfView_Frag reads its file name from.
        bundle.putString("keyName",KeyNameVal);
        Fragment pdfView_frag = new PdfView_Frag();
        pdfView_frag.setArguments(bundle);

        // No back-stack entry is recorded; the viewer's back button maps the file name back to
        // this menu.
        requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.ContainerView,
                pdfView_frag).commit();
    }

    //load ad
    public void loadAd(){
        //max ratting
        Bundle extras = new Bundle();
        // Requests only ads rated G or lower through the AdMob adapter extras.
        extras.putString("max_ad_content_rating", "G");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // Runs in the background with the Inter_ID ad unit, and the result arrives in onAdLoaded
        // or onAdFailedToLoad.
        InterstitialAd.load(requireActivity(), this.getString(R.string.Inter_ID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                        // Installed right after loading, before any show, so every way the ad ends
                        // opens the chosen PDF.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when fullscreen content failed to show.
                                mInterstitialAd = null;
                                // Still opens the viewer so the user gets the unit even though the
                                // ad could not be shown.
                                openPdfActivity();
                            }

                            // Once cleared, further taps skip the ad until onResume or the next
                            // view creation loads another.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The chosen PDF appears only after the ad is closed.
                                openPdfActivity();
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches a replacement ad whenever the fragment resumes, since the shown one was set to
        // null.
        loadAd();
    }

}
