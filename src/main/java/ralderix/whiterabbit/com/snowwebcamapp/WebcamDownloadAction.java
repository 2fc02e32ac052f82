package ralderix.whiterabbit.com.snowwebcamapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import com.whiterabbit.postman.commands.RequestExecutor;
import com.whiterabbit.postman.commands.RestServerRequest;
import com.whiterabbit.postman.exceptions.ResultParseException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.scribe.exceptions.OAuthException;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Verb;

import uk.co.senab.bitmapcache.BitmapLruCache;

/**
 * GET request for a webcam image. On success the decoded, downscaled bitmap goes into the
 * application's shared cache, keyed by URL. Only the URL is parcelled.
 */
public class WebcamDownloadAction implements RestServerRequest {

    private final String mUrl;
    private final int minWidth = 0;
    private final int minHeight = 0;

    public static final Parcelable.Creator<WebcamDownloadAction> CREATOR =
            new Parcelable.Creator<WebcamDownloadAction>() {
                public WebcamDownloadAction createFromParcel(Parcel in) {
                    return new WebcamDownloadAction(in);
                }

                public WebcamDownloadAction[] newArray(int size) {
                    return new WebcamDownloadAction[size];
                }
            };

    /**
     * Reads in the same order writeToParcel writes; mUrl is the only field.
     */
    private WebcamDownloadAction(Parcel in) {
        mUrl = in.readString();
    }

    public WebcamDownloadAction(String url) {
        mUrl = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mUrl);
    }

    @Override
    public String getOAuthSigner() {
        return null;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public Verb getVerb() {
        return Verb.GET;
    }

    @Override
    public void addParamsToRequest(OAuthRequest request) {

    }

    @Override
    public void onHttpResult(Response result, int statusCode, final RequestExecutor executor, Context context) throws ResultParseException {
        try {
            BitmapLruCache pictureMemoryCache = WebcamApplication.getApplication().getBitmapCache();

            // Remove previous bitmap from memory cache.
            pictureMemoryCache.remove(mUrl);
            // The 320 by 320 minimums drive the sample-size computation in
            // createScaledBitmapFromStream. Data that is no image decodes to null.
            Bitmap bitmap = createScaledBitmapFromStream(result.getStream(), 320, 320);
            if (bitmap == null) {
                throw new ResultParseException();
            }
            pictureMemoryCache.put(mUrl , bitmap);
        } catch (Exception e) {
            // A stream that can't be read, rewound or decoded is reported as an error, not a result.
            throw new ResultParseException();
        }
    }

    private Bitmap resize(InputStream is) {
        // First just obtains the bitmap size
        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;     // Indicate don't create pixels but only the bounds
        BitmapFactory.decodeStream(is, null, options);
        try {
            // The bounds pass consumed the stream, so reset rewinds it for the real decode.
            is.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int maxSize = 630;
        int scale = 1;

        // If bitmap is bigger than our required maximum size, then let's process it
        if (options.outHeight > maxSize || options.outWidth > maxSize) {
            // The scale is the power of two nearest to maxSize / longest side. For a 2520 px side,
            // 630/2520 = 0.25, log(0.25)/log(0.5) = 2, giving scale 4.
            scale = (int) Math.pow(2, (int)Math.round(Math.log(maxSize / (double)Math.max(options.outHeight, options.outWidth)) / Math.log(0.5)));
        }

        // Set scaling options and create the bitmap (this will have the right size due the scaling)
        final BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = scale;
        final Bitmap bmp = BitmapFactory.decodeStream(is, null, options2);
        return bmp;
    }

    protected Bitmap createScaledBitmapFromStream(InputStream stream, int minimumDesiredBitmapWidth, int minimumDesiredBitmapHeight)
            throws IOException {
        // A 1 MB buffer lets the stream rewind to the mark after the bounds pass.
        int inputBufferSize = 1024 * 1024;

        // Create a BufferedInputStream that has a buffer big enough to store the markSize
        BufferedInputStream is = new BufferedInputStream(stream, inputBufferSize);

        try {
            final BitmapFactory.Options decodeBitmapOptions = new BitmapFactory.Options();

            if (minimumDesiredBitmapWidth > 0 && minimumDesiredBitmapHeight > 0) {
                // If we have minimum required size, we'll set inJustDecodeBounds to true so that
                // the Bitmap isn't loaded into memory. This will effectively just load in its
                // dimensions, so that we can calculate its scale.
                final BitmapFactory.Options decodeBoundsOptions = new BitmapFactory.Options();
                decodeBoundsOptions.inJustDecodeBounds = true;

                // we need to mark now since decodeStream will attempt to read the bounds
                int markSize = 32 * 1024;
                // reset throws IOException if the mark was invalidated. That aborts the decode,
                // and onHttpResult caches nothing and reports the error.
                is.mark(markSize); // 32kb should be big enough

                BitmapFactory.decodeStream(is, null, decodeBoundsOptions);

                is.reset();

                // Compute the sample size from the decoded bounds
                final int width = decodeBoundsOptions.outWidth;
                final int height = decodeBoundsOptions.outHeight;

                // Integer division, e.g. 1280x960 against 320x320 gives scaleW 4, scaleH 3 and a
                // scale of 3.
                final int scaleW = width / minimumDesiredBitmapWidth;
                final int scaleH = height / minimumDesiredBitmapHeight;

                // Images smaller than the minimums give 0 here; the floor of 1 decodes them at
                // full size.
                int scale = Math.max(1, Math.min(scaleW, scaleH));

                decodeBitmapOptions.inSampleSize = scale;
            }

            return BitmapFactory.decodeStream(is, null, decodeBitmapOptions);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public void onHttpError(int statusCode, RequestExecutor executor, Context context) {
    }

    @Override
    public void onOAuthExceptionThrown(OAuthException exception) {

    }
}
