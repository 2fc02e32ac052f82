/*
 * Analytics stand-in (the analytics service is not rebuilt here): hands out trackers.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics mInstance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GoogleAnalytics();
        }
        return mInstance;
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
