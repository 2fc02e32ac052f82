/*
 * Launches the app on a 360x800 dp phone screen against the stubs server. It prints the resort,
 * four weather fields and each webcam row to standard output, marking rows whose image view
 * already holds a drawable.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import static ralderix.whiterabbit.com.snowwebcamapp.AppRunner.text;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app (not a test): mvn -q test -Dtest=Launcher. Prints what the main screen
 * of a phone shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class Launcher {

    @Test
    public void start() throws Exception {
        AppRunner.useStubsServer();
        AppRunner.bindBilling();
        // startLauncher settles the main looper before returning, so the weather and the list have
        // loaded by the time their views are read.
        View screen = AppRunner.startLauncher().get().getWindow().getDecorView();
        System.out.println("Resort:  " + text(screen.findViewById(R.id.weather_resort)));
        System.out.println("Weather: " + text(screen.findViewById(R.id.weather_temperature))
                + ", " + text(screen.findViewById(R.id.weather_description))
                + ", " + text(screen.findViewById(R.id.weather_wind))
                + ", " + text(screen.findViewById(R.id.weather_date)));
        System.out.println("Webcams:");
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.webcam_list_view);
        // A RecyclerView only has children for rows it has laid out, so rows below the visible
        // screen are not printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // A drawable here means a thumbnail was set before settle returned.
            boolean thumbnail = ((ImageView) item.findViewById(R.id.webcam_image)).getDrawable() != null;
            System.out.println("  " + text(item.findViewById(R.id.webcam_elem_name)) + (thumbnail ? " (thumbnail)" : ""));
        }
    }
}
