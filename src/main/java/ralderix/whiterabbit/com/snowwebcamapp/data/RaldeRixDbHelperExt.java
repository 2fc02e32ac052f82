/*
 * Adds lookups keyed by resort name and webcam URL on top of the base helper's row-id methods,
 * passing those values as bound ? arguments. As with the base class, open() must be called first,
 * since each method uses the inherited mDb.
 */
package ralderix.whiterabbit.com.snowwebcamapp.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class RaldeRixDbHelperExt extends RaldeRixDbHelper {

	public RaldeRixDbHelperExt(Context context) {
		super(context);
	}

	/**
	 * Returns every row whose ResortName equals the given name, positioned at the first row; the
	 * caller closes the cursor and should check getCount first.
	 */
	public Cursor getWeatherFromResort(String resortName) {
		Cursor res = mDb.query(RESORTWEATHER_TABLE, new String[] {
				ROW_ID, 
				RESORTWEATHER_RESORTNAME_COLUMN, 
				RESORTWEATHER_TEMPERATURE_COLUMN,
				RESORTWEATHER_WIND_COLUMN,
				RESORTWEATHER_DESCRIPTION_COLUMN,
				RESORTWEATHER_ICON_COLUMN,
				RESORTWEATHER_LASTUPDATE_COLUMN
		}, 
		RESORTWEATHER_RESORTNAME_COLUMN + " = ?", new String[] { String.valueOf(resortName) }, null, null, null); 
		
		if (res!=null) {
			res.moveToFirst();
		}
		return res; 		
	}
	
	/**
	 * Returns LastUpdate from the first row whose Url matches, or 0 when none does; it closes its
	 * own cursor in the finally block.
	 */
	public long getWebcamUpdateFromUrl(String url) {
		Cursor res = mDb.query(WEBCAM_TABLE, new String[] {
				ROW_ID, 
				WEBCAM_URL_COLUMN, 
				WEBCAM_LASTUPDATE_COLUMN
		}, 
		WEBCAM_URL_COLUMN + " = ?", new String[] { String.valueOf(url) }, null, null, null); 
		
		if (res!=null) {
			res.moveToFirst();
		}
		
		try {
			// A missing URL and a stored LastUpdate of 0 both give 0 here.
			if (res.getCount() == 0)
				return 0;
			else
				return res.getLong(WEBCAM_LASTUPDATE_COLUMN_POSITION);
		} finally {
			res.close();
		}
	}	
	
	/**
	 * Rewrites every row whose Url matches and returns how many changed; 0 means the URL is not
	 * stored, and no row is added.
	 */
	public long updateWebcamByUrl(String Url, long LastUpdate) {
		String where = WEBCAM_URL_COLUMN + " = ?";
		
		ContentValues newWebcam = new ContentValues();

		newWebcam.put(WEBCAM_URL_COLUMN, Url);
		newWebcam.put(WEBCAM_LASTUPDATE_COLUMN, LastUpdate);

		return mDb.update(WEBCAM_TABLE, newWebcam, where, new String[] { String.valueOf(Url) });
	}
	
	/**
	 * Rows are matched by ResortName, and every row for that resort is overwritten. The result is
	 * the number of rows changed.
	 */
	public long updateResortWeatherByName(String ResortName, int Temperature, int Wind, String Description,
			String Icon, long LastUpdate) {
		String where = RESORTWEATHER_RESORTNAME_COLUMN + " = ?";
		
		ContentValues newResortWeather = new ContentValues();

		newResortWeather.put(RESORTWEATHER_RESORTNAME_COLUMN, ResortName);
		newResortWeather.put(RESORTWEATHER_TEMPERATURE_COLUMN, Temperature);
		newResortWeather.put(RESORTWEATHER_WIND_COLUMN, Wind);
		newResortWeather.put(RESORTWEATHER_DESCRIPTION_COLUMN, Description);
		newResortWeather.put(RESORTWEATHER_ICON_COLUMN, Icon);
		newResortWeather.put(RESORTWEATHER_LASTUPDATE_COLUMN, LastUpdate);

		return mDb.update(RESORTWEATHER_TABLE, newResortWeather, where, new String[] { String.valueOf(ResortName) });
	}
	
	
	
}
