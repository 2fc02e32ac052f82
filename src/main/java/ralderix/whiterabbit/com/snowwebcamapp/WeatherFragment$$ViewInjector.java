/*
 * Binds WeatherFragment's six view fields to views looked up by resource id in an inflated layout,
 * and clears them again.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * ****************
 * GENERATED CODE
 * ****************
 */
public class WeatherFragment$$ViewInjector {
  /**
   * findRequiredView fails if an id is absent from the source layout, and the quoted field name
   * identifies the missing binding in that failure. Each result is cast to its field's widget
   * type, so a layout view of another type makes the cast throw.
   */
  public static void inject(ButterKnife.Finder finder, final ralderix.whiterabbit.com.snowwebcamapp.WeatherFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.weather_date, "field 'mWeatherDate'");
    target.mWeatherDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.weather_description, "field 'mWeatherDescription'");
    target.mWeatherDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.weather_icon, "field 'mWeatherIcon'");
    target.mWeatherIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.weather_temperature, "field 'mWeatherTemperature'");
    target.mWeatherTemperature = (TextView) view;
    view = finder.findRequiredView(source, R.id.weather_wind, "field 'mWeatherWind'");
    target.mWeatherWind = (TextView) view;
    view = finder.findRequiredView(source, R.id.weather_resort, "field 'mResortName'");
    target.mResortName = (TextView) view;
  }

  /**
   * Nulls every bound field, so the fragment stops referencing views of a layout it no longer
   * shows.
   */
  public static void reset(ralderix.whiterabbit.com.snowwebcamapp.WeatherFragment target) {
    target.mWeatherDate = null;
    target.mWeatherDescription = null;
    target.mWeatherIcon = null;
    target.mWeatherTemperature = null;
    target.mWeatherWind = null;
    target.mResortName = null;
  }
}
