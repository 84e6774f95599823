/*
 * Reads and writes the multiplayer match history kept in the MultiPlayerData table, and exchanges
 * it with callers as JSON text through fastjson. Reading maps every row onto a MultiPlayer object
 * and serialises the resulting array. Writing parses one MultiPlayer from JSON, then inserts it or
 * overwrites an existing row depending on the current row count. Both methods open the database
 * themselves and close it in a finally block, and both log and swallow exceptions instead of
 * throwing them.
 */
package com.cyromex.insaneeagles;

import android.database.Cursor;
import android.util.Log;

import com.alibaba.fastjson.JSON;

public class MultiPlayerDataAccessHelper extends DataAccessHelper{
	/**
	 * Returns a JSON array of all stored matches, or the empty string when the table has no rows
	 * or any step throws; for example, three rows yield an array of three objects in cursor order.
	 */
	public String getMultiPlayerDetailsFromDb()
	{
		String multiplayerDataJson="";
		try{
			openDatabase();
			Cursor resultCursor;
			String queryCommand = "SELECT * FROM MultiPlayerData";
			resultCursor = executeQuery(queryCommand, new	String[]{});
			// An empty table skips the mapping entirely, so callers get the empty string rather
			// than an empty JSON array.
			if(resultCursor.getCount()>0)
			{
				MultiPlayer[] multiPlayerResultData = new MultiPlayer[resultCursor.getCount()];
				resultCursor.moveToFirst();
				
				for(int count=0;count<resultCursor.getCount();count++)
				{
					multiPlayerResultData[count] = new MultiPlayer();
					// Each column index is looked up by name for every row, so the mapping does
					// not depend on the table's column order.
					multiPlayerResultData[count].setPlayer1Name(resultCursor.getString(resultCursor.getColumnIndex("player1Name")));
					multiPlayerResultData[count].setPlayer1EagleType(resultCursor.getInt(resultCursor.getColumnIndex("player1EagleType")));
					multiPlayerResultData[count].setPlayer1DifficultyLevel(resultCursor.getInt(resultCursor.getColumnIndex("player1DifficultyLevel")));
					multiPlayerResultData[count].setPlayer2Name(resultCursor.getString(resultCursor.getColumnIndex("player2Name")));
					multiPlayerResultData[count].setPlayer2EagleType(resultCursor.getInt(resultCursor.getColumnIndex("player2EagleType")));
					multiPlayerResultData[count].setPlayer2DifficultyLevel(resultCursor.getInt(resultCursor.getColumnIndex("player2DifficultyLevel")));
					multiPlayerResultData[count].setMatchDate(resultCursor.getString(resultCursor.getColumnIndex("matchDate")));
					multiPlayerResultData[count].setXPRewards(resultCursor.getInt(resultCursor.getColumnIndex("xpRewards")));
					multiPlayerResultData[count].setCoinRewards(resultCursor.getInt(resultCursor.getColumnIndex("coinRewards")));
					multiPlayerResultData[count].setChallengeType(resultCursor.getInt(resultCursor.getColumnIndex("challengeType")));					
					multiPlayerResultData[count].setEnvironment(resultCursor.getInt(resultCursor.getColumnIndex("environment")));
					resultCursor.moveToNext();
				}
				multiplayerDataJson = JSON.toJSONString(multiPlayerResultData);		
			}
			resultCursor.close();

		}
		catch(Exception e){
			Log.d("MResult",e.toString());
		}
		finally{
			closeDatabase();
		}
		return multiplayerDataJson;
	}
	/**
	 * Expects one MultiPlayer serialised as a JSON object; if parsing throws, control goes
	 * straight to the catch block and nothing is written.
	 */
	public void saveMultiPlayerDetailsToDb(String multiPlayerDetails)
	{
		try{
			MultiPlayer multiPlayer = JSON.parseObject(multiPlayerDetails, MultiPlayer.class);
			Log.d("MultiResSaveCalled", "Called");
			openDatabase();
			String queryCommand;
			Cursor resultCursor;
			String queryString = "SELECT * FROM MultiPlayerData";
			resultCursor = executeQuery(queryString, new	String[]{});
			// Only the 10 most recent matches are kept; once full, the oldest row is overwritten
			if(resultCursor.getCount()>=10)
			{
				// With ten or more rows, the new match replaces the row whose stored matchDate is
				// smallest; with nine rows the insert branch runs instead, and the table reaches
				// ten.
				queryCommand="UPDATE MultiPlayerData SET player1Name = ?, player1EagleType = ?, player1DifficultyLevel = ?, "
						+ "player2Name = ?, player2EagleType = ?,player2DifficultyLevel = ?, matchDate = ?, xpRewards = ?, coinRewards = ?,environment = ?, challengeType = ? WHERE matchDate IN (SELECT MIN(matchDate) FROM MultiPlayerData)";
			}
			else
			{
				queryCommand = "INSERT INTO MultiPlayerData (player1Name, player1EagleType, player1DifficultyLevel, player2Name, player2EagleType,"
						+ "player2DifficultyLevel, matchDate, xpRewards,coinRewards,environment,challengeType) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
			}
			resultCursor.close();

			// Numbers are converted to strings because executeCommand takes a String array. Both
			// statements list the eleven columns in the same order, ending with environment then
			// challengeType, so reordering either statement means reordering this array too.
			executeCommand(queryCommand, new String[] {multiPlayer.getPlayer1Name(), Integer.toString(multiPlayer.getPlayer1EagleType()), Integer.toString(multiPlayer.getPlayer1DifficultyLevel()),
					multiPlayer.getPlayer2Name(), Integer.toString(multiPlayer.getPlayer2EagleType()), Integer.toString(multiPlayer.getPlayer2DifficultyLevel()), multiPlayer.getMatchDate(), Integer.toString(multiPlayer.getXPRewards()),Integer.toString(multiPlayer.getCoinRewards()),Integer.toString(multiPlayer.getEnvironment()),
					Integer.toString(multiPlayer.getChallengeType())});
		}
		catch(Exception e)
		{
			Log.d("MultiPlayerData", e.toString());
		}
		finally{
			closeDatabase();
		}
	}
}
