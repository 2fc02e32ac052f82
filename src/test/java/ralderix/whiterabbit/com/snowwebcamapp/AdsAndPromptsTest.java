/*
 * Starts the app through its launcher intent, with the stubs server as proxy and the billing
 * object bound in place of the store's service. It then checks the preferences, menu items, toasts
 * and started intents left behind by the purchase, the prompts and the interstitial. The access
 * counter is written straight into shared preferences before a launch, so that each prompt
 * threshold is reached on that launch.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;

import com.android.vending.billing.InAppBillingStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import ralderix.whiterabbit.com.snowwebcamapp.resorts.Resorts;

/** The remove-ads purchase, the rate and remove-ads prompts and the interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndPromptsTest {

    /**
     * Both read the same Robolectric application, so values set through them are the ones the
     * activities see.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final PrefUtils prefs = new PrefUtils(app);
    private InAppBillingStandIn billing;

    @Before
    public void setUp() throws Exception {
        AppRunner.useStubsServer();
        // Bound before each launch so that the activity's bind to the billing service reaches this
        // object.
        billing = AppRunner.bindBilling();
    }

    @Test
    public void anUnpaidPurchaseFailsAndABoughtOneRemovesTheAds() throws Exception {
        FirstActivity main = AppRunner.<FirstActivity>startLauncher().get();
        // A fresh install starts locked, so the menu offers the unlock item.
        assertEquals(PrefUtils.AdsUnlocked.LOCKED, prefs.isAdsUnlocked());
        assertNotNull(menuOf(main).findItem(R.id.unlock_ads));

        // Nothing is marked bought yet, so the purchase result is a failure: a toast appears and
        // the ad fragment stays.
        buy(main);
        assertEquals(app.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertNotNull(main.findViewById(R.id.adFragment));

        // Once the item is marked bought, a second purchase removes the ad fragment and flips the
        // preference. The unlock item then leaves the menu, while the licences item stays.
        billing.markBought(app.getString(R.string.inapp_name));
        buy(main);
        assertNull(main.findViewById(R.id.adFragment));
        assertEquals(PrefUtils.AdsUnlocked.UNLOCKED, prefs.isAdsUnlocked());
        Menu menu = menuOf(main);
        assertNull(menu.findItem(R.id.unlock_ads));
        assertNotNull(menu.findItem(R.id.action_licenses));
    }

    @Test
    public void aStartFindsTheBoughtItem() throws Exception {
        // Marked before the launch, so the check made at start, not a purchase, has to find the
        // item.
        billing.markBought(app.getString(R.string.inapp_name));
        FirstActivity main = AppRunner.<FirstActivity>startLauncher().get();

        assertNull(main.findViewById(R.id.adFragment));
        assertEquals(PrefUtils.AdsUnlocked.UNLOCKED, prefs.isAdsUnlocked());
    }

    @Test
    public void at50AccessesWhileLockedTheRemoveAdsPromptOffersThePurchase() throws Exception {
        prefs.setAdsUnlocked(PrefUtils.AdsUnlocked.LOCKED);
        // At 50 accesses with ads locked, this launch shows the remove-ads prompt. The stored
        // count reads 51 afterwards, so the launch itself adds one.
        setAccesses(50);
        FirstActivity main = AppRunner.<FirstActivity>startLauncher().get();

        DialogFragment prompt = (DialogFragment) main.getFragmentManager().findFragmentByTag("remove");
        assertTrue(prompt instanceof AskRemoveAdsDialog);
        assertEquals(51, prefs.getNumberOfAccessNoInc());

        // Yes calls unlockAds, which starts the purchase screen recorded on the application.
        clickYes(prompt);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theRatePromptComesAt30AndOpensTheStorePage() throws Exception {
        // At 30 accesses it is the webcam screen that shows the rate prompt.
        setAccesses(30);
        WebcamActivity webcam = AppRunner.openWebcam(Resorts.getInstance().getResort("Sestriere").getWebcams().get(0));

        DialogFragment prompt = (DialogFragment) webcam.getFragmentManager().findFragmentByTag("rate");
        assertTrue(prompt instanceof AskForRateDialog);
        clickYes(prompt);
        Intent store = shadowOf(webcam).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The address ends with the package name of the app under test, since the dialog builds it
        // from getPackageName.
        assertEquals("https://play.google.com/store/apps/details?id=com.whiterabbit.vialattea",
                store.getDataString());
    }

    @Test
    public void theInterstitialComesAt20UnlessUnlocked() throws Exception {
        // At 20 accesses a locked app shows an interstitial, seen here as a toast whose text
        // starts with that phrase.
        setAccesses(20);
        AppRunner.openWebcam(Resorts.getInstance().getResort("Sestriere").getWebcams().get(0));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Interstitial ad"));

        // Cleared so the count checked below covers only the second launch.
        ShadowToast.reset();
        prefs.setAdsUnlocked(PrefUtils.AdsUnlocked.UNLOCKED);
        // Written again so the second launch starts from the same count as the first; only the
        // unlocked state differs.
        setAccesses(20);
        AppRunner.openWebcam(Resorts.getInstance().getResort("Sestriere").getWebcams().get(0));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** Chooses the menu's unlock item and gives back what the store's purchase screen answers. */
    private void buy(FirstActivity main) {
        // The started purchase intent is handed to the billing object, whose result code is fed
        // back through onActivityResult with request code 1001. settle then lets the resulting
        // work finish.
        shadowOf(main).clickMenuItem(R.id.unlock_ads);
        Intent purchase = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(main).callOnActivityResult(1001, billing.purchaseResult(purchase), new Intent());
        AppRunner.settle();
    }

    /**
     * A new RoboMenu filled by onCreateOptionsMenu shows the items the activity would offer at
     * this moment, so it is rebuilt after a purchase.
     */
    private static Menu menuOf(Activity activity) {
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    /**
     * Presses the positive button as a user would, then settles the looper so the work it triggers
     * can finish.
     */
    private static void clickYes(DialogFragment prompt) {
        ((AlertDialog) prompt.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle();
    }

    private void setAccesses(int count) {
        // Uses the same file and key that PrefUtils reads, as the 51 read back after a launch
        // shows. commit writes synchronously, so the value is in place before the launch.
        app.getSharedPreferences(app.getPackageName() + ".pref", Context.MODE_PRIVATE).edit()
                .putInt(app.getPackageName() + ".numberOfAcc", count).commit();
    }
}
