// Stand-in for the ad SDK's AdListener, which no registry here serves. It only receives the calls
// that AdView makes; it shows no ads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
