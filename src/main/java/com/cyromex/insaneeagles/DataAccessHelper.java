/*
 * Keeps the game's SQLite file in the app data directory, copying it once from the bundled assets,
 * and gives subclasses raw query and command access to it. Construction needs
 * UnityPlayer.currentActivity as its Context and then runs updateDatabaseIfNeeded. That method
 * opens the file, reads the Version table and migrates the schema when the stored version is below
 * LATEST_DB_VERSION. Every call shares the single _database field, so each read or write must sit
 * between openDatabase and closeDatabase, and cursors must be closed before the database is.
 */
package com.cyromex.insaneeagles;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class DataAccessHelper {

	/**
	 * The same file name is used under db/ in the assets and in the data directory.
	 */
	private static final String DB_NAME = "InsaneEagle.rdb";
	/**
	 * A stored version below this runs updateDatabase, which also writes this value into Version,
	 * so the next startup skips the migration.
	 */
	private static final float LATEST_DB_VERSION = 1.0f;
	private String _dbPath = null;
	private Context _context = null;
	private SQLiteDatabase _database = null;

	public DataAccessHelper() {
		_context = UnityPlayer.currentActivity;
		// The trailing slash lets DB_NAME be appended directly to build the file path.
		_dbPath = _context.getApplicationInfo().dataDir + "/";
		try {
			updateDatabaseIfNeeded();
		} catch (Exception e) {
			// Failures are only logged, so the object is still built and later calls open the file
			// themselves.
			Log.v("BG", e.getMessage());
		}
	}

	/**
	 * Copies the database from the assets directory into the application
	 * data directory
	 */
	private void copyDataBase() throws IOException {
		// Open local db as the input stream
		InputStream myInput = _context.getAssets().open("db/" + DB_NAME);

		// Path of the database copy
		String outFileName = _dbPath + DB_NAME;

		// Open the database copy as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1024-byte chunks; read returns -1 at the end of the stream, which ends the
		// loop.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	protected void openDatabase() throws Exception {
		// Check if database file exists
		File dbFile = new File(_dbPath + DB_NAME);
		// An existing file is never overwritten, so a newer asset reaches an installed game only
		// through updateDatabase.
		if (!dbFile.exists()) {
			// Copy database file from assets
			try {
				copyDataBase();
			} catch (IOException e) {
				// Removes a partly written copy so the next call copies again instead of opening a
				// truncated file.
				dbFile.delete();
				throw new Exception("Error copying database: " + e.getMessage());
			}
		}

		try {
			// The file must already exist, which the copy above ensures.
			_database = SQLiteDatabase.openDatabase(_dbPath + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
			throw new Exception("Error opening database: " + e.getMessage());
		}
	}

	/**
	 * Requires a prior successful openDatabase, since it closes whatever connection _database
	 * holds.
	 */
	protected void closeDatabase() {
		_database.close();
	}

	/**
	 * selectionArgs bind to the ? placeholders in order; the caller owns the returned Cursor and
	 * must close it.
	 */
	public Cursor executeQuery(String query, String... selectionArgs) {
		return _database.rawQuery(query, selectionArgs);
	}

	public void executeCommand(String query, String... selectionArgs) {
		_database.execSQL(query, selectionArgs);
	}

	/**
	 * Trims and upper-cases first, so " true " and "True" both give true; any other text, such as
	 * "yes" or "1", gives false.
	 */
	protected boolean stringToBool(String boolString) {
		return boolString.trim().toUpperCase(Locale.getDefault()).compareTo("TRUE") == 0;
	}

	protected String boolToString(boolean boolValue) {
		return boolValue ? "TRUE" : "FALSE";
	}

	/**
	 * Each startup opens the database, compares the stored version with LATEST_DB_VERSION,
	 * migrates if it is lower, and closes the database in every case.
	 */
	public void updateDatabaseIfNeeded() throws Exception {
		float dbVersion;

		try {
			openDatabase();

			String versionCheckQuery = "SELECT version FROM Version";

			Cursor result = executeQuery(versionCheckQuery,
					new String[] {});

			// An empty Version table counts as LATEST_DB_VERSION, so no update runs.
			if (result.getCount() > 0) {
				result.moveToFirst();

				// Only the first row is read if the table holds several.
				dbVersion = result.getFloat(result.getColumnIndex("version"));
			} else {
				dbVersion = LATEST_DB_VERSION;
			}
			result.close();

			if (dbVersion < LATEST_DB_VERSION) {
				Log.v("BG", "Updating database");
				updateDatabase();
			}

		} catch (Exception e) {
			// Errors are logged, not rethrown; the database stays at its old version and the check
			// repeats on the next construction.
			Log.v("BG>>", "Error upgrading database");
		} finally {
			closeDatabase();
		}
	}

	/**
	 * Expects GameSettingsTemp to exist and GameSettings not to; it creates GameSettings, copies
	 * the rows across, drops the temp table and records LATEST_DB_VERSION, all in one transaction.
	 */
	private void updateDatabase() throws Exception {
		_database.beginTransaction();

		try {
			// Create GameSettings table
			String createGameSettingsSql = "CREATE TABLE GameSettings (" +
					"graphicsQuality INTEGER DEFAULT NULL, " +
					"controlMode INTEGER DEFAULT NULL, " +
					"cameraView INTEGER DEFAULT NULL, " +
					"tiltSensitivity FLOAT DEFAULT NULL, " +
					"touchSensitivity FLOAT DEFAULT NULL, " +
					"soundOn INTEGER DEFAULT NULL, " +
					"musicOn INTEGER DEFAULT NULL" +")";
			executeCommand(createGameSettingsSql, new String[] {});

			// Fill GameSettings
			String copyGameSettingsSql = "INSERT INTO GameSettings(graphicsQuality,controlMode,cameraView," +
					"tiltSensitivity,touchSensitivity,soundOn," +
					"musicOn) SELECT graphicsQuality,controlMode,cameraView," +
					"tiltSensitivity,touchSensitivity,soundOn,musicOn FROM GameSettingsTemp" ;
			executeCommand(copyGameSettingsSql, new String[] {});

			// Drop temp GameSettings table
			String deleteTempGameSettings = "DROP TABLE GameSettingsTemp";
			executeCommand(deleteTempGameSettings, new String[] {});

			// Set latest version
			String insertVersionSql = "INSERT INTO Version(version) VALUES(?)";
			// The version is bound as text, so 1.0f is written as "1.0".
			executeCommand(insertVersionSql, new String[] { Float
					.toString(LATEST_DB_VERSION) });

			// transaction successful
			_database.setTransactionSuccessful();

		} catch (Exception e) {
			throw new Exception("Error upgrading database to version 1.0");
		} finally {
			// endTransaction commits only if setTransactionSuccessful was reached; otherwise every
			// step is rolled back.
			_database.endTransaction();
		}
	}
}
