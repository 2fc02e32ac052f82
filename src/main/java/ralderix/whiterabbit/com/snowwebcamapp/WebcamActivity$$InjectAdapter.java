/*
 * Supplies WebcamActivity's single injected field, the event bus, through Dagger's binding graph:
 * attach resolves the binding by its key, getDependencies reports it for members injection, and
 * injectMembers copies one instance into the activity.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * ****************
 * GENERATED CODE
 * ****************
 */
public final class WebcamActivity$$InjectAdapter extends Binding<WebcamActivity> implements Provider<WebcamActivity>, MembersInjector<WebcamActivity> {
  private Binding<Bus> mOtto;

  public WebcamActivity$$InjectAdapter() {
    super("ralderix.whiterabbit.com.snowwebcamapp.WebcamActivity", "members/ralderix.whiterabbit.com.snowwebcamapp.WebcamActivity", NOT_SINGLETON, WebcamActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mOtto = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", WebcamActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mOtto);
  }

  /**
   * Each call builds a new activity because the binding is not a singleton; Android creates
   * activities itself, so the activity's onCreate uses members injection through the application
   * instead.
   */
  @Override
  public WebcamActivity get() {
    WebcamActivity result = new WebcamActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(WebcamActivity object) {
    object.mOtto = mOtto.get();
  }

}
