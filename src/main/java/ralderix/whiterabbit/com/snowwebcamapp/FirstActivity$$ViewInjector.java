/*
 * Binds the view with id first_progress_bar to FirstActivity.mProgressBar; findRequiredView fails,
 * naming the field, when the view is absent, and reset drops the reference.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

public class FirstActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FirstActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
  }

  public static void reset(FirstActivity target) {
    target.mProgressBar = null;
  }
}
