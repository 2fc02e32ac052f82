/*
 * onCreate must run before inject, getBitmapCache or getApplication is used, because until then
 * the graph, the cache and the static instance are null. The memory cache's maximum size is
 * derived from the heap size.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import android.app.Application;

import dagger.ObjectGraph;

import uk.co.senab.bitmapcache.BitmapLruCache;

/**
 * Builds the Dagger graph from AndroidModule and holds the webcam bitmap cache that
 * WebcamDownloadAction fills and WebcamFragment reads.
 */
public class WebcamApplication extends Application {

    private static WebcamApplication mInstance;
    private ObjectGraph mGraph;
    private BitmapLruCache mBitmapCache;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getApplication works for everything created after this point.
        mInstance = this;
        mGraph = ObjectGraph.create(new AndroidModule(this));
        mBitmapCache = new BitmapLruCache.Builder(this)
                .setMemoryCacheEnabled(true)
                .setMemoryCacheMaxSizeUsingHeapSize()
                .build();
    }

    public void inject(Object object) {
        // Fills the object's @Inject fields from the graph, as NavigationDrawerFragment does in
        // its own onCreate.
        mGraph.inject(object);
    }

    public static WebcamApplication getApplication() {
        return mInstance;
    }

    public BitmapLruCache getBitmapCache() {
        return mBitmapCache;
    }
}
