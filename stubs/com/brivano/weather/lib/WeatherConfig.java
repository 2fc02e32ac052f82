/*
 * Stand-in for the weather library (see WeatherClient): the client's settings.
 */
package com.brivano.weather.lib;

public class WeatherConfig {

    /** M: °C, km/h and km. */
    public enum UNIT_SYSTEM {
        M
    }

    public String ApiKey;
    public UNIT_SYSTEM unitSystem = UNIT_SYSTEM.M;
}
