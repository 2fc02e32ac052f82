/*
 * Builds a yes/no alert from string resources and holds no state of its own. Because of the cast
 * in the yes handler, the dialog may only be shown from a FirstActivity.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Offers the remove-ads purchase; yes starts it through FirstActivity.
 */
public class AskRemoveAdsDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.remove_ads_title)
                .setMessage(R.string.remove_ads_message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    // This cast throws ClassCastException if any other activity hosts the dialog.
                    // The purchase itself, and its success or failure, are left to unlockAds.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((FirstActivity) getActivity()).unlockAds();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .create();
    }
}
