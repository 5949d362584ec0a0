/*
 * Unit list: four buttons each open one of unit0.pdf to unit3.pdf in PdfView_Frag, and a back
 * button returns to MainScreen_Frag. A unit tap shows the cached interstitial when one is loaded
 * and lets its callbacks open the PDF afterwards; otherwise the PDF opens at once. Both paths read
 * the file name from KeyNameVal, which every tap sets. loadAd runs in onCreateView and again in
 * onResume, and each successful load replaces the cached ad.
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

public class MainThem1_Frag extends Fragment {

    View v;
    ImageButton bt_Un0,bt_Un1,bt_Un2,bt_Un3,bt_back_th1;
    /**
     * KeyNameVal carries the chosen unit file to openPdfActivity; ClassName is used only by the
     * back button.
     */
    String KeyNameVal,ClassName;
    /**
     * Non-null only between a successful load and the moment the ad is shown or fails to show.
     */
    private InterstitialAd mInterstitialAd;

    public MainThem1_Frag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_main_them1_, container, false);
        // Requests an ad as soon as the view is built, so one may be ready for the first unit tap.
        loadAd();
        bt_Un0 = v.findViewById(R.id.btn_Un0);
        // All four unit handlers have the same shape and differ only in the file name they store.
        bt_Un0.setOnClickListener(view -> {
            /********************** Begin Interstitial ads  ***********************/
            if (mInterstitialAd != null) {
                mInterstitialAd.show(requireActivity());
                // Set after show() returns but before any ad callback can run on the main thread,
                // so the dismissal callback opens this unit's file.
                KeyNameVal = "unit0.pdf";

            } else {
                KeyNameVal = "unit0.pdf";
                // Without a cached ad, the PDF opens straight away.
                openPdfActivity();

            }
        });

        bt_Un1 = v.findViewById(R.id.btn_Un1);
        bt_Un1.setOnClickListener(view -> {
            /********************** Begin Interstitial ads  ***********************/
            if (mInterstitialAd != null) {
                mInterstitialAd.show(requireActivity());
                KeyNameVal = "unit1.pdf";

            } else {
                KeyNameVal = "unit1.pdf";
                openPdfActivity();
            }
        });

        bt_Un2 = v.findViewById(R.id.btn_Un2);
        bt_Un2.setOnClickListener(view -> {
            /********************** Begin Interstitial ads  ***********************/
            if (mInterstitialAd != null) {
                mInterstitialAd.show(requireActivity());
                KeyNameVal = "unit2.pdf";
            } else {
                KeyNameVal = "unit2.pdf";
                openPdfActivity();
            }
        });

        bt_Un3 = v.findViewById(R.id.btn_Un3);
        bt_Un3.setOnClickListener(view -> {
            /********************** Begin Interstitial ads  ***********************/
            if (mInterstitialAd != null) {
                mInterstitialAd.show(requireActivity());
                KeyNameVal = "unit3.pdf";
            } else {
                KeyNameVal = "unit3.pdf";
                openPdfActivity();
            }
        });

        bt_back_th1 = v.findViewById(R.id.btn_Back_th1);
        // The back button uses the same reflective path as the menu fragments, with ClassName
        // "MainScreen_Frag".
        bt_back_th1.setOnClickListener(view -> {

            ClassName = "MainScreen_Frag";
            openFragment();

        });

        return v;
    }


    private void openFragment(){

        Fragment fragment = null;
        try {
            // Builds the full class name from the package name plus ClassName. A missing class, a
            // non-public constructor or a failed instantiation only prints a stack trace and
            // leaves the container unchanged.
            fragment = (Fragment) Class.forName( requireActivity().getPackageName()+"."+ClassName).newInstance();
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.ContainerView, fragment)
                    .commit();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs KeyNameVal under "keyName" in the arguments of a new PdfView_Frag, then replaces the
     * ContainerView content with it, without a back stack entry.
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
        extras.putString("max_ad_content_rating", "G");

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        // Loads with the Inter_ID ad unit and the G-rating extra; the ad reaches this fragment
        // only through onAdLoaded.
        InterstitialAd.load(requireActivity(),getString(R.string.Inter_ID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                               // Closing the ad or failing to show it both call openPdfActivity,
                               // so the content opens whichever way the ad ends.
                               mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                    openPdfActivity();
                                    }
                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Drops the unusable ad and still opens the PDF, so the
                                        // tap is never lost.
                                        mInterstitialAd = null;
                                        openPdfActivity();
                                    }

                                    // Cleared as soon as the ad appears, because a shown
                                    // interstitial is not reused; until the next load finishes,
                                    // unit taps skip the ad.
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        mInterstitialAd = null;
                                    }
                                });
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves the field null, so taps open PDFs directly.
                        mInterstitialAd = null;
                    }


                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, a new ad is requested for the next unit tap.
        loadAd();
    }
}
