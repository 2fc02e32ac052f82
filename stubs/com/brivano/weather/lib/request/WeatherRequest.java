/*
 * Stand-in for the weather library (see WeatherClient): where to ask for; longitude first.
 */
package com.brivano.weather.lib.request;

public class WeatherRequest {

    private final float mLon;
    private final float mLat;

    public WeatherRequest(float lon, float lat) {
        mLon = lon;
        mLat = lat;
    }

    public float getLon() {
        return mLon;
    }

    public float getLat() {
        return mLat;
    }
}
