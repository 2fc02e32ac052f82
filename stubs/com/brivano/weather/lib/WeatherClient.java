/*
 * Stand-in for the weather library that the app was built against, which no registry serves:
 * a working client of OpenWeatherMap's current-weather API with only the members the app calls.
 */
package com.brivano.weather.lib;

import android.content.Context;
import android.os.Handler;

import com.brivano.weather.lib.exception.WeatherLibException;
import com.brivano.weather.lib.exception.WeatherProviderInstantiationException;
import com.brivano.weather.lib.model.CurrentWeather;
import com.brivano.weather.lib.provider.openweathermap.OpenweathermapProviderType;
import com.brivano.weather.lib.request.WeatherRequest;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asks the provider off the main thread and answers the listener on the main thread.
 */
public abstract class WeatherClient {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private Handler mHandler;
    private OpenweathermapProviderType mProvider;
    private WeatherConfig mConfig;

    public interface WeatherEventListener {
        void onWeatherRetrieved(CurrentWeather currentWeather);

        void onWeatherError(WeatherLibException e);

        void onConnectionError(Throwable throwable);
    }

    /**
     * Reads the body of a successful GET; an HTTP error status is a WeatherLibException and an
     * unreachable server an IOException.
     */
    protected abstract String get(String url) throws IOException, WeatherLibException;

    public void getCurrentCondition(final WeatherRequest request, final WeatherEventListener listener) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final CurrentWeather weather = mProvider.parseCurrentWeather(
                            get(mProvider.getCurrentConditionUrl(mConfig, request)));
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onWeatherRetrieved(weather);
                        }
                    });
                } catch (final WeatherLibException e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onWeatherError(e);
                        }
                    });
                } catch (final IOException e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onConnectionError(e);
                        }
                    });
                }
            }
        });
    }

    public static class ClientBuilder {
        private Context mContext;
        private Class<? extends WeatherClient> mClientClass;
        private OpenweathermapProviderType mProvider;
        private WeatherConfig mConfig;

        public ClientBuilder attach(Context context) {
            mContext = context;
            return this;
        }

        public ClientBuilder httpClient(Class<? extends WeatherClient> clientClass) {
            mClientClass = clientClass;
            return this;
        }

        public ClientBuilder provider(OpenweathermapProviderType provider) {
            mProvider = provider;
            return this;
        }

        public ClientBuilder config(WeatherConfig config) {
            mConfig = config;
            return this;
        }

        public WeatherClient build() throws WeatherProviderInstantiationException {
            try {
                WeatherClient client = mClientClass.newInstance();
                client.mHandler = new Handler(mContext.getMainLooper());
                client.mProvider = mProvider;
                client.mConfig = mConfig;
                return client;
            } catch (Exception e) {
                throw new WeatherProviderInstantiationException(e);
            }
        }
    }
}
