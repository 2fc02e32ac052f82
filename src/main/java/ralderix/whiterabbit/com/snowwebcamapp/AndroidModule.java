/*
 * Creates and holds the app-wide objects handed out through Dagger: the application context, a
 * weather client for OpenWeatherMap in metric units, an event bus, a preference helper and an
 * analytics tracker, plus a new database helper per request. The bus, preferences and weather
 * client are created once in the constructor, so each provider just returns the stored object. The
 * tracker is built only when first requested, and the database helper on every request.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;
import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.WeatherConfig;
import com.survivingwithandroid.weather.lib.client.okhttp.WeatherDefaultClient;
import com.survivingwithandroid.weather.lib.exception.WeatherProviderInstantiationException;
import com.survivingwithandroid.weather.lib.provider.openweathermap.OpenweathermapProviderType;

import dagger.Provides;

import javax.inject.Singleton;

import ralderix.whiterabbit.com.snowwebcamapp.data.RaldeRixDbHelperExt;

@dagger.Module(
        injects = {
                NavigationDrawerFragment.class,
                WeatherFragment.class,
                WebcamListFragment.class,
                FirstActivity.class,
                WebcamActivity.class,
                WebcamFragment.class
        }, library = true)

public class AndroidModule {

    private final WebcamApplication application;
    private final Bus bus;
    private final PrefUtils preferences;
    // Not final because it is assigned inside the try block; it remains null if the builder
    // throws.
    private WeatherClient weatherClient;

    public AndroidModule(WebcamApplication application) {
        this.application = application;
        bus = new Bus();

        // The builder attaches the app context and combines the HTTP client class, the provider
        // type and the config into one client.
        WeatherClient.ClientBuilder builder = new WeatherClient.ClientBuilder();
        try {
            WeatherConfig config = new WeatherConfig();
            config.ApiKey = "YOUR_OPENWEATHERMAP_API_KEY";
            // M selects the metric unit system for the values the client returns.
            config.unitSystem = WeatherConfig.UNIT_SYSTEM.M;
            weatherClient = builder.attach(application.getApplicationContext())
                    .httpClient(WeatherDefaultClient.class)
                    .provider(new OpenweathermapProviderType())
                    .config(config)
                    .build();
        } catch (WeatherProviderInstantiationException e) {
            // The exception is only printed, so construction continues and later injections of
            // WeatherClient receive null.
            e.printStackTrace();
        }

        preferences = new PrefUtils(application.getApplicationContext());
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    WeatherClient provideWeatherClient() {
        return weatherClient;
    }

    @Provides
    RaldeRixDbHelperExt provideDbHelper() {
        // Not @Singleton, so every injection opens a new helper bound to the application context.
        return new RaldeRixDbHelperExt(application.getApplicationContext());
    }

    @Provides @Singleton
    Bus provideBus() {
        return bus;
    }

    @Provides @Singleton
    PrefUtils providePrefUtils() {
        return preferences;
    }

    @Provides @Singleton
    Tracker provideTracker() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
        // The tracker is configured from the app's global_tracker XML resource via the shared
        // GoogleAnalytics instance.
        return analytics.newTracker(R.xml.global_tracker);
    }
}
