/*
 * Stand-in for the weather library (see WeatherClient): one current-weather observation, in the
 * units of the config's unit system.
 */
package com.brivano.weather.lib.model;

import com.brivano.weather.lib.WeatherCode;

public class CurrentWeather {

    public final Weather weather;

    public CurrentWeather(float temp, float windSpeed, WeatherCode code, float visibility, String icon) {
        weather = new Weather(new Temperature(temp), new Wind(windSpeed),
                new CurrentCondition(code, visibility, icon));
    }

    public static class Weather {
        public final Temperature temperature;
        public final Wind wind;
        public final CurrentCondition currentCondition;

        Weather(Temperature temperature, Wind wind, CurrentCondition currentCondition) {
            this.temperature = temperature;
            this.wind = wind;
            this.currentCondition = currentCondition;
        }
    }

    public static class Temperature {
        private final float mTemp;

        Temperature(float temp) {
            mTemp = temp;
        }

        public float getTemp() {
            return mTemp;
        }
    }

    public static class Wind {
        private final float mSpeed;

        Wind(float speed) {
            mSpeed = speed;
        }

        public float getSpeed() {
            return mSpeed;
        }
    }

    public static class CurrentCondition {
        private final WeatherCode mWeatherCode;
        private final float mVisibility;
        private final String mIcon;

        CurrentCondition(WeatherCode weatherCode, float visibility, String icon) {
            mWeatherCode = weatherCode;
            mVisibility = visibility;
            mIcon = icon;
        }

        public WeatherCode getWeatherCode() {
            return mWeatherCode;
        }

        public float getVisibility() {
            return mVisibility;
        }

        public String getIcon() {
            return mIcon;
        }
    }
}
