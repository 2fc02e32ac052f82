/*
 * Analytics stand-in (the analytics service is not rebuilt here): logs each hit.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    public void send(Map<String, String> params) {
        Log.i("Analytics", params.toString());
    }
}
