/*
 * Wraps an SQLite database file with two tables: one row per resort weather reading, and one row
 * per webcam URL with a last-update number. The nested DbHelper creates both tables the first time
 * the file is opened, and drops and recreates them when the schema version rises, so their rows
 * are lost. Callers must call open() before any add, update, remove or get method, because all of
 * them use mDb, which open() sets. close() closes that same handle. The *_COLUMN_POSITION
 * constants match the column order that the get queries request, with _id at index 0.
 */
package ralderix.whiterabbit.com.snowwebcamapp.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class RaldeRixDbHelper {

	/* Defines */
	
	private static final String DATABASE_NAME = "RaldeRix.db";
	/**
	 * Raising this number makes onUpgrade run on the next open, which erases both tables.
	 */
	private static final int DATABASE_VERSION = 2;

	/** Table columns common defines **/
	public static final String ROW_ID = "_id";
	
	/**
	 * Resort weather table columns
	 */
	public static final String RESORTWEATHER_TABLE = "ResortWeather";
	public static final String RESORTWEATHER_RESORTNAME_COLUMN = "ResortName";
	public static final String RESORTWEATHER_TEMPERATURE_COLUMN = "Temperature";
	public static final String RESORTWEATHER_WIND_COLUMN = "Wind";
	public static final String RESORTWEATHER_DESCRIPTION_COLUMN = "Description";
	public static final String RESORTWEATHER_ICON_COLUMN = "Icon";
	public static final String RESORTWEATHER_LASTUPDATE_COLUMN = "LastUpdate";
	
	/**
	 * These are indexes into cursors from getAllResortWeather and getResortWeather, whose
	 * projections list _id first; for example, ResortName sits at index 1 and LastUpdate at 6.
	 */
	public static final int RESORTWEATHER_RESORTNAME_COLUMN_POSITION = 1;
	public static final int RESORTWEATHER_TEMPERATURE_COLUMN_POSITION = 2;
	public static final int RESORTWEATHER_WIND_COLUMN_POSITION = 3;
	public static final int RESORTWEATHER_DESCRIPTION_COLUMN_POSITION = 4;
	public static final int RESORTWEATHER_ICON_COLUMN_POSITION = 5;
	public static final int RESORTWEATHER_LASTUPDATE_COLUMN_POSITION= 6;	

	
	/**
	 * Webcam table columns
	 */
	public static final String WEBCAM_TABLE = "Webcam";
	public static final String WEBCAM_URL_COLUMN = "Url";
	public static final String WEBCAM_LASTUPDATE_COLUMN = "LastUpdate";	
	
	/**
	 * These are indexes into webcam cursors, whose projection is _id, Url, LastUpdate in that
	 * order.
	 */
	public static final int WEBCAM_URL_COLUMN_POSITION = 1;
	public static final int WEBCAM_LASTUPDATE_COLUMN_POSITION = 2;	

	/* Static members */
	
	private static final String TAG = "RaldeRix";

	/**
	 * _id autoincrements, so each insert gets a fresh id, and the row-based update, remove and get
	 * methods take that id as rowIndex.
	 */
	private static final String DATABASE_RESORTWEATHER_CREATE =	"create table " + RESORTWEATHER_TABLE
			+ " (" + ROW_ID+ " integer primary key autoincrement, "
			+ RESORTWEATHER_RESORTNAME_COLUMN + " text, " 
			+ RESORTWEATHER_TEMPERATURE_COLUMN + " integer, "
			+ RESORTWEATHER_WIND_COLUMN + " integer, "
			+ RESORTWEATHER_DESCRIPTION_COLUMN + " text, "
			+ RESORTWEATHER_ICON_COLUMN + " text, "
			+ RESORTWEATHER_LASTUPDATE_COLUMN + " integer)";
	
	private static final String DATABASE_WEBCAM_CREATE =	"create table " + WEBCAM_TABLE
			+ " (" + ROW_ID+ " integer primary key autoincrement, "
			+ WEBCAM_URL_COLUMN + " text, "
			+ WEBCAM_LASTUPDATE_COLUMN + " integer)";

	/* Member objects */
	
	private final Context mContext; 
	/**
	 * It is built in the constructor but does not touch the file until open() asks it for a
	 * database.
	 */
	private DbHelper mDbHelper;
	/**
	 * This is null until open() runs; it is protected so that the subclass can run its own queries
	 * on the same handle.
	 */
	protected SQLiteDatabase mDb;
		
	public RaldeRixDbHelper(Context context){ 
		this.mContext = context; 
		this.mDbHelper = new DbHelper(mContext, DATABASE_NAME, null, DATABASE_VERSION);
	}
		
	public RaldeRixDbHelper open() throws SQLException { 
		// Creates or upgrades the tables if needed, through DbHelper's onCreate or onUpgrade. It
		// throws if the file can't be opened for writing, and it returns this so that calls can be
		// chained.
		mDb = mDbHelper.getWritableDatabase();
		return this; 
	} 
		 
	public void close() { 
		// Only valid after open(), since mDb is null before then.
		mDb.close(); 
	}
	
	private static class DbHelper extends SQLiteOpenHelper {

		public DbHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);		
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Both tables are created together, so either both exist or onCreate failed.
			db.execSQL(DATABASE_RESORTWEATHER_CREATE);
			db.execSQL(DATABASE_WEBCAM_CREATE);			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// This path keeps no data: both tables are dropped and rebuilt empty.
			Log.w(TAG, "Upgrading from version "  + oldVersion + " to " + newVersion
					+ ", which will destroy all old data");

			db.execSQL("DROP TABLE IF EXISTS " + RESORTWEATHER_TABLE + ";");	
			db.execSQL("DROP TABLE IF EXISTS " + WEBCAM_TABLE + ";");
				
			// The tables are rebuilt through onCreate so that the upgraded schema is the same as a
			// fresh install.
			onCreate(db);			
		}
	}

	
	public long addResortWeather(String ResortName, int Temperature, int Wind, String Description,
			String Icon, long LastUpdate) {
		ContentValues newResortWeather = new ContentValues();

		newResortWeather.put(RESORTWEATHER_RESORTNAME_COLUMN, ResortName);
		newResortWeather.put(RESORTWEATHER_TEMPERATURE_COLUMN, Temperature);
		newResortWeather.put(RESORTWEATHER_WIND_COLUMN, Wind);
		newResortWeather.put(RESORTWEATHER_DESCRIPTION_COLUMN, Description);
		newResortWeather.put(RESORTWEATHER_ICON_COLUMN, Icon);
		newResortWeather.put(RESORTWEATHER_LASTUPDATE_COLUMN, LastUpdate);

		// Returns the new row's _id, or -1 if SQLite rejects the insert.
		return mDb.insert(RESORTWEATHER_TABLE, null, newResortWeather);
	}

	/**
	 * Overwrites every column of the row whose _id equals rowIndex, and returns the number of rows
	 * changed, which is 0 when no row has that id.
	 */
	public long updateResortWeather(long rowIndex, String ResortName, int Temperature, int Wind, String Description,
			String Icon, long LastUpdate) {
		// rowIndex is a long, so it is concatenated straight into the where clause rather than
		// bound.
		String where = ROW_ID + " = " + rowIndex;
		
		ContentValues newResortWeather = new ContentValues();

		newResortWeather.put(RESORTWEATHER_RESORTNAME_COLUMN, ResortName);
		newResortWeather.put(RESORTWEATHER_TEMPERATURE_COLUMN, Temperature);
		newResortWeather.put(RESORTWEATHER_WIND_COLUMN, Wind);
		newResortWeather.put(RESORTWEATHER_DESCRIPTION_COLUMN, Description);
		newResortWeather.put(RESORTWEATHER_ICON_COLUMN, Icon);
		newResortWeather.put(RESORTWEATHER_LASTUPDATE_COLUMN, LastUpdate);

		return mDb.update(RESORTWEATHER_TABLE, newResortWeather, where, null);
	}

	public boolean removeResortWeather(long rowIndex) {
		// True only if a row with that _id existed and was deleted.
		return mDb.delete(RESORTWEATHER_TABLE, ROW_ID + " = " + rowIndex, null) > 0;
	}
	
	public boolean removeAllResortWeather() {
		// A null where clause deletes every row; the result is false when the table was already
		// empty.
		return mDb.delete(RESORTWEATHER_TABLE, null, null) > 0;
	}
	
	public Cursor getAllResortWeather() {
		// There is no selection or ordering, so every row comes back in the order SQLite chooses;
		// the caller owns and must close the cursor.
		return mDb.query(RESORTWEATHER_TABLE, new String[] {
				ROW_ID,
				RESORTWEATHER_RESORTNAME_COLUMN, 
				RESORTWEATHER_TEMPERATURE_COLUMN,
				RESORTWEATHER_WIND_COLUMN,	
				RESORTWEATHER_DESCRIPTION_COLUMN,
				RESORTWEATHER_ICON_COLUMN,
				RESORTWEATHER_LASTUPDATE_COLUMN
		}, null, null, null, null, null);
	}

	public Cursor getResortWeather(long rowIndex) {
		Cursor res = mDb.query(RESORTWEATHER_TABLE, new String[] {
				ROW_ID, 
				RESORTWEATHER_RESORTNAME_COLUMN, 
				RESORTWEATHER_TEMPERATURE_COLUMN,
				RESORTWEATHER_WIND_COLUMN,
				RESORTWEATHER_DESCRIPTION_COLUMN,
				RESORTWEATHER_ICON_COLUMN,
				RESORTWEATHER_LASTUPDATE_COLUMN
		}, 
		ROW_ID + " = " + rowIndex, null, null, null, null); 
		
		// Moves to the first row so columns can be read straight away; if no row matches, the
		// cursor is empty and the caller should check getCount before reading.
		if (res!=null) {
			res.moveToFirst();
		}
		return res; 
	}
	
	/**
	 * Returns the new row's _id, or -1 on failure; nothing stops two rows sharing the same Url.
	 */
	public long addWebcam(String Url, long LastUpdate) {
		ContentValues newWebcam = new ContentValues();

		newWebcam.put(WEBCAM_URL_COLUMN, Url);
		newWebcam.put(WEBCAM_LASTUPDATE_COLUMN, LastUpdate);

		return mDb.insert(WEBCAM_TABLE, null, newWebcam);
	}

	/**
	 * Rewrites Url and LastUpdate for the given _id and returns the number of rows changed.
	 */
	public long updateWebcam(long rowIndex, String Url, long LastUpdate) {
		String where = ROW_ID + " = " + rowIndex;
		
		ContentValues newWebcam = new ContentValues();

		newWebcam.put(WEBCAM_URL_COLUMN, Url);
		newWebcam.put(WEBCAM_LASTUPDATE_COLUMN, LastUpdate);

		return mDb.update(WEBCAM_TABLE, newWebcam, where, null);
	}

	public boolean removeWebcam(long rowIndex) {
		// True only if a webcam row with that _id was deleted.
		return mDb.delete(WEBCAM_TABLE, ROW_ID + " = " + rowIndex, null) > 0;
	}
	
	public boolean removeAllWebcam() {
		// Empties the webcam table; false when it held no rows.
		return mDb.delete(WEBCAM_TABLE, null, null) > 0;
	}
	
	public Cursor getAllWebcam() {
		// Returns every webcam row, read with the WEBCAM_*_POSITION indexes.
		return mDb.query(WEBCAM_TABLE, new String[] {
				ROW_ID,
				WEBCAM_URL_COLUMN, 
				WEBCAM_LASTUPDATE_COLUMN
		}, null, null, null, null, null);
	}

	public Cursor getWebcam(long rowIndex) {
		Cursor res = mDb.query(WEBCAM_TABLE, new String[] {
				ROW_ID, 
				WEBCAM_URL_COLUMN, 
				WEBCAM_LASTUPDATE_COLUMN
		}, 
		ROW_ID + " = " + rowIndex, null, null, null, null); 
		
		// Same as getResortWeather: the cursor is placed on its first row, and it is empty when
		// the id is absent.
		if (res!=null) {
			res.moveToFirst();
		}
		return res; 
	}
	
}
