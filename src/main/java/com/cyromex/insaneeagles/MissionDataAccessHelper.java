/*
 * Keeps per-eagle mission progress in two tables. MissionStatus holds missions that are still
 * open, with their counters, and CompletedMission holds the eagleType and missionId of finished
 * ones. Missions are added with only their keys and updated from JSON arrays of MissionStatus
 * objects. A mission moves to CompletedMission once a caller reports isComplete as 1. Each method
 * opens the database, works, and closes it in a finally block. Exceptions are logged under the
 * method's name and never rethrown, so the read methods return an empty string on failure.
 */
package com.cyromex.insaneeagles;

import android.database.Cursor;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class MissionDataAccessHelper extends DataAccessHelper {

    public MissionDataAccessHelper() {
	    super();
	}
	
    /**
     * Returns every MissionStatus row for the given eagleType as a JSON array of MissionStatus
     * objects. It returns an empty string when there are no rows or when an exception was logged.
     */
    public String getMissionStatus(int eagle) {
    	String missionStatusJSon = "";
    	
    	try
    	{
    		openDatabase();
    		String selectQuery = "SELECT * FROM MissionStatus WHERE eagleType = ?";
    		// The int is bound as a string argument, e.g. eagle 2 becomes "2".
    		Cursor resultCursor  = this.executeQuery(selectQuery, Integer.toString(eagle));
    		
    		int rows = resultCursor.getCount();
    		if(rows > 0)
    		{
    			MissionStatus[] missionStatus = new  MissionStatus[rows];
    			
    			resultCursor.moveToFirst();
    			for (int i = 0; i < rows; i++) {
    				missionStatus[i] = new MissionStatus();
    				
    				missionStatus[i].setEagleType(resultCursor.getInt(resultCursor.getColumnIndex("eagleType")));
    				missionStatus[i].setMissionId(resultCursor.getInt(resultCursor.getColumnIndex("missionId")));
    				missionStatus[i].setIsComplete(resultCursor.getInt(resultCursor.getColumnIndex("isComplete")));
    				// Progress, elapsed time, distance and wing flap duration are read as doubles;
    				// the other columns are read as ints.
    				missionStatus[i].setMissionProgress(resultCursor.getDouble(resultCursor.getColumnIndex("missionProgress")));
    				missionStatus[i].setGameRounds(resultCursor.getInt(resultCursor.getColumnIndex("gameRounds")));
    				missionStatus[i].setTimeElapsedSeconds(resultCursor.getDouble(resultCursor.getColumnIndex("timeElapsedSeconds")));
    				missionStatus[i].setXpCount(resultCursor.getInt(resultCursor.getColumnIndex("xpCount")));
    				missionStatus[i].setPreyCount(resultCursor.getInt(resultCursor.getColumnIndex("preyCount")));
    				missionStatus[i].setCoinsSpend(resultCursor.getInt(resultCursor.getColumnIndex("coinsSpend")));
    				missionStatus[i].setDistanceCovered(resultCursor.getDouble(resultCursor.getColumnIndex("distanceCovered")));
    				missionStatus[i].setNumberOfBridgesCovered(resultCursor.getInt(resultCursor.getColumnIndex("numberOfBridgesCovered")));
    				missionStatus[i].setFlapWingDuration(resultCursor.getDouble(resultCursor.getColumnIndex("flapWingDuration")));
    				missionStatus[i].setCollectibleCount(resultCursor.getInt(resultCursor.getColumnIndex("collectibleCount")));

    				resultCursor.moveToNext();
				}

    			missionStatusJSon = JSON.toJSONString(missionStatus); 
    		}
    		resultCursor.close();
    	}
    	catch(Exception e)
    	{
    		Log.d("MissionDataAccessHelper -> getMissionStatus ", e.toString());
    	}
    	finally
    	{
    	    closeDatabase();
    	}
    	
    	return missionStatusJSon;
    }

	/**
	 * Parses a JSON array of MissionStatus objects and inserts one row per element, holding only
	 * eagleType and missionId. The other columns get whatever the table supplies. An exception
	 * stops the loop, so the elements after it are not inserted.
	 */
	public void addMissions(String missionJson) {
		try
    	{
    		openDatabase();
    		String insertQuery = "INSERT INTO MissionStatus (eagleType, missionId) VALUES (?,?)";

    		List<MissionStatus> arr = JSONArray.parseArray(missionJson, MissionStatus.class);
    		
    	        for (int i=0, size = arr.size(); i < size; i++) {
    	            MissionStatus mission = arr.get(i);
    	            executeCommand(insertQuery, Integer.toString(mission.getEagleType()), Integer.toString(mission.getMissionId()));
    	        }
    	} 
    	catch(Exception e) 
    	{
    		Log.d("MissionDataAccessHelper -> addMissions ", e.toString());
    	} 
    	finally { closeDatabase(); }		
	}
	
	/**
	 * Applies each element of a JSON array in order. An isComplete equal to 1 moves the mission
	 * out of MissionStatus; any other value rewrites its row.
	 */
	public void updateMissionStatus(String missionJson) {
		try
    	{
    		openDatabase();
    		
    		List<MissionStatus> arr = JSONArray.parseArray(missionJson, MissionStatus.class);
    		
    	        for (int i=0, size = arr.size(); i < size; i++) {
    	            MissionStatus mission = arr.get(i);
    	            
    	            if (mission.getIsComplete() == 1) {
    	            	// Copying the keys into CompletedMission comes before deleting the open
    	            	// row. For example, eagleType 2 with missionId 5 is inserted there first,
    	            	// then removed from MissionStatus.
    	            	String insertQuery = "INSERT INTO CompletedMission(eagleType, missionId) VALUES (?,?)";
        	            executeCommand(insertQuery, Integer.toString(mission.getEagleType()), Integer.toString(mission.getMissionId()));
        	            
        	            String deleteQuery = "DELETE FROM MissionStatus WHERE eagleType = ? AND missionId = ?";
        	            executeCommand(deleteQuery, Integer.toString(mission.getEagleType()), Integer.toString(mission.getMissionId()));
    	            }
    	            else {
    	            	// The row is matched on eagleType and missionId, and those same values are
    	            	// written back, so only the counters change. Doubles are passed as
    	            	// Double.toString text, e.g. 0.5 becomes "0.5".
    	            	String updateQuery = "UPDATE MissionStatus "
    	            						+ " SET eagleType = ?, missionId = ?, isComplete = ?, missionProgress = ?, gameRounds = ?, timeElapsedSeconds = ?, xpCount = ?, preyCount = ?, coinsSpend = ?, distanceCovered = ?, numberOfBridgesCovered = ?, flapWingDuration = ?, collectibleCount = ? "
    	            						+ " WHERE eagleType = ? AND missionId = ?";
    	            	executeCommand(updateQuery, Integer.toString(mission.getEagleType()), Integer.toString(mission.getMissionId()), Integer.toString(mission.getIsComplete()), Double.toString(mission.getMissionProgress()), Integer.toString(mission.getGameRounds()), Double.toString(mission.getTimeElapsedSeconds()), Integer.toString(mission.getXpCount()), Integer.toString(mission.getPreyCount()), Integer.toString(mission.getCoinsSpend()), Double.toString(mission.getDistanceCovered()), Integer.toString(mission.getNumberOfBridgesCovered()), Double.toString(mission.getFlapWingDuration()), Integer.toString(mission.getCollectibleCount()), Integer.toString(mission.getEagleType()), Integer.toString(mission.getMissionId()));
    	            }
    	        }
    	} 
    	catch(Exception e) 
    	{
    		Log.d("MissionDataAccessHelper -> updateMissionStatus ", e.toString());
    	} 
    	finally { closeDatabase(); }		
	}
	
	/**
	 * Clears the CompletedMission entries for one eagleType; open missions in MissionStatus are
	 * left as they are.
	 */
	public void deleteMissions(int eagle) {
		try
    	{
    		openDatabase();
    		String deleteQuery = "DELETE FROM CompletedMission WHERE eagleType = ?";
            executeCommand(deleteQuery, Integer.toString(eagle));
    	} 
    	catch(Exception e) 
    	{
    		Log.d("MissionDataAccessHelper -> deleteMissions ", e.toString());
    	} 
    	finally { closeDatabase(); }		
	}
	
    /**
     * Returns the completed mission ids for one eagleType as a JSON int array, e.g. [3,7]. It
     * returns an empty string when there are none or when an exception was logged.
     */
    public String getCompletedMissionIds(int eagle) {
    	String missionIdJSon = "";
    	
    	try
    	{
    		openDatabase();
    		String selectQuery = "SELECT missionId FROM CompletedMission WHERE eagleType = ?";
    		Cursor resultCursor  = this.executeQuery(selectQuery, Integer.toString(eagle));
    		
    		int rows = resultCursor.getCount();
    		if(rows > 0)
    		{
    			int[] missionId = new  int[rows];
    			
    			resultCursor.moveToFirst();
    			for (int i = 0; i < rows; i++) {
    				missionId[i] = resultCursor.getInt(resultCursor.getColumnIndex("missionId"));
    				resultCursor.moveToNext();
				}

    			missionIdJSon = JSON.toJSONString(missionId); 
    		}
    		resultCursor.close();
    	}
    	catch(Exception e)
    	{
    		Log.d("MissionDataAccessHelper -> getCompletedMissionIds ", e.toString());
    	}
    	finally
    	{
    	    closeDatabase();
    	}
    	
    	return missionIdJSon;
    }
}
