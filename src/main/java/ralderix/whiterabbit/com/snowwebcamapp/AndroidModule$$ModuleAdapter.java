/*
 * Registers the six objects that AndroidModule supplies with Dagger's object graph, each under its
 * type's fully qualified class name as the binding key. getBindings builds one adapter per
 * provider method and adds it to the group. When a dependency is requested, that adapter's get()
 * calls the matching method on the one module instance it holds. INJECTS names the classes whose
 * fields the graph may fill, and the boolean passed to each adapter marks whether the binding is
 * singleton-scoped; only the database helper binding is not.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;
import com.survivingwithandroid.weather.lib.WeatherClient;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import ralderix.whiterabbit.com.snowwebcamapp.data.RaldeRixDbHelperExt;

/**
 * A manifest of {@code @Provides} methods for {@link AndroidModule}.
 */
public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  /**
   * The "members/" prefix asks for injection into the fields of each class, mirroring the module's
   * injects list. A class absent from this list cannot be member-injected through this module.
   */
  private static final String[] INJECTS = {"members/ralderix.whiterabbit.com.snowwebcamapp.NavigationDrawerFragment", "members/ralderix.whiterabbit.com.snowwebcamapp.WeatherFragment", "members/ralderix.whiterabbit.com.snowwebcamapp.WebcamListFragment", "members/ralderix.whiterabbit.com.snowwebcamapp.FirstActivity", "members/ralderix.whiterabbit.com.snowwebcamapp.WebcamActivity", "members/ralderix.whiterabbit.com.snowwebcamapp.WebcamFragment", };
  /**
   * No static fields are injected and no other modules are included, so both arrays stay empty.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AndroidModule$$ModuleAdapter() {
    // Arguments in order are: the module class, the injectable keys, the static injections,
    // overrides=false (these bindings do not replace others with the same key), the includes,
    // complete=true, and library=true (bindings unused by the listed classes are not reported).
    super(AndroidModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, AndroidModule module) {
    // All six adapters share the same module instance. A dependency whose type name matches none
    // of these six key strings finds no binding here.
    map.contributeProvidesBinding("android.content.Context", new ProvideApplicationContextProvidesAdapter(module));
    map.contributeProvidesBinding("com.survivingwithandroid.weather.lib.WeatherClient", new ProvideWeatherClientProvidesAdapter(module));
    map.contributeProvidesBinding("ralderix.whiterabbit.com.snowwebcamapp.data.RaldeRixDbHelperExt", new ProvideDbHelperProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
    map.contributeProvidesBinding("ralderix.whiterabbit.com.snowwebcamapp.PrefUtils", new ProvidePrefUtilsProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.android.gms.analytics.Tracker", new ProvideTrackerProvidesAdapter(module));
  }

  /**
   * A {@code Binding<Context>} implementation which satisfies
   * a dependency on the {@code @Provides} method for
   * {@link AndroidModule#provideApplicationContext()}.
   */
  public static final class ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    /**
     * The module whose provider method get() forwards to; the same object is handed to every
     * adapter in getBindings.
     */
    private final AndroidModule module;

    public ProvideApplicationContextProvidesAdapter(AndroidModule module) {
      // true makes this a singleton binding, matching @Singleton on provideApplicationContext; the
      // last two strings identify the module class and provider method behind the binding.
      super("android.content.Context", true, "ralderix.whiterabbit.com.snowwebcamapp.AndroidModule", "provideApplicationContext");
      this.module = module;
      // Marks the binding as library, so it is not flagged when nothing in the graph depends on
      // it; this matches library = true on the module.
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideApplicationContext();
    }
  }

  /**
   * A {@code Binding<WeatherClient>} implementation which satisfies
   * a dependency on the {@code @Provides} method for
   * {@link AndroidModule#provideWeatherClient()}.
   */
  public static final class ProvideWeatherClientProvidesAdapter extends ProvidesBinding<WeatherClient> implements Provider<WeatherClient> {
    private final AndroidModule module;

    public ProvideWeatherClientProvidesAdapter(AndroidModule module) {
      super("com.survivingwithandroid.weather.lib.WeatherClient", true, "ralderix.whiterabbit.com.snowwebcamapp.AndroidModule", "provideWeatherClient");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public WeatherClient get() {
      // Returns the client built in the module's constructor, which is null if building it threw
      // there.
      return module.provideWeatherClient();
    }
  }

  /**
   * A {@code Binding<RaldeRixDbHelperExt>} implementation which satisfies
   * a dependency on the {@code @Provides} method for
   * {@link AndroidModule#provideDbHelper()}.
   */
  public static final class ProvideDbHelperProvidesAdapter extends ProvidesBinding<RaldeRixDbHelperExt> implements Provider<RaldeRixDbHelperExt> {
    private final AndroidModule module;

    public ProvideDbHelperProvidesAdapter(AndroidModule module) {
      // false means no singleton scope, so every request calls provideDbHelper again and receives
      // a new helper.
      super("ralderix.whiterabbit.com.snowwebcamapp.data.RaldeRixDbHelperExt", false, "ralderix.whiterabbit.com.snowwebcamapp.AndroidModule", "provideDbHelper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public RaldeRixDbHelperExt get() {
      return module.provideDbHelper();
    }
  }

  /**
   * A {@code Binding<Bus>} implementation which satisfies
   * a dependency on the {@code @Provides} method for
   * {@link AndroidModule#provideBus()}.
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
    private final AndroidModule module;

    public ProvideBusProvidesAdapter(AndroidModule module) {
      // Singleton binding: every injection point receives the one Bus the module created in its
      // constructor.
      super("com.squareup.otto.Bus", true, "ralderix.whiterabbit.com.snowwebcamapp.AndroidModule", "provideBus");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Bus get() {
      return module.provideBus();
    }
  }

  /**
   * A {@code Binding<PrefUtils>} implementation which satisfies
   * a dependency on the {@code @Provides} method for
   * {@link AndroidModule#providePrefUtils()}.
   */
  public static final class ProvidePrefUtilsProvidesAdapter extends ProvidesBinding<PrefUtils> implements Provider<PrefUtils> {
    private final AndroidModule module;

    public ProvidePrefUtilsProvidesAdapter(AndroidModule module) {
      // Singleton binding over the preferences object the module created once in its constructor.
      super("ralderix.whiterabbit.com.snowwebcamapp.PrefUtils", true, "ralderix.whiterabbit.com.snowwebcamapp.AndroidModule", "providePrefUtils");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public PrefUtils get() {
      return module.providePrefUtils();
    }
  }

  /**
   * A {@code Binding<Tracker>} implementation which satisfies
   * a dependency on the {@code @Provides} method for
   * {@link AndroidModule#provideTracker()}.
   */
  public static final class ProvideTrackerProvidesAdapter extends ProvidesBinding<Tracker> implements Provider<Tracker> {
    private final AndroidModule module;

    public ProvideTrackerProvidesAdapter(AndroidModule module) {
      // Singleton binding: the tracker is created on the first request, not when the module is
      // constructed.
      super("com.google.android.gms.analytics.Tracker", true, "ralderix.whiterabbit.com.snowwebcamapp.AndroidModule", "provideTracker");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Tracker get() {
      return module.provideTracker();
    }
  }
}
