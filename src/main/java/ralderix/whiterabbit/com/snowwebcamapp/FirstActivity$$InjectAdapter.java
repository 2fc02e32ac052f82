/*
 * Provides and member-injects FirstActivity through Dagger's binding graph. attach resolves the
 * PrefUtils, Bus and Tracker bindings by their key strings, and getDependencies reports those
 * three to the graph. injectMembers copies one instance of each into the activity's fields, and
 * get builds a new activity and injects it. attach must run before get or injectMembers, because
 * until then the three binding fields are null.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FirstActivity$$InjectAdapter extends Binding<FirstActivity>
    implements Provider<FirstActivity>, MembersInjector<FirstActivity> {

  private Binding<PrefUtils> mPreferences;
  private Binding<Bus> mOtto;
  private Binding<Tracker> mTracker;

  /**
   * Registers this adapter under both the provider key and the members key of FirstActivity; false
   * marks the binding as not a singleton.
   */
  public FirstActivity$$InjectAdapter() {
    super("ralderix.whiterabbit.com.snowwebcamapp.FirstActivity",
        "members/ralderix.whiterabbit.com.snowwebcamapp.FirstActivity",
        false, FirstActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mPreferences = (Binding<PrefUtils>) linker.requestBinding(
        "ralderix.whiterabbit.com.snowwebcamapp.PrefUtils", FirstActivity.class,
        getClass().getClassLoader());
    mOtto = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus",
        FirstActivity.class, getClass().getClassLoader());
    mTracker = (Binding<Tracker>) linker.requestBinding(
        "com.google.android.gms.analytics.Tracker", FirstActivity.class,
        getClass().getClassLoader());
  }

  /**
   * All three go into injectMembersBindings because they feed fields; the no-argument constructor
   * needs nothing in getBindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPreferences);
    injectMembersBindings.add(mOtto);
    injectMembersBindings.add(mTracker);
  }

  @Override
  public FirstActivity get() {
    FirstActivity result = new FirstActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FirstActivity object) {
    object.mPreferences = mPreferences.get();
    object.mOtto = mOtto.get();
    object.mTracker = mTracker.get();
  }

}
