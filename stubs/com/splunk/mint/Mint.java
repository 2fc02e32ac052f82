/*
 * Crash-reporting stand-in (the crash-report service is not rebuilt here): logs the session start.
 */
package com.splunk.mint;

import android.content.Context;
import android.util.Log;

public class Mint {

    public static void initAndStartSession(Context context, String apiKey) {
        Log.i("Mint", "session started for " + context.getPackageName());
    }
}
