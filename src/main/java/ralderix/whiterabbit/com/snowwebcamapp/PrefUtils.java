/*
 * Keeps this app's small persistent settings in a private SharedPreferences file named after the
 * package plus .pref, with every key also prefixed by the package name. Each method reopens the
 * file, reads with a default, and some write back through apply, which persists asynchronously. It
 * tracks a first-run flag, an access counter, the last resort, the last day of year seen, and the
 * ad-unlock state.
 */
package ralderix.whiterabbit.com.snowwebcamapp;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import ralderix.whiterabbit.com.snowwebcamapp.resorts.Resorts;

public class PrefUtils {
  private final static String PREF_NAME = ".pref";
  private final static String FIRST_TIME = ".firsttime";
  private final static String DAY_YEAR = ".day";
  private final static String NUMBER_OF_ACCESS = ".numberOfAcc";
  private final static String RESORT_NAME = ".resort";
  private final static String UNLOCKED = ".unlocked";

  /**
   * Package name from the context; the file name and every key are built from it.
   */
  private final String Prefix;

  private Context mContext;

  public PrefUtils(Context c) {
    mContext = c;
    Prefix = c.getPackageName();
  }

  /**
   * Returns true on the first call, when the key is absent and defaults to true, and stores false,
   * so every later call returns false.
   */
  public boolean isFirstTime() {
    SharedPreferences mySharedPreferences = mContext.getSharedPreferences(Prefix + PREF_NAME, Activity.MODE_PRIVATE);
    boolean res = mySharedPreferences.getBoolean(Prefix + FIRST_TIME, true);
    if (!res) {
      return false;
    } else {
      SharedPreferences.Editor editor = mySharedPreferences.edit();
      editor.putBoolean(Prefix + FIRST_TIME, false);
      editor.apply();
      return true;
    }
  }

  /**
   * Returns the value before incrementing: a stored 50 returns 50 and leaves 51.
   */
  public int getNumberOfAccess() {
    SharedPreferences mySharedPreferences = mContext.getSharedPreferences(Prefix + PREF_NAME, Activity.MODE_PRIVATE);
    int number = mySharedPreferences.getInt(Prefix + NUMBER_OF_ACCESS, 0);
    SharedPreferences.Editor editor = mySharedPreferences.edit();
    editor.putInt(Prefix + NUMBER_OF_ACCESS, number + 1);
    editor.apply();
    return number;
  }

  public int getNumberOfAccessNoInc() {
    SharedPreferences mySharedPreferences = mContext.getSharedPreferences(Prefix + PREF_NAME, Activity.MODE_PRIVATE);
    return mySharedPreferences.getInt(Prefix + NUMBER_OF_ACCESS, 0);
  }

  public void setCurrentResort(String resort) {
    SharedPreferences mySharedPreferences = mContext.getSharedPreferences(Prefix + PREF_NAME, Activity.MODE_PRIVATE);
    SharedPreferences.Editor editor = mySharedPreferences.edit();
    editor.putString(Prefix + RESORT_NAME, resort);
    editor.apply();
  }

  public String getLastResort() {
    SharedPreferences mySharedPreferences = mContext.getSharedPreferences(Prefix + PREF_NAME, Activity.MODE_PRIVATE);
    // With nothing stored, the first name in the Resorts list is returned.
    return mySharedPreferences.getString(Prefix + RESORT_NAME, Resorts.getInstance().getResortNames()[0]);
  }

  /**
   * Only the day of year is compared. The stored default 0 never equals a real day (1 to 366), so
   * the first call returns true and records today.
   */
  public boolean isDateChanged() {
    Calendar cal = Calendar.getInstance();
    int day = cal.get(Calendar.DAY_OF_YEAR);
    boolean ret = false;
    SharedPreferences mySharedPreferences = mContext.getSharedPreferences(Prefix + PREF_NAME, Activity.MODE_PRIVATE);
    int lastDay = mySharedPreferences.getInt(Prefix + DAY_YEAR, 0);
    if (lastDay != day) {
      SharedPreferences.Editor editor = mySharedPreferences.edit();
      editor.putInt(Prefix + DAY_YEAR, day);
      editor.apply();
      ret = true;
    }

    return ret;
  }

  public AdsUnlocked isAdsUnlocked() {
    SharedPreferences mySharedPreferences = mContext.getSharedPreferences(Prefix + PREF_NAME, Activity.MODE_PRIVATE);
    int isUnlocked = mySharedPreferences.getInt(Prefix + UNLOCKED, 0);

    // The stored int is an ordinal index; a missing key gives 0, which is DONT_KNOW.
    return AdsUnlocked.values()[isUnlocked];
  }

  public void setAdsUnlocked(AdsUnlocked unlocked) {
    SharedPreferences mySharedPreferences = mContext.getSharedPreferences(Prefix + PREF_NAME, Activity.MODE_PRIVATE);
    SharedPreferences.Editor editor = mySharedPreferences.edit();
    // Stores the ordinal, so reordering the enum constants would change what saved values mean.
    editor.putInt(Prefix + UNLOCKED, unlocked.ordinal());
    editor.apply();

  }

  public enum AdsUnlocked {
    DONT_KNOW, LOCKED, UNLOCKED
  }
}
