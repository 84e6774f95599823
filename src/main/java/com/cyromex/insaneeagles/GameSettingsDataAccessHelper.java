/*
 * Turns the GameSettings table into JSON and back for the game. The read takes the first row into
 * a GameSettings object and serializes it; the save parses JSON into the same object and writes
 * its fields with one UPDATE. Both open and close the database around their work and log errors
 * instead of throwing.
 */
package com.cyromex.insaneeagles;

import android.database.Cursor;
import android.util.Log;

import com.alibaba.fastjson.JSON;

public class GameSettingsDataAccessHelper extends DataAccessHelper {

	/**
	 * Returns "" when the table is empty or any step throws.
	 */
	public String getGameSettingsFromDb() {
		String gameSettings = "";

		try {
			// open database for enquiries
			openDatabase();

			Cursor resultCursor = executeQuery(
					"SELECT * FROM GameSettings", new String[] {});

			// Only the first row is read, so the table is treated as holding a single settings
			// row.
			if (resultCursor.getCount() > 0) {
				resultCursor.moveToFirst();

				GameSettings settings = new GameSettings();
				settings.setVfxQuality(resultCursor.getInt(resultCursor
						.getColumnIndex("graphicsQuality")));
				settings.setControlMode(resultCursor.getInt(resultCursor
						.getColumnIndex("controlMode")));
				settings.setCameraView(resultCursor.getInt(resultCursor
						.getColumnIndex("cameraView")));
				settings.setTiltSensitivity(resultCursor.getDouble(resultCursor
						.getColumnIndex("tiltSensitivity")));
				settings.setTouchSensitivity(resultCursor.getDouble(resultCursor
						.getColumnIndex("touchSensitivity")));
				settings.setMusicVolume(resultCursor.getDouble(resultCursor
						.getColumnIndex("musicVolume")));
				settings.setSfxVolume(resultCursor.getDouble(resultCursor
						.getColumnIndex("sfxVolume")));

				gameSettings = JSON.toJSONString(settings);
				Log.d("GameSettingsDB ", gameSettings);
			}
			resultCursor.close();
		} catch (Exception e) {
			Log.d("GameSettingsDataAccess", e.toString());
		} finally {
			closeDatabase();
		}

		return gameSettings;
	}

	public void saveGameSettingsToDb(String settingsJson) {
		try {
			Log.d("GameSettings  Details", settingsJson);
			GameSettings settings = JSON.parseObject(
					settingsJson, GameSettings.class);
			Log.d("GameSettings  Details", settingsJson );

			openDatabase();

			// There is no WHERE clause, so every row gets the same values; an empty table gets no
			// row.
			String query = "UPDATE GameSettings "
					+ "SET graphicsQuality = ?, controlMode = ?, cameraView = ?, "
					+ "tiltSensitivity = ?, touchSensitivity = ?, musicVolume = ?, sfxVolume = ?";

			// The order must match the placeholders, and doubles go through Double.toString, so
			// 0.5 is bound as "0.5".
			executeCommand(query, new String[] {
					Integer.toString(settings.getVfxQuality()),
					Integer.toString(settings.getControlMode()),
					Integer.toString(settings.getCameraView()),
					Double.toString(settings.getTiltSensitivity()),
					Double.toString(settings.getTouchSensitivity()),
					Double.toString(settings.getMusicVolume()),
					Double.toString(settings.getSfxVolume()),
					});
		} catch (Exception e) {
			Log.d("GameSettingsDataAccess", e.toString());
		} finally {
			closeDatabase();
		}
	}
}
