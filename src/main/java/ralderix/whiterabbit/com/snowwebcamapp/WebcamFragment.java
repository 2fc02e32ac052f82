/*
 * Shows one webcam's full-size image, chosen over the Otto bus, and decides whether to read it
 * from the bitmap cache or ask the server for a fresh download. When a webcam arrives, a
 * background task reads its last update time from the database. If that time is under 30 minutes
 * old and no reload was forced, LoadTask reads the image from the cache; otherwise a download
 * request is sent through the server helper with the webcam URL. The server result callback then
 * loads the cached image for that URL and stores the download time, adding a database row when no
 * existing row was updated. The stored access count also decides whether a rate dialog or an
 * interstitial ad is shown, and the share button sends a text link for the current webcam.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.whiterabbit.postman.ServerInteractionHelper;
import com.whiterabbit.postman.ServerInteractionResponseInterface;
import com.whiterabbit.postman.commands.RestServerRequest;
import com.whiterabbit.postman.exceptions.SendingCommandException;

import java.util.Date;

import javax.inject.Inject;

import ralderix.whiterabbit.com.snowwebcamapp.data.RaldeRixDbHelperExt;
import ralderix.whiterabbit.com.snowwebcamapp.data.Webcam;

import uk.co.senab.bitmapcache.CacheableBitmapDrawable;
import uk.co.senab.photoview.PhotoViewAttacher;

public class WebcamFragment extends Fragment implements ServerInteractionResponseInterface {

    /**
     * Pinch-zoom helper bound to mWebcamImage in onCreateView; LoadTask calls update() after
     * swapping the drawable so the zoom bounds match the new image.
     */
    PhotoViewAttacher mAttacher;

    @Inject
    public Bus mOtto;

    @Inject
    public PrefUtils mPreferences;

    @Inject
    public RaldeRixDbHelperExt mDbHelper;

    @Inject
    public Tracker mTracker;

    /**
     * Created in onCreate only when ads are not unlocked, and onViewCreated checks the same
     * condition before using it; otherwise it stays null.
     */
    private InterstitialAd interstitial;

    /**
     * Set only by onWebcamChoosen; reloadImage, LoadTask and onShareWebcam all read it, so a
     * webcam must have been posted before any of them runs.
     */
    private Webcam mWebcam;

    @InjectView(R.id.webcam_image_full)
    ImageView mWebcamImage;

    @InjectView(R.id.webcam_name_full)
    TextView mWebcamName;

    @InjectView(R.id.share_webcam)
    ImageButton mShareButton;

    private ServerInteractionHelper mServerHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WebcamApplication)getActivity().getApplication()).inject(this);
        setHasOptionsMenu(true);
        mServerHelper = ServerInteractionHelper.getInstance(getActivity().getApplicationContext());
        // A retained instance keeps mWebcam and the server listener registration across
        // configuration changes, because onCreate and onDestroy are not run again on rotation.
        setRetainInstance(true);
        // The ad is requested here, ahead of onViewCreated, so it has time to load before that
        // method decides whether to show it.
        if(mPreferences.isAdsUnlocked() != PrefUtils.AdsUnlocked.UNLOCKED) {
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }

    }

    @Override
    public void onDestroy() {
        // Registered in onResume. Results still arrive while paused, since nothing asks again on
        // resume; they stop once the fragment is gone.
        mServerHelper.unregisterEventListener(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View res = inflater.inflate(R.layout.webcam_fragment, container, false);
        ButterKnife.inject(this, res);
        mAttacher = new PhotoViewAttacher(mWebcamImage);
        return res;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int numOfAccess = mPreferences.getNumberOfAccess();
        // For example, access counts of 30 and 60 show the rate dialog. Other counts above 15 that
        // are divisible by 4 (16, 20, 24, 28, 32…) take the ad branch. Since 60 matches the first
        // test, it shows only the dialog.
        if(numOfAccess == 30 || numOfAccess == 60) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ShowRateDialog")
                    .setAction("shown")
                    .build());
            showRateDialog();
        } else if (numOfAccess > 15 && numOfAccess%4 == 0) {
            // The event is tracked before the unlock check, so it is sent even when no ad follows.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Interstitial")
                    .setAction("shown")
                    .build());

            if(mPreferences.isAdsUnlocked() != PrefUtils.AdsUnlocked.UNLOCKED) {
                // If loading has not finished, the listener shows the ad as soon as it loads.
                if (interstitial.isLoaded())
                    interstitial.show();
                else
                    interstitial.setAdListener(new AdListener() {
                        public void onAdLoaded() {
                            interstitial.show();
                        }
                    });
            }
        }
    }

    private void showRateDialog() {
        AskForRateDialog d = new AskForRateDialog();
        d.show(getFragmentManager(), "rate");
    }

    @Override
    public void onResume() {
        // Bus events reach this fragment only between onResume and onPause; a Webcam posted while
        // it is paused is not delivered here.
        mOtto.register(this);
        mServerHelper.registerEventListener(this, getActivity().getApplicationContext());
        super.onResume();
    }

    @Override
    public void onPause() {
        mOtto.unregister(this);
        super.onPause();
    }

    /**
     * Works in two stages: doInBackground reads the stored update time off the main thread.
     * onPostExecute then runs on the main thread and either starts LoadTask, or shows progress and
     * sends a download request.
     */
    private void reloadImage(final boolean forceDownload) {
        AsyncTask<Void, Void, Long> webcamLoadTask = new AsyncTask<Void, Void, Long>() {
            @Override
            protected void onPostExecute(Long time) {
                Date date = new Date();
                // A time of 0 always goes to the download branch. With a stored time 20 minutes
                // old and forceDownload false, the 1,800,000 ms window holds and the cache is
                // used. At 31 minutes, or when reload is forced from the menu, a download is sent.
                if(time != 0L && (date.getTime() - time <= 1000 * 60 * 30) && !forceDownload) {
                    LoadTask loader = new LoadTask();
                    loader.execute(mWebcam.getWebcamUrl());
                } else {
                    ((WebcamActivity) getActivity()).setProgress(true);
                    // The URL is passed alongside the request; onServerResult uses the id it gets
                    // back as that URL, both for the cache lookup and for the database row.
                    RestServerRequest r = new WebcamDownloadAction(mWebcam.getWebcamUrl());
                    try {
                        mServerHelper.sendRestAction(getActivity().getApplicationContext(),
                                mWebcam.getWebcamUrl(), r);
                    } catch (SendingCommandException e) {
                        // If sending fails, the progress indicator turned on just above is cleared
                        // here.
                        e.printStackTrace();
                        ((WebcamActivity) getActivity()).setProgress(false);
                    }
                }
            }

            @Override
            protected Long doInBackground(Void... params) {
                // The database is opened and closed around this single query on the worker thread.
                mDbHelper.open();
                long updateTime = mDbHelper.getWebcamUpdateFromUrl(mWebcam.getWebcamUrl());
                mDbHelper.close();
                return new Long(updateTime);
            }
        };
        webcamLoadTask.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        if (item.getItemId() == R.id.reload_item) {
            reloadImage(true);
        } else {
            // Returning false for other items lets the activity or other fragments handle them.
            res = false;
        }
        return res;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_reload, menu);
    }

    @Subscribe
    public void onWebcamChoosen(final Webcam webcam) {
        mWebcam = webcam;
        mWebcamName.setText(mWebcam.getWebcamName());
        reloadImage(false);
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Webcam")
                .setAction(webcam.getWebcamName())
                .build());
    }

    /**
     * Reads the bitmap for a URL from the application's bitmap cache off the main thread. On a
     * miss (null), it requests a download instead, which leads back here through onServerResult.
     */
    private class LoadTask extends AsyncTask<String, Void, CacheableBitmapDrawable> {

        @Override
        protected CacheableBitmapDrawable doInBackground(String... strings) {
            return WebcamApplication.getApplication().getBitmapCache().get(strings[0]);
        }

        @Override
        protected void onPostExecute(CacheableBitmapDrawable bitmap) {
            if(bitmap != null) {
                mWebcamImage.setImageDrawable(bitmap);
                mAttacher.update();
            } else {
                // Unlike the same step in reloadImage, this path does not turn on the progress
                // indicator.
                RestServerRequest r = new WebcamDownloadAction(mWebcam.getWebcamUrl());
                try {
                    mServerHelper.sendRestAction(getActivity().getApplicationContext(),
                            mWebcam.getWebcamUrl(), r);
                } catch (SendingCommandException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void stopProgress() {
        // getActivity() returns null when the fragment is not attached; the check lets callbacks
        // that arrive then skip the progress update.
        WebcamActivity parentActivity = (WebcamActivity)getActivity();
        if(parentActivity != null) {
            parentActivity.setProgress(false);
        }
    }

    @Override
    public void onServerResult(String result, final String requestId) {
        stopProgress();
        //downloading webcam was successful, so we are getting the image
        final LoadTask loader = new LoadTask();
        // The cache is read with requestId, the webcam URL the download was sent with.
        loader.execute(requestId);
        // The same timestamp goes into both the update and the add below.
        final Date d = new Date();

        //store update time
        AsyncTask<Void, Void, Void> webcamTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                mDbHelper.open();
                // If updateWebcamByUrl changes 0 rows, no row exists for this URL yet, so one is
                // added with the same time. Later calls to reloadImage read this time for the
                // 30-minute check.
                if(mDbHelper.updateWebcamByUrl(requestId, d.getTime()) == 0) {
                    mDbHelper.addWebcam(requestId, d.getTime());
                }
                mDbHelper.close();
                return null;
            }
        };
        webcamTask.execute();
    }

    @Override
    public void onServerError(String result, String requestId) {
        stopProgress();
    }

    @OnClick(R.id.share_webcam)
    public void onShareWebcam() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.check_this));
        // The format string gets five arguments in order: resort, webcam name, webcam URL,
        // application name, and a Play Store link built from the package name.
        share.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.share_string), mWebcam.getResort(), mWebcam.getWebcamName(),
        mWebcam.getWebcamUrl(), getString(R.string.application_name), "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));

        startActivity(Intent.createChooser(share, "Share link!"));
    }
}
