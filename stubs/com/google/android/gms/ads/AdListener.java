/*
 * Ads stand-in (the ad service is not rebuilt here): hears when an ad has loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
