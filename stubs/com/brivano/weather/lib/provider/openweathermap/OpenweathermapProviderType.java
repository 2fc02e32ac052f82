/*
 * Stand-in for the weather library (see WeatherClient): OpenWeatherMap's current-weather request
 * and the reading of its JSON answer.
 */
package com.brivano.weather.lib.provider.openweathermap;

import com.brivano.weather.lib.WeatherCode;
import com.brivano.weather.lib.WeatherConfig;
import com.brivano.weather.lib.exception.WeatherLibException;
import com.brivano.weather.lib.model.CurrentWeather;
import com.brivano.weather.lib.request.WeatherRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OpenweathermapProviderType {

    private static final String CURRENT_WEATHER_URL =
            "http://api.openweathermap.org/data/2.5/weather?lat=%s&lon=%s&units=metric&appid=%s";

    public String getCurrentConditionUrl(WeatherConfig config, WeatherRequest request)
            throws UnsupportedEncodingException {
        return String.format(CURRENT_WEATHER_URL, request.getLat(), request.getLon(),
                URLEncoder.encode(String.valueOf(config.ApiKey), "UTF-8"));
    }

    /**
     * OpenWeatherMap gives metric wind in m/s and visibility in metres; the unit system M reports
     * km/h and km.
     */
    public CurrentWeather parseCurrentWeather(String data) throws WeatherLibException {
        try {
            JSONObject json = new JSONObject(data);
            JSONObject condition = json.getJSONArray("weather").getJSONObject(0);
            return new CurrentWeather(
                    (float) json.getJSONObject("main").getDouble("temp"),
                    (float) json.getJSONObject("wind").getDouble("speed") * 3.6f,
                    getWeatherCode(condition.getInt("id")),
                    (float) json.optDouble("visibility", 0) / 1000f,
                    condition.getString("icon"));
        } catch (JSONException e) {
            throw new WeatherLibException(e);
        }
    }

    /**
     * Maps OpenWeatherMap's condition ids (2xx thunderstorm, 3xx drizzle, 5xx rain, 6xx snow,
     * 7xx atmosphere, 800 clear, 80x clouds) to a WeatherCode.
     */
    static WeatherCode getWeatherCode(int id) {
        switch (id) {
            case 212: return WeatherCode.SEVERE_THUNDERSTORMS;
            case 511: return WeatherCode.FREEZING_RAIN;
            case 600: return WeatherCode.LIGHT_SNOW_SHOWERS;
            case 602: return WeatherCode.HEAVY_SNOW;
            case 611: case 612: case 613: return WeatherCode.SLEET;
            case 615: case 616: return WeatherCode.MIXED_RAIN_SNOW;
            case 701: case 741: return WeatherCode.FOGGY;
            case 711: return WeatherCode.SMOKY;
            case 721: return WeatherCode.HAZE;
            case 771: return WeatherCode.BLUSTERY;
            case 781: return WeatherCode.TORNADO;
            case 800: return WeatherCode.SUNNY;
            case 801: case 802: return WeatherCode.PARTLY_CLOUDY;
            case 803: return WeatherCode.MOSTLY_CLOUDY;
            case 804: return WeatherCode.CLOUDY;
        }
        switch (id / 100) {
            case 2: return WeatherCode.THUNDERSTORMS;
            case 3: return WeatherCode.DRIZZLE;
            case 5: return WeatherCode.SHOWERS;
            case 6: return WeatherCode.SNOW;
            case 7: return WeatherCode.DUST;
            default: return WeatherCode.NOT_AVAILABLE;
        }
    }
}
