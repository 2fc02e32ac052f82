/*
 * Builds a yes/no alert from string resources. The store address is completed at click time with
 * the hosting activity's package name, so the page always matches the package the app runs under.
 * The no button has a null listener and only dismisses the dialog.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Asks for a rating; yes opens the app's store page.
 */
public class AskForRateDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getActivity() is read inside the click handler, so the fragment must
                        // still be attached when yes is pressed. If no app can handle ACTION_VIEW
                        // for the address, startActivity throws ActivityNotFoundException.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();
    }
}
