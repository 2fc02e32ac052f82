/*
 * Main list screen that opens a chosen webcam and manages whether ads are shown. onCreate injects
 * dependencies, binds views, sets up the navigation drawer, binds the in-app billing service and
 * may offer ad removal. Ad state is a three-valued flag in PrefUtils: on each billing connection
 * checkAdUnlocked settles DONT_KNOW by querying purchases, and a purchase started by unlockAds is
 * finished in onActivityResult. The Otto bus is registered only between onResume and onPause, so
 * webcam selections arrive only while the screen is in the foreground.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.splunk.mint.Mint;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoTools;

import java.util.ArrayList;

import javax.inject.Inject;

import ralderix.whiterabbit.com.snowwebcamapp.data.Webcam;

public class FirstActivity extends ActionBarActivity {


  @Inject
  PrefUtils mPreferences;
  @Inject
  Bus mOtto;
  @Inject
  public Tracker mTracker;
  @InjectView(R.id.first_progress_bar)
  public ProgressBar mProgressBar;
  ActionBarDrawerToggle toggle;
  IInAppBillingService mService;
  private NavigationDrawerFragment mNavigationDrawerFragment;
  /**
   * Used to store the last screen title. For use in {@link #restoreActionBar()}.
   */
  private CharSequence mTitle;
  private WebcamListFragment mWebcamListFragment;
  /**
   * mService is non-null only between onServiceConnected and onServiceDisconnected, and every
   * connection re-runs checkAdUnlocked.
   */
  ServiceConnection mServiceConn = new ServiceConnection() {
    @Override
    public void onServiceDisconnected(ComponentName name) {
      mService = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      mService = IInAppBillingService.Stub.asInterface(service);
      checkAdUnlocked();
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_list);
    ((WebcamApplication) getApplication()).inject(this);

    Mint.initAndStartSession(this, getString(R.string.splunk_key));


    // Runs after setContentView so first_progress_bar exists in the inflated layout; binding it
    // earlier would fail.
    ButterKnife.inject(this);

    // isDateChanged stores today's day of year, so a second call on the same day returns false and
    // the image cache is cleared at most once per day.
    if (mPreferences.isDateChanged()) {
      PicassoTools.clearCache(Picasso.with(this));
    }


    mNavigationDrawerFragment = (NavigationDrawerFragment)
        getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
    mTitle = getTitle();

    // Set up the drawer.
    mNavigationDrawerFragment.setUp(
        R.id.navigation_drawer,
        (DrawerLayout) findViewById(R.id.drawer_layout));
    // The drawer comes from the support fragment manager, while the list fragment comes from the
    // framework manager.
    mWebcamListFragment = (WebcamListFragment) getFragmentManager().findFragmentById(R.id.webcamlist_fragment);

    // Binding is asynchronous; mService stays null until mServiceConn receives the connection.
    Intent serviceIntent =
        new Intent("com.android.vending.billing.InAppBillingService.BIND");
    serviceIntent.setPackage("com.android.vending");
    bindService(serviceIntent, mServiceConn, BIND_AUTO_CREATE);

    // Reads the counter without incrementing it.
    int numOfAcc = mPreferences.getNumberOfAccessNoInc();

    // Example: state LOCKED and counter 50 shows the dialog, and the increment below stores 51, so
    // the next onCreate does not match 50 again. State DONT_KNOW or UNLOCKED never shows the
    // dialog.
    if ((mPreferences.isAdsUnlocked() == PrefUtils.AdsUnlocked.LOCKED) &&
        ((numOfAcc == 50) || (numOfAcc == 90))) {
      // Bumps the stored access counter
      mPreferences.getNumberOfAccess();

      AskRemoveAdsDialog d = new AskRemoveAdsDialog();
      d.show(getFragmentManager(), "remove");

      mTracker.send(new HitBuilders.EventBuilder()
          .setCategory("ShowUnlock")
          .setAction("shown")
          .build());
    }
  }

  public void onSectionAttached(int number) {

  }

  /**
   * Restores the title captured from getTitle in onCreate.
   */
  public void restoreActionBar() {
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayShowTitleEnabled(true);
    actionBar.setTitle(mTitle);
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // With no ads the first_no_ads menu is inflated, which changes after a purchase through
    // invalidateOptionsMenu in removeAds.
    if (!mNavigationDrawerFragment.isDrawerOpen()) {
      // Only show items in the action bar relevant to this screen
      // if the drawer is not showing. Otherwise, let the drawer
      // decide what to show in the action bar.
      if (mPreferences.isAdsUnlocked() == PrefUtils.AdsUnlocked.UNLOCKED) {
        getMenuInflater().inflate(R.menu.first_no_ads, menu);
      } else {
        getMenuInflater().inflate(R.menu.first, menu);
      }
      restoreActionBar();
      return true;
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle action bar item clicks here.
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.action_licenses) {
      Intent i = new Intent(this, LicensesActivity.class);
      startActivity(i);
      return true;
    }
    // Unlike the licenses item, this does not return true, so the superclass still receives the
    // click.
    if (id == R.id.unlock_ads) {
      unlockAds();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    super.onPause();
    mOtto.unregister(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    mOtto.register(this);
  }

  /**
   * Otto calls this for each Webcam posted on the bus while registered; the URL, name and resort
   * go as extras under the keys URL, NAME and RESORT.
   */
  @Subscribe
  public void onWebcamChoosen(Webcam webcam) {
    Intent i = new Intent(this, WebcamActivity.class);
    i.putExtra("URL", webcam.getWebcamUrl());
    i.putExtra("NAME", webcam.getWebcamName());
    i.putExtra("RESORT", webcam.getResort());
    startActivity(i);
  }

  /**
   * INVISIBLE rather than GONE, so the bar keeps its layout space while hidden.
   */
  public void setProgress(boolean progress) {
    if (progress) {
      mProgressBar.setVisibility(View.VISIBLE);
    } else {
      mProgressBar.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unbinds only when a service interface was received.
    if (mService != null)
      unbindService(mServiceConn);
  }

  /**
   * Asks billing API version 3 for a buy intent for the inapp_name product, then launches it with
   * request code 1001, which onActivityResult matches. Either exception is only printed, so the
   * user sees nothing when the flow cannot start.
   */
  public void unlockAds() {
    try {
      Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
          getString(R.string.inapp_name), "inapp", "favadifuca");
      PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
      try {
        startIntentSenderForResult(pendingIntent.getIntentSender(), 1001,
            new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
      } catch (IntentSender.SendIntentException e) {
        e.printStackTrace();
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request 1001 is handled. RESULT_OK stores UNLOCKED and removes the ad view at once; any
    // other result shows the purchase_failed toast and leaves the stored state unchanged.
    if (requestCode == 1001) {
      data.getIntExtra("RESPONSE_CODE", 0);
      data.getStringExtra("INAPP_PURCHASE_DATA");
      data.getStringExtra("INAPP_DATA_SIGNATURE");

      if (resultCode == RESULT_OK) {
        mPreferences.setAdsUnlocked(PrefUtils.AdsUnlocked.UNLOCKED);
        removeAds();
      } else {
        Toast toast = Toast.makeText(this, getString(R.string.purchase_failed), Toast.LENGTH_SHORT);
        toast.show();
      }

    }
  }

  /**
   * Queries owned in-app items. Response code 0 is the billing success code, and then the result
   * is whether inapp_name is among the owned product ids. Any other code, or a RemoteException,
   * returns false.
   */
  private boolean isAdsUnlocked() {
    try {
      Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
      int response = ownedItems.getInt("RESPONSE_CODE");
      if (response == 0) {
        ArrayList<String> ownedSkus =
            ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
        return ownedSkus.contains(getString(R.string.inapp_name));
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * Removes the ad fragment's view from the container and rebuilds the menu, so the unlock item
   * disappears.
   */
  private void removeAds() {
    LinearLayout l = (LinearLayout) findViewById(R.id.container);
    l.removeView(findViewById(R.id.adFragment));
    invalidateOptionsMenu();
  }

  /**
   * UNLOCKED removes ads at once. DONT_KNOW asks the billing service and stores the answer, so
   * later connections skip the query. A stored LOCKED is left as it is and is not checked again
   * here.
   */
  private void checkAdUnlocked() {
    switch (mPreferences.isAdsUnlocked()) {
      case UNLOCKED:
        removeAds();
        break;
      case DONT_KNOW:
        if (isAdsUnlocked()) {
          removeAds();
          mPreferences.setAdsUnlocked(PrefUtils.AdsUnlocked.UNLOCKED);
        } else {
          mPreferences.setAdsUnlocked(PrefUtils.AdsUnlocked.LOCKED);
        }
        break;
    }
  }
}
