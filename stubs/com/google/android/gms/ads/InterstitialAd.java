/*
 * Ads stand-in (the ad service is not rebuilt here): an interstitial that "loads" on the next
 * turn of the main loop and shows as a toast.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class InterstitialAd {

    private final Context mContext;
    private String mAdUnitId;
    private boolean mLoaded;
    private AdListener mListener;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                if (mListener != null) {
                    mListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void show() {
        Toast.makeText(mContext, "Interstitial ad " + mAdUnitId, Toast.LENGTH_SHORT).show();
    }
}
