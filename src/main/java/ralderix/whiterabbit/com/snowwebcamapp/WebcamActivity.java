/*
 * Hosts the webcam fragment for one webcam described by the launching intent's extras, and shows
 * or hides a progress bar on request.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import ralderix.whiterabbit.com.snowwebcamapp.data.Webcam;

public class WebcamActivity extends ActionBarActivity {

    Webcam mWebcam;
    @InjectView(R.id.webcam_progress_bar)
    ProgressBar mProgressBar;

    @Inject
    Bus mOtto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The layout must be set before ButterKnife.inject and findFragmentById, which look up the
        // progress bar and the fragment by id.
        setContentView(R.layout.activity_webcam);
        WebcamApplication application = (WebcamApplication)getApplication();
        application.inject(this);

        ButterKnife.inject(this);

        // The extras must hold the URL, NAME and RESORT strings that build the Webcam handed to
        // the fragment.
        Bundle extra = getIntent().getExtras();
        String url = extra.getString("URL");
        String name = extra.getString("NAME");
        String resort = extra.getString("RESORT");
        mWebcam = new Webcam(resort, name, url);

        WebcamFragment fragment = (WebcamFragment)getFragmentManager().findFragmentById(R.id.webcam_fragment_id);
        fragment.onWebcamChoosen(mWebcam);

    }

    public void setProgress(boolean progress) {
        if (progress) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the bar but keeps its space in the layout, so the screen does not
            // shift when progress toggles.
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

}
