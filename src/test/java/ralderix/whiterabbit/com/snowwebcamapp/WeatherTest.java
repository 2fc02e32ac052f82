/*
 * Checks the weather panel of FirstActivity against the stubs server. It covers the values shown,
 * the row written to the local database, and the rule that a row younger than 30 minutes is shown
 * without a request. It also covers reload, error answers, and answers that arrive after a resort
 * change or after the screen is destroyed. storeRow seeds rows with temperature 7 and description
 * Cached, so a shown 7°c means the cached row was used and -3°c means the stub's answer arrived.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import ralderix.whiterabbit.com.snowwebcamapp.data.RaldeRixDbHelperExt;

/** The current weather of the resort, its 30-minute cache, reload and errors. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /**
     * Milliseconds in a minute, used to age the seeded rows.
     */
    private static final long MINUTE = 60 * 1000;

    @Before
    public void setUp() throws Exception {
        AppRunner.useStubsServer();
        AppRunner.bindBilling();
    }

    @Test
    public void showsAndStoresTheCurrentWeather() throws Exception {
        FirstActivity main = AppRunner.<FirstActivity>startLauncher().get();

        // The stub's answer for Sestriere gives -3, 18 and Snow; its icon code 13d ends up as the
        // snowing9 drawable.
        assertEquals("-3°c", AppRunner.text(main.findViewById(R.id.weather_temperature)));
        assertEquals("Wind 18 km/h", AppRunner.text(main.findViewById(R.id.weather_wind)));
        assertEquals("Snow", AppRunner.text(main.findViewById(R.id.weather_description)));
        assertEquals(R.drawable.snowing9, iconOf(main));

        // The same answer is stored as Sestriere's single row: column 2 holds the temperature,
        // column 3 the wind and column 5 the icon code.
        RaldeRixDbHelperExt db = new RaldeRixDbHelperExt(RuntimeEnvironment.getApplication());
        db.open();
        Cursor row = db.getWeatherFromResort("Sestriere");
        assertEquals(1, row.getCount());
        assertEquals(-3, row.getInt(2));
        assertEquals(18, row.getInt(3));
        assertEquals("13d", row.getString(5));
        db.close();
    }

    @Test
    public void aRowYoungerThan30MinutesIsShownWithoutARequest() throws Exception {
        // At 29 minutes the row is still fresh: the cached 7°c, Cached and the rainy12 icon for
        // code 10n appear, so no request replaced them.
        storeRow(System.currentTimeMillis() - 29 * MINUTE);
        FirstActivity main = AppRunner.<FirstActivity>startLauncher().get();
        assertEquals("7°c", AppRunner.text(main.findViewById(R.id.weather_temperature)));
        assertEquals("Cached", AppRunner.text(main.findViewById(R.id.weather_description)));
        assertEquals(R.drawable.rainy12, iconOf(main));

        // At 31 minutes the row is stale and the stub's -3°c replaces it, which places the cutoff
        // between these two ages.
        storeRow(System.currentTimeMillis() - 31 * MINUTE);
        FirstActivity later = AppRunner.<FirstActivity>startLauncher().get();
        assertEquals("-3°c", AppRunner.text(later.findViewById(R.id.weather_temperature)));
    }

    @Test
    public void reloadAsksAgain() throws Exception {
        // A fresh row would stop the start-up request; the reload item asks anyway, and the stub's
        // -3 replaces the cached 7.
        storeRow(System.currentTimeMillis());
        FirstActivity main = AppRunner.<FirstActivity>startLauncher().get();

        shadowOf(main).clickMenuItem(R.id.reload_item);
        AppRunner.settle();

        assertEquals("-3°c", AppRunner.text(main.findViewById(R.id.weather_temperature)));
    }

    @Test
    public void anErrorAnswerOrNoServerTurnsTheProgressOff() throws Exception {
        // a server with no handlers answers every request with an HTML 404 page, not JSON
        HttpServer errorPage = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        errorPage.start();
        // Only the port changes; the proxy host set in setUp still points at loopback.
        System.setProperty("http.proxyPort", String.valueOf(errorPage.getAddress().getPort()));
        try {
            FirstActivity main = AppRunner.<FirstActivity>startLauncher().get();
            // Failing on a non-JSON answer still hides the progress bar and leaves the temperature
            // empty.
            assertEquals(View.INVISIBLE, main.findViewById(R.id.first_progress_bar).getVisibility());
            assertEquals("", AppRunner.text(main.findViewById(R.id.weather_temperature)));
        } finally {
            // stop(0) closes at once, without waiting for open exchanges.
            errorPage.stop(0);
        }

        // Now nothing listens on the proxy port, so the connection fails, and the screen must end
        // in the same state as before.
        AppRunner.useNoServer();
        FirstActivity main = AppRunner.<FirstActivity>startLauncher().get();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.first_progress_bar).getVisibility());
        assertEquals("", AppRunner.text(main.findViewById(R.id.weather_temperature)));
    }

    @Test
    public void aLateAnswerIsDroppedAfterAResortChangeOrWhenTheScreenIsGone() throws Exception {
        // Both resorts get a fresh row of 7, so only a reload could fetch the stub's -3 for either
        // one.
        storeRow(System.currentTimeMillis());
        storeRow("Montgenevre", System.currentTimeMillis());
        ActivityController<FirstActivity> controller = AppRunner.startLauncher();
        FirstActivity main = controller.get();

        // Sestriere's answer arrives after the switch to Montgenevre
        shadowOf(main).clickMenuItem(R.id.reload_item);
        // The drawer click comes before settle, so Sestriere's answer is still pending when
        // Montgenevre becomes current. The panel keeps Montgenevre's cached 7, and Montgenevre's
        // stored row is not overwritten.
        shadowOf((ListView) main.findViewById(R.id.navigation_drawer)).performItemClick(2);
        AppRunner.settle();
        assertEquals("7°c", AppRunner.text(main.findViewById(R.id.weather_temperature)));
        assertEquals(7, temperatureOf("Montgenevre"));

        // Montgenevre's answer arrives after the screen is closed
        shadowOf(main).clickMenuItem(R.id.reload_item);
        // The activity is destroyed before the looper runs, so Montgenevre's answer arrives with
        // no screen; the test passes if that delivery throws nothing.
        controller.pause().stop().destroy();
        AppRunner.settle();
    }

    private static void storeRow(long time) {
        storeRow("Sestriere", time);
    }

    /**
     * Updates the resort's row and inserts one only when the update reports zero rows changed, so
     * repeated calls do not add rows.
     */
    private static void storeRow(String resort, long time) {
        RaldeRixDbHelperExt db = new RaldeRixDbHelperExt(RuntimeEnvironment.getApplication());
        db.open();
        if (db.updateResortWeatherByName(resort, 7, 3, "Cached", "10n", time) == 0) {
            db.addResortWeather(resort, 7, 3, "Cached", "10n", time);
        }
        db.close();
    }

    /**
     * Reads column 2 of the resort's row, the temperature, as in showsAndStoresTheCurrentWeather.
     */
    private static int temperatureOf(String resort) {
        RaldeRixDbHelperExt db = new RaldeRixDbHelperExt(RuntimeEnvironment.getApplication());
        db.open();
        Cursor row = db.getWeatherFromResort(resort);
        int temperature = row.getInt(2);
        row.close();
        db.close();
        return temperature;
    }

    /**
     * Returns the resource id Robolectric records for the drawable, so icons compare as R.drawable
     * ids.
     */
    private static int iconOf(FirstActivity main) {
        return shadowOf(((ImageView) main.findViewById(R.id.weather_icon)).getDrawable()).getCreatedFromResId();
    }
}
