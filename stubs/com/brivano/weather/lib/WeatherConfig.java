/*
 * Stand-in for the weather library (see WeatherClient): the client's settings.
 */
package com.brivano.weather.lib;

public class WeatherConfig {

    /** M: °C, km/h and km; I: °F, mph and miles. */
    public enum UNIT_SYSTEM {
        M, I
    }

    public String ApiKey;
    public UNIT_SYSTEM unitSystem = UNIT_SYSTEM.M;
}
