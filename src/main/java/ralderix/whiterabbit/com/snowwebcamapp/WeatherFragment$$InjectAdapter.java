/*
 * Supplies WeatherFragment's five injected fields through Dagger's binding graph. attach asks the
 * Linker for one binding per field type, each by its key string. getDependencies reports those
 * five as members-injection dependencies so the graph can check them. injectMembers then pulls one
 * instance from each into the fragment's public fields. attach has to run before get or
 * injectMembers, because the binding fields stay null until then.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;
import com.survivingwithandroid.weather.lib.WeatherClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import ralderix.whiterabbit.com.snowwebcamapp.data.RaldeRixDbHelperExt;

/**
 * ****************
 * GENERATED CODE
 * ****************
 */
public final class WeatherFragment$$InjectAdapter extends Binding<WeatherFragment> implements Provider<WeatherFragment>, MembersInjector<WeatherFragment> {
  private Binding<RaldeRixDbHelperExt> mDbHelper;

  private Binding<Bus> mOtto;

  private Binding<WeatherClient> mWeatherClient;

  private Binding<PrefUtils> mPreferences;

  private Binding<Tracker> mTracker;

  public WeatherFragment$$InjectAdapter() {
    // The binding is keyed by the class name for provision and by the "members/"-prefixed name for
    // members injection; NOT_SINGLETON means every get call builds a new fragment.
    super("ralderix.whiterabbit.com.snowwebcamapp.WeatherFragment", "members/ralderix.whiterabbit.com.snowwebcamapp.WeatherFragment", NOT_SINGLETON, WeatherFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mOtto = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", WeatherFragment.class, getClass().getClassLoader());
    mWeatherClient = (Binding<WeatherClient>) linker.requestBinding("com.survivingwithandroid.weather.lib.WeatherClient", WeatherFragment.class, getClass().getClassLoader());
    mPreferences = (Binding<PrefUtils>) linker.requestBinding("ralderix.whiterabbit.com.snowwebcamapp.PrefUtils", WeatherFragment.class, getClass().getClassLoader());
    mDbHelper = (Binding<RaldeRixDbHelperExt>) linker.requestBinding("ralderix.whiterabbit.com.snowwebcamapp.data.RaldeRixDbHelperExt", WeatherFragment.class, getClass().getClassLoader());
    mTracker = (Binding<Tracker>) linker.requestBinding("com.google.android.gms.analytics.Tracker", WeatherFragment.class, getClass().getClassLoader());
  }

  /**
   * Only the second set is filled, because the fragment receives all five values through fields,
   * not constructor parameters.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mOtto);
    injectMembersBindings.add(mWeatherClient);
    injectMembersBindings.add(mPreferences);
    injectMembersBindings.add(mDbHelper);
    injectMembersBindings.add(mTracker);
  }

  /**
   * Builds the fragment through its no-argument constructor and then fills it, so a provided
   * fragment arrives fully injected.
   */
  @Override
  public WeatherFragment get() {
    WeatherFragment result = new WeatherFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WeatherFragment object) {
    // Each value comes from the binding resolved in attach, so whether it is shared or freshly
    // made is decided by that binding, not here.
    object.mOtto = mOtto.get();
    object.mWeatherClient = mWeatherClient.get();
    object.mPreferences = mPreferences.get();
    object.mDbHelper = mDbHelper.get();
    object.mTracker = mTracker.get();
  }

}
