/*
 * Stand-in for the weather library (see WeatherClient): an error answer or one it can't read.
 */
package com.brivano.weather.lib.exception;

public class WeatherLibException extends Exception {

    public WeatherLibException(String message) {
        super(message);
    }

    public WeatherLibException(Throwable cause) {
        super(cause);
    }
}
