/*
 * Opens WebcamActivity for Sestriere's first two webcams through AppRunner. It then checks the
 * screen, the application's bitmap cache and the update time stored for each webcam URL. That time
 * is positive after a good download and 0 after a failed one, and an open uses the cache or
 * downloads depending on whether the time is within a 30-minute window. It also calls
 * WebcamDownloadAction's scaling directly and checks the share intent.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.FileInputStream;
import java.nio.file.Files;

import ralderix.whiterabbit.com.snowwebcamapp.data.RaldeRixDbHelperExt;
import ralderix.whiterabbit.com.snowwebcamapp.data.Webcam;
import ralderix.whiterabbit.com.snowwebcamapp.resorts.Resorts;
import stubserver.StubsServer;

/** Viewing a webcam (download, bitmap cache, reload, errors) and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class WebcamTest {

    /**
     * Index 0, Colle Bercia, is served by the stubs; index 1, Cit Roc, gets no image from them.
     */
    private final Webcam colleBercia = Resorts.getInstance().getResort("Sestriere").getWebcams().get(0);
    private final Webcam citRoc = Resorts.getInstance().getResort("Sestriere").getWebcams().get(1);

    /**
     * Gives each test a fresh folder, used here to serve a file that is not an image.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppRunner.useStubsServer();
    }

    @Test
    public void downloadsCachesAndShowsTheImage() throws Exception {
        WebcamActivity activity = AppRunner.openWebcam(colleBercia);

        assertEquals("Colle Bercia", AppRunner.text(activity.findViewById(R.id.webcam_name_full)));
        assertNotNull(imageOf(activity));
        // The bitmap cache is keyed by the webcam URL.
        assertNotNull(WebcamApplication.getApplication().getBitmapCache().get(colleBercia.getWebcamUrl()));
        // A positive update time in the database marks the download as recorded.
        assertTrue(updateTime(colleBercia) > 0);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.webcam_progress_bar).getVisibility());
    }

    @Test
    public void aViewWithin30MinutesTakesTheCacheAndALaterOneDownloads() throws Exception {
        AppRunner.openWebcam(colleBercia);
        // With nothing listening on the proxy port, the next open can only show an image taken
        // from the cache.
        AppRunner.useNoServer();

        assertNotNull(imageOf(AppRunner.openWebcam(colleBercia)));

        RaldeRixDbHelperExt db = new RaldeRixDbHelperExt(RuntimeEnvironment.getApplication());
        db.open();
        // Ageing the stored time past 30 minutes makes the next open download. With no server that
        // download fails, leaving no image and the progress bar hidden, which shows the cache was
        // bypassed.
        db.updateWebcamByUrl(colleBercia.getWebcamUrl(), System.currentTimeMillis() - 31 * 60 * 1000);
        db.close();
        WebcamActivity later = AppRunner.openWebcam(colleBercia);
        assertNull(imageOf(later));
        assertEquals(View.INVISIBLE, later.findViewById(R.id.webcam_progress_bar).getVisibility());
    }

    @Test
    public void reloadDownloadsAgain() throws Exception {
        WebcamActivity activity = AppRunner.openWebcam(colleBercia);
        long first = updateTime(colleBercia);
        // The pause makes sure the next stored millisecond time differs from the first.
        Thread.sleep(5);

        shadowOf(activity).clickMenuItem(R.id.reload_item);
        AppRunner.settle();

        assertTrue(updateTime(colleBercia) > first);
    }

    @Test
    public void anImageTheServerLacksOrThatCannotBeReadTurnsTheProgressOff() throws Exception {
        WebcamActivity activity = AppRunner.openWebcam(citRoc);

        // Cit Roc fails: no image is shown, no update time is stored and the progress bar is
        // hidden.
        assertNull(imageOf(activity));
        assertEquals(0, updateTime(citRoc));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.webcam_progress_bar).getVisibility());

        // Robolectric's bitmap decoding then answers null for data that is no image, as Android does
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // A file with Colle Bercia's image name that holds plain text. The folder property is set
        // only around the constructor, so only this server is given the folder.
        Files.write(folder.newFile("collebercia1.jpg").toPath(), "no image".getBytes("UTF-8"));
        System.setProperty("stubs.webcams", folder.getRoot().getPath());
        StubsServer answersText = new StubsServer();
        System.clearProperty("stubs.webcams");
        System.setProperty("http.proxyPort", String.valueOf(answersText.getPort()));
        try {
            WebcamActivity unreadable = AppRunner.openWebcam(colleBercia);

            assertNull(imageOf(unreadable));
            // An unreadable image is treated like a missing one: no update time is stored.
            assertEquals(0, updateTime(colleBercia));
            assertEquals(View.INVISIBLE, unreadable.findViewById(R.id.webcam_progress_bar).getVisibility());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the server running.
            answersText.stop();
        }
    }

    @Test
    public void aClosedViewTakesNoLaterResults() throws Exception {
        // Keeps the drawable the first screen showed. After that screen is destroyed, a reload in
        // a second screen for the same URL must not change it.
        ActivityController<WebcamActivity> first = AppRunner.start(AppRunner.webcamIntent(colleBercia));
        Object shown = imageOf(first.get());
        first.pause().stop().destroy();

        WebcamActivity second = AppRunner.openWebcam(colleBercia);
        shadowOf(second).clickMenuItem(R.id.reload_item);
        AppRunner.settle();

        // assertSame compares identity, so even an equal new drawable would fail the check.
        assertSame(shown, imageOf(first.get()));
    }

    @Test
    public void theSampleSizeKeepsTheImageAboveTheMinimums() throws Exception {
        WebcamDownloadAction action = new WebcamDownloadAction(colleBercia.getWebcamUrl());
        // 1280x960 against 320x320: the smaller ratio, 3, is the sample size
        Bitmap large = action.createScaledBitmapFromStream(
                new FileInputStream("stubs/data/webcams/collebercia1.jpg"), 320, 320);
        // Both sides are divided by 3, giving 426 by 320, so each side stays at or above 320.
        assertEquals(1280 / 3, large.getWidth());
        assertEquals(960 / 3, large.getHeight());
        // 48x48 is below the minimums and stays whole
        Bitmap small = action.createScaledBitmapFromStream(
                new FileInputStream("src/main/res/drawable/ic_launcher.png"), 320, 320);
        // A sample size of 1 keeps the icon's 48-pixel width.
        assertEquals(48, small.getWidth());
    }

    @Test
    public void shareSendsTheWebcamThroughAChooser() throws Exception {
        WebcamActivity activity = AppRunner.openWebcam(colleBercia);

        // The share button wraps an ACTION_SEND intent in a chooser; the test unwraps EXTRA_INTENT
        // to read it.
        activity.findViewById(R.id.share_webcam).performClick();
        AppRunner.settle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text must hold the resort, the webcam name, the image URL and the app's store
        // address.
        for (String part : new String[] {"Sestriere", "Colle Bercia", colleBercia.getWebcamUrl(),
                "https://play.google.com/store/apps/details?id=com.whiterabbit.vialattea"}) {
            assertTrue(part, text.contains(part));
        }
    }

    /**
     * Returns the drawable of the full-size image view, null when no image has been set.
     */
    private static Object imageOf(WebcamActivity activity) {
        return ((ImageView) activity.findViewById(R.id.webcam_image_full)).getDrawable();
    }

    /**
     * Reads the stored update time for the webcam's URL; in these tests, 0 means no successful
     * download was recorded.
     */
    private static long updateTime(Webcam webcam) {
        RaldeRixDbHelperExt db = new RaldeRixDbHelperExt(RuntimeEnvironment.getApplication());
        db.open();
        long time = db.getWebcamUpdateFromUrl(webcam.getWebcamUrl());
        db.close();
        return time;
    }
}
