/*
 * Starts FirstActivity through the launcher intent, with the stubs server as proxy and billing
 * bound. It checks the default resort's weather header and webcam list, a switch of resort from
 * the drawer and that the choice persists, the intent a list tap sends, and the text of the
 * licences screen. Views are read only after AppRunner settles the main looper, so the
 * asynchronous loads have had time to finish.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ralderix.whiterabbit.com.snowwebcamapp.data.Webcam;
import ralderix.whiterabbit.com.snowwebcamapp.resorts.Resorts;

/** The start, the resort drawer, the webcam list and the licences. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.useStubsServer();
        AppRunner.bindBilling();
    }

    @Test
    public void startShowsTheFirstResort() throws Exception {
        FirstActivity main = AppRunner.<FirstActivity>startLauncher().get();

        // With no saved resort, Sestriere is shown with six webcams and the progress bar already
        // hidden. The ad fragment is present because nothing was bought.
        assertEquals("Sestriere", AppRunner.text(main.findViewById(R.id.weather_resort)));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.webcam_list_view);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.first_progress_bar).getVisibility());
        assertNotNull(main.findViewById(R.id.adFragment));
    }

    @Test
    public void theDayChangesOnceADay() {
        PrefUtils prefs = new PrefUtils(RuntimeEnvironment.getApplication());
        // The first call reports a change and a second call on the same day does not, so the call
        // itself stores the day it saw.
        assertTrue(prefs.isDateChanged());
        assertFalse(prefs.isDateChanged());
    }

    @Test
    public void choosingAResortSwitchesThePanelsAndIsKeptForTheNextStart() throws Exception {
        FirstActivity main = AppRunner.<FirstActivity>startLauncher().get();

        ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        // Position 2 is Montgenevre. The click goes through selectItem, and settle lets the bus
        // subscribers reload both panels.
        shadowOf(drawer).performItemClick(2);
        AppRunner.settle();

        assertEquals("Montgenevre", AppRunner.text(main.findViewById(R.id.weather_resort)));
        RecyclerView list = (RecyclerView) main.findViewById(R.id.webcam_list_view);
        assertEquals(6, list.getAdapter().getItemCount());
        // The list now holds Montgenevre's webcams, the first named Centre.
        assertEquals("Centre", AppRunner.text(list.getChildAt(0).findViewById(R.id.webcam_elem_name)));

        // A second launch reads the saved resort: it shows Montgenevre and checks its row in the
        // drawer.
        FirstActivity next = AppRunner.<FirstActivity>startLauncher().get();
        assertEquals("Montgenevre", AppRunner.text(next.findViewById(R.id.weather_resort)));
        assertEquals(2, ((ListView) next.findViewById(R.id.navigation_drawer)).getCheckedItemPosition());
    }

    @Test
    public void listShowsThumbnailsAndATapOpensTheWebcam() throws Exception {
        FirstActivity main = AppRunner.<FirstActivity>startLauncher().get();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.webcam_list_view);

        // The first row's thumbnail is already set once the launch has settled.
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.webcam_image)).getDrawable());

        // Row 1 is Cit Roc. The tap starts WebcamActivity with the URL, NAME and RESORT extras,
        // the same ones AppRunner.webcamIntent builds.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        Webcam citRoc = Resorts.getInstance().getResort("Sestriere").getWebcams().get(1);
        assertEquals(WebcamActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(citRoc.getWebcamUrl(), started.getStringExtra("URL"));
        assertEquals("Cit Roc", started.getStringExtra("NAME"));
        assertEquals("Sestriere", started.getStringExtra("RESORT"));
    }

    @Test
    public void licencesItemOpensTheLibrariesAndTheirLicences() throws Exception {
        FirstActivity main = AppRunner.<FirstActivity>startLauncher().get();

        // The licences item starts LicensesActivity; the test then launches it itself from the
        // captured intent.
        shadowOf(main).clickMenuItem(R.id.action_licenses);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LicensesActivity.class.getName(), started.getComponent().getClassName());

        LicensesActivity licenses = AppRunner.<LicensesActivity>start(started).get();
        // The casts take the layout's root as a container whose first child is a single text view
        // holding every library name and licence title.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) licenses.findViewById(android.R.id.content)).getChildAt(0);
        String shown = AppRunner.text(scroll.getChildAt(0));
        for (String library : new String[] {"Dagger", "Otto", "Picasso", "Butter Knife", "Scribe",
                "Android-BitmapCache", "PhotoView", "Android Support Library", "Apache License", "MIT License"}) {
            // Each name is checked on its own, so a failure message names the missing library.
            assertTrue(library, shown.contains(library));
        }
    }
}
