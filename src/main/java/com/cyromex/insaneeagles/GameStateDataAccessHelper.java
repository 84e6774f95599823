/*
 * Turns the GameState table into JSON and back for the game. The read copies the first row into a
 * GameState and serializes it; the save parses JSON and writes every field with one UPDATE. Each
 * method opens and closes the database itself. Errors are logged and swallowed, so a failed read
 * yields an empty string and a failed save changes nothing.
 */
package com.cyromex.insaneeagles;

import android.database.Cursor;
import android.util.Log;

import com.alibaba.fastjson.JSON;

public class GameStateDataAccessHelper extends DataAccessHelper 
{
	/**
	 * Returns "" when the table is empty or any step throws; callers must treat that as no saved
	 * state.
	 */
	public String getGameStateFromDb() 
	{
		String gameStateJson = "";
		Log.d("GameState", gameStateJson);
		
		try 
		{
			// open database for enquiries
			openDatabase();
			Log.d("GameState1", gameStateJson);
			Cursor resultCursor = executeQuery(
					"SELECT * FROM GameState", new String[] {});

			// Only the first row is read if the table holds more than one.
			if (resultCursor.getCount() > 0) 
			{
				resultCursor.moveToFirst();

				GameState gameState = new GameState();
				gameState.setIsTutorialCompleted(resultCursor.getInt(resultCursor
						.getColumnIndex("IsTutorialCompleted")));
				gameState.setIsMainMenuSwipeDisplayed(resultCursor.getInt(resultCursor
						.getColumnIndex("IsMainMenuSwipeDisplayed")));
				gameState.setEnvironment(resultCursor.getInt(resultCursor
						.getColumnIndex("Environment")));
				gameState.setCurrentEagleProfileType(resultCursor.getInt(resultCursor
						.getColumnIndex("CurrentEagleProfileType")));
				gameState.setLastSyncedScore(resultCursor.getString(resultCursor
						.getColumnIndex("LastSyncedScore")));
				gameState.setMultiplayerScore(resultCursor.getString(resultCursor
						.getColumnIndex("MultiplayerScore")));
				gameState.setLeaderBoardScore(resultCursor.getString(resultCursor
						.getColumnIndex("LeaderBoardScore")));

				gameStateJson = JSON.toJSONString(gameState);
				Log.d("GETGameState", gameStateJson);
			}
			resultCursor.close();
		} catch (Exception e) {
			Log.d("GameState", e.toString());
		} finally {
			closeDatabase();
		}

		return gameStateJson;
	}
	
	public void saveGameStateToDb(String gameStateJson) 
	{
		try {
			Log.d("SETGameState", gameStateJson);
			GameState gameState = JSON.parseObject(
					gameStateJson, GameState.class);

			openDatabase();

			// Without a WHERE clause every row is overwritten, and an empty table gets no row
			// inserted.
			String query = "UPDATE GameState "
					+ "SET IsTutorialCompleted = ?, IsMainMenuSwipeDisplayed = ?, "
					+ "Environment = ?, CurrentEagleProfileType = ?, LastSyncedScore = ?,"
					+ "MultiplayerScore = ?,LeaderBoardScore = ?";
			

			// Seven values for seven placeholders, in the SET order; the ints become decimal text
			// and the score strings pass as they are.
			executeCommand(query, new String[] {
					Integer.toString(gameState.getIsTutorialCompleted()),
					Integer.toString(gameState.getIsMainMenuSwipeDisplayed()),
					Integer.toString(gameState.getEnvironment()),
					Integer.toString(gameState.getCurrentEagleProfileType()),
					gameState.getLastSyncedScore(),
					gameState.getMultiplayerScore(),
					gameState.getLeaderBoardScore()
					});
		} catch (Exception e) {
			Log.d("saveGameStateToDb", e.toString());
		} finally {
			closeDatabase();
		}
	}
}
