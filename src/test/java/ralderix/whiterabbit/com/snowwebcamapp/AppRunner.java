package ralderix.whiterabbit.com.snowwebcamapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.time.Duration;

import ralderix.whiterabbit.com.snowwebcamapp.data.Webcam;
import stubserver.StubsServer;

/**
 * Runs the app in Robolectric the way Android starts it: the manifest's application and launcher
 * activity, the stubs server as Java's http proxy and the billing stand-in bound for the store.
 */
final class AppRunner {

    private static StubsServer server;

    static void useStubsServer() throws IOException {
        if (server == null) {
            server = new StubsServer();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /** Points the http proxy at a local port where nothing listens. */
    static void useNoServer() {
        System.setProperty("http.proxyPort", "9");
    }

    static InAppBillingStandIn bindBilling() {
        Application app = RuntimeEnvironment.getApplication();
        InAppBillingStandIn billing = new InAppBillingStandIn(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), billing);
        return billing;
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> start(Intent intent) throws ClassNotFoundException {
        ActivityController<T> controller = Robolectric.buildActivity(
                (Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        settle();
        return controller;
    }

    static <T extends Activity> ActivityController<T> startLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens a webcam the way FirstActivity does. */
    static WebcamActivity openWebcam(Webcam webcam) throws ClassNotFoundException {
        return AppRunner.<WebcamActivity>start(webcamIntent(webcam)).get();
    }

    static Intent webcamIntent(Webcam webcam) {
        return new Intent(RuntimeEnvironment.getApplication(), WebcamActivity.class)
                .putExtra("URL", webcam.getWebcamUrl())
                .putExtra("NAME", webcam.getWebcamName())
                .putExtra("RESORT", webcam.getResort());
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Runs the main looper until the background work has stopped posting to it for half a second,
     * or for at most about half a minute when it never stops.
     */
    static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int quiet = 0, rounds = 0; quiet < 20 && rounds < 400; rounds++) {
            main.idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            quiet = main.isIdle() ? quiet + 1 : 0;
        }
    }
}
