/*
 * Stand-in for the weather library (see WeatherClient): its HTTP client, here on
 * HttpURLConnection, which follows Java's http proxy settings.
 */
package com.brivano.weather.lib.client.okhttp;

import com.brivano.weather.lib.WeatherClient;
import com.brivano.weather.lib.exception.WeatherLibException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WeatherDefaultClient extends WeatherClient {

    @Override
    protected String get(String url) throws IOException, WeatherLibException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new WeatherLibException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
