/*
 * Stand-in for the weather library (see WeatherClient): the weather conditions the provider
 * reports, each with its label among the strings weather_text_*.
 */
package com.brivano.weather.lib;

import android.content.Context;

import com.brivano.weather.lib.client.okhttp.R;

public enum WeatherCode {
    TORNADO(R.string.weather_text_000),
    SEVERE_THUNDERSTORMS(R.string.weather_text_003),
    THUNDERSTORMS(R.string.weather_text_004),
    MIXED_RAIN_SNOW(R.string.weather_text_005),
    DRIZZLE(R.string.weather_text_009),
    FREEZING_RAIN(R.string.weather_text_010),
    SHOWERS(R.string.weather_text_011),
    LIGHT_SNOW_SHOWERS(R.string.weather_text_014),
    SNOW(R.string.weather_text_016),
    SLEET(R.string.weather_text_018),
    DUST(R.string.weather_text_019),
    FOGGY(R.string.weather_text_020),
    HAZE(R.string.weather_text_021),
    SMOKY(R.string.weather_text_022),
    BLUSTERY(R.string.weather_text_023),
    CLOUDY(R.string.weather_text_026),
    MOSTLY_CLOUDY(R.string.weather_text_028),
    SUNNY(R.string.weather_text_032),
    HEAVY_SNOW(R.string.weather_text_041),
    PARTLY_CLOUDY(R.string.weather_text_044),
    NOT_AVAILABLE(R.string.weather_text_1000);

    private final int mLabel;

    WeatherCode(int label) {
        mLabel = label;
    }

    public String getLabel(Context context) {
        return context.getString(mLabel);
    }
}
