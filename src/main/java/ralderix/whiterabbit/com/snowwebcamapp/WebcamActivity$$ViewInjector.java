/*
 * Binds WebcamActivity's progress bar field by resource id, failing if the layout lacks it, and
 * nulls the field again on reset.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

/**
 * ****************
 * GENERATED CODE
 * ****************
 */
public class WebcamActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ralderix.whiterabbit.com.snowwebcamapp.WebcamActivity target, Object source) {
    View view;
    // The quoted field name only labels the failure raised when the id is missing.
    view = finder.findRequiredView(source, R.id.webcam_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
  }

  public static void reset(ralderix.whiterabbit.com.snowwebcamapp.WebcamActivity target) {
    target.mProgressBar = null;
  }
}
