/*
 * Shows current weather for the selected ski resort, first from a cached database row and then
 * from the weather client when that row is missing or older than thirty minutes. onViewCreated
 * picks the resort from preferences, and onResume registers on the event bus and loads the cached
 * row in a background task. updateWeather fetches fresh conditions, which updateFromWeather shows
 * and writes back to the database. Resort changes and reload clicks arrive as bus events while the
 * fragment is resumed, and the menu's reload item starts the same fetch. The shared mResort field
 * decides which resort every load, fetch and store uses.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import android.app.Fragment;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.survivingwithandroid.weather.lib.WeatherClient;
import com.survivingwithandroid.weather.lib.WeatherCode;
import com.survivingwithandroid.weather.lib.exception.WeatherLibException;
import com.survivingwithandroid.weather.lib.model.CurrentWeather;
import com.survivingwithandroid.weather.lib.request.WeatherRequest;

import java.text.DateFormat;
import java.util.Date;

import javax.inject.Inject;

import ralderix.whiterabbit.com.snowwebcamapp.bus.ReloadClicked;
import ralderix.whiterabbit.com.snowwebcamapp.bus.ResortChanged;
import ralderix.whiterabbit.com.snowwebcamapp.data.Resort;
import ralderix.whiterabbit.com.snowwebcamapp.data.RaldeRixDbHelper;
import ralderix.whiterabbit.com.snowwebcamapp.data.RaldeRixDbHelperExt;
import ralderix.whiterabbit.com.snowwebcamapp.resorts.Resorts;

public class WeatherFragment extends Fragment {

    @InjectView(R.id.weather_date)
    TextView mWeatherDate;
    @InjectView(R.id.weather_description)
    TextView mWeatherDescription;
    @InjectView(R.id.weather_icon)
    ImageView mWeatherIcon;
    @InjectView(R.id.weather_temperature)
    TextView mWeatherTemperature;
    @InjectView(R.id.weather_wind)
    TextView mWeatherWind;
    @InjectView(R.id.weather_resort)
    TextView mResortName;

    @Inject
    public Bus mOtto;
    @Inject
    public WeatherClient mWeatherClient;
    @Inject
    public PrefUtils mPreferences;
    @Inject
    public RaldeRixDbHelperExt mDbHelper;
    @Inject
    public Tracker mTracker;

    /**
     * The resort currently shown; onViewCreated and onResortChanged replace it, and setWeather,
     * updateWeather and the store task read it.
     */
    private Resort mResort;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WebcamApplication) getActivity().getApplication()).inject(this);
        // A retained instance survives activity recreation, so mResort and the injected fields
        // carry over while onCreateView binds the new views each time; setHasOptionsMenu is what
        // makes onCreateOptionsMenu get called.
        setHasOptionsMenu(true);
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View res = inflater.inflate(R.layout.weather_fragment, container, false);
        // Binds the annotated view fields to this inflated layout; they must be bound before
        // onViewCreated writes the resort name.
        ButterKnife.inject(this, res);
        return res;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // get the last resort
        mResort = Resorts.getInstance().getResort(mPreferences.getLastResort());
        // mResort is set here, before onResume runs setWeather, which reads its name; the resort
        // comes from the name stored in preferences as the last one used.
        mResortName.setText(mResort.getName());
        sendResortView(mResort.getName());
    }

    /**
     * Reports one analytics event per resort shown, with the resort name as the action, both on
     * first display and on every change.
     */
    private void sendResortView(String name) {
        mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Resort")
                        .setAction(name)
                        .build()
        );
    }

    /**
     * The columns read below hold the values that updateFromWeather stores.
     */
    private void setWeather() {
        // The query runs off the main thread, and its result is applied to the views in
        // onPostExecute, which runs on the main thread.
        AsyncTask<String, Void, Cursor> weatherTask = new AsyncTask<String, Void, Cursor>() {

            protected Cursor doInBackground(String... params) {

                mDbHelper.open();
                return mDbHelper.getWeatherFromResort(params[0]);
            }

            protected void onPostExecute(Cursor result) {
                // A null or empty cursor means nothing is cached for this resort, so only a fresh
                // fetch can fill the views.
                if (result != null && result.getCount() != 0) {
                    // update the values
                    mWeatherTemperature.setText(String.format("%d%s", result.getInt(RaldeRixDbHelper.RESORTWEATHER_TEMPERATURE_COLUMN_POSITION), getTemperatureUnit()));
                    mWeatherWind.setText(String.format(getString(R.string.weather_wind_name), result.getInt(RaldeRixDbHelper.RESORTWEATHER_WIND_COLUMN_POSITION),getWindUnit()));
                    mWeatherDescription.setText(result.getString(RaldeRixDbHelper.RESORTWEATHER_DESCRIPTION_COLUMN_POSITION));
                    mWeatherIcon.setImageResource(getWeatherIconFromIcon(result.getString(RaldeRixDbHelper.RESORTWEATHER_ICON_COLUMN_POSITION)));

                    DateFormat dateFormat = DateFormat.getDateInstance();

                    long dateMs = result.getLong(RaldeRixDbHelper.RESORTWEATHER_LASTUPDATE_COLUMN_POSITION);

                    mWeatherDate.setText(dateFormat.format(new Date(dateMs)));
                    Date now = new Date();

                    // Cached values are shown either way and are refetched when older than
                    // 1000*60*30 = 1,800,000 ms; a row stored 45 minutes ago is shown first, then
                    // replaced once the fetch succeeds.
                    if ((now.getTime() - dateMs) > 1000*60*30) {
                        // time to update anyway
                        updateWeather();
                    }

                    result.close();
                } else {
                    // time to call
                    updateWeather();

                    if (result !=null)
                        result.close();
                }
                // The database closes only once the cursor has been read.
                mDbHelper.close();

            }
        };
        // The resort name is the lookup key that doInBackground receives as params[0].
        weatherTask.execute(mResort.getName());

    }

    @Override
    public void onResume() {
        // Registering before setWeather lets bus events reach onResortChanged and onReloadPressed
        // while this fragment is resumed; onPause unregisters so none arrive after that.
        mOtto.register(this);
        setWeather();
        super.onResume();
    }

    @Override
    public void onPause() {
        mOtto.unregister(this);
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;
        // Only the reload item is consumed; returning false leaves any other item to other
        // handlers.
        if (item.getItemId() == R.id.reload_item) {
            updateWeather();
            res = true;
        }
        return res;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_reload, menu);
    }

    @Subscribe
    public void onResortChanged(ResortChanged event) {
        // Switching resort reloads from the database, so the cached row for the new resort appears
        // first, and a fetch follows only if that row is missing or stale.
        mResort = Resorts.getInstance().getResort(event.getResortName());
        mResortName.setText(mResort.getName());
        setWeather();
        sendResortView(mResort.getName());
    }

    @Subscribe
    public void onReloadPressed(ReloadClicked reload) {
        updateWeather();
    }

    /**
     * The activity is null once the fragment is detached, and the cast expects a FirstActivity
     * host.
     */
    private void setProgressOnActivity(boolean progress) {
        FirstActivity activity = (FirstActivity)getActivity();
        if (activity!=null) {
            activity.setProgress(progress);
        }
    }

    private void updateWeather() {
        setProgressOnActivity(true);
        // The resort is captured when the request is made, so the callback can compare it with
        // mResort when the answer arrives.
        final Resort resort = mResort;
        mWeatherClient.getCurrentCondition(new WeatherRequest(mResort.getLongitude(), mResort.getLatitude()), new WeatherClient.WeatherEventListener() {

            @Override
            public void onWeatherRetrieved(CurrentWeather currentWeather) {
                // An answer for a resort no longer shown, or for a fragment already detached, is
                // dropped.
                if (resort == mResort && isAdded()) {
                    updateFromWeather(currentWeather);
                }
                // The progress indicator is turned off in each of the three callbacks, even when
                // the result is dropped.
                setProgressOnActivity(false);
            }

            @Override
            public void onWeatherError(WeatherLibException e) {
                setProgressOnActivity(false);

            }

            @Override
            public void onConnectionError(Throwable throwable) {
                setProgressOnActivity(false);
            }
        });

    }

    /**
     * Maps an icon code to a drawable by its two-character prefix; any prefix not listed, such as
     * an empty code, keeps the snowing9 default.
     */
    private int getWeatherIconFromIcon(String icon) {
        int iconRes = R.drawable.snowing9;

        if (icon.startsWith("01"))
            iconRes = R.drawable.sun79;      // clear sky
        else if (icon.startsWith("02"))
            iconRes = R.drawable.sun93;      // few clouds
        else if (icon.startsWith("03"))
            iconRes = R.drawable.simple33;   // scattered clouds
        else if (icon.startsWith("04"))
            iconRes = R.drawable.clouds11;   // broken clouds
        else if (icon.startsWith("09"))
            iconRes = R.drawable.rain2;      // shower rain
        else if (icon.startsWith("10"))
            iconRes = R.drawable.rainy12;    // rain
        else if (icon.startsWith("11"))
            iconRes = R.drawable.cloud122;   // thunderstorm
        else if (icon.startsWith("13"))
            iconRes = R.drawable.snowing9;   // snow
        else if (icon.startsWith("50"))
            iconRes = R.drawable.sea1;       // mist

        return iconRes;
    }


    private String getTemperatureUnit() {
        String unit = "\u00b0c";
        return unit;

    }

    private String getWindUnit() {
        String unit = "km/h";
        return unit;
    }

    private String getVisibilityUnit() {
        String unit = "km";
        return unit;
    }

    private void updateFromWeather(CurrentWeather weather) {
        // The int cast truncates the temperature toward zero, so -2.7 is shown as -2 followed by
        // the unit.
        final int temperature = (int) weather.weather.temperature.getTemp();
        mWeatherTemperature.setText(String.format("%d%s", temperature, getTemperatureUnit()));

        // The speed is multiplied by 3.6 and truncated to give the km/h figure, so 5.5 becomes
        // 19.8 and then 19.
        final int wind = (int) (weather.weather.wind.getSpeed() * 3.6);
        mWeatherWind.setText(String.format(getString(R.string.weather_wind_name),wind, getWindUnit()));

        final WeatherCode code = weather.weather.currentCondition.getWeatherCode();
        final String description = code.getLabel(getActivity().getApplicationContext());
        mWeatherDescription.setText(description);

        final int visibility = (int) weather.weather.currentCondition.getVisibility();
        final String icon = weather.weather.currentCondition.getIcon();

        int iconRes = getWeatherIconFromIcon(icon);
        mWeatherIcon.setImageResource(iconRes);

        // The fetch time, not a time from the response, becomes both the displayed date and the
        // lastupdate value that setWeather later checks against its thirty-minute limit.
        final Date date = new Date();
        DateFormat dateFormat = DateFormat.getDateInstance();
        mWeatherDate.setText(dateFormat.format(date));

        // store into the db
        AsyncTask<Void, Void, Void> storeWeather = new AsyncTask<Void, Void, Void>() {

            protected Void doInBackground(Void... params) {

                mDbHelper.open();

                // Updates by resort name first; the update reports how many rows changed, and only
                // when none did is a new row added, so a later fetch for the same resort updates
                // its row instead of adding one.
                long res = mDbHelper.updateResortWeatherByName(mResort.getName(),temperature,wind,description,icon,date.getTime());
                if (res == 0) {
                    mDbHelper.addResortWeather(mResort.getName(),temperature,wind,description,icon,date.getTime());
                }
                mDbHelper.close();

                return null;
            }

        };

        storeWeather.execute();
    }

}
