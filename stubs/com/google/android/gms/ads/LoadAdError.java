// Stand-in for Google Mobile Ads, which no registry here serves: just what the app calls, showing no ads.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
