/*
 * Stand-in for the weather library (see WeatherClient): the client class could not be made.
 */
package com.brivano.weather.lib.exception;

public class WeatherProviderInstantiationException extends Exception {

    public WeatherProviderInstantiationException(Throwable cause) {
        super(cause);
    }
}
