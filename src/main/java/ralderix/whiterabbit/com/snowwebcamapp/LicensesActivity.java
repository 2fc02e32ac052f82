package ralderix.whiterabbit.com.snowwebcamapp;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * Shows the libraries that the app ships and their licences.
 */
public class LicensesActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licenses);
    }
}
