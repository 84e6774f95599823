/*
 * Reads and writes one eagle's profile as JSON, joining the EagleProfile row and the Inventory row
 * that share an EagleType. getEagleProfileFromDb reads the first matching profile row, then the
 * first matching inventory row, nests the inventory in an EagleProfile and serializes it.
 * saveEagleProfileToDb parses the JSON back and runs two UPDATEs keyed on the same EagleType. Each
 * method opens and closes the database itself, and errors are logged and swallowed rather than
 * returned.
 */
package com.cyromex.insaneeagles;

import android.database.Cursor;
import android.util.Log;

import com.alibaba.fastjson.JSON;

public class EagleProfileDataAccessHelper extends DataAccessHelper {
	/**
	 * Returns "" when no profile row matches or any step throws, so callers must treat an empty
	 * string as no profile.
	 */
	public String getEagleProfileFromDb(int eagleType) 
	{
		String eagleProfileJson = "";
		
		try {
			// open database for enquiries
			openDatabase();
			
			// eagleType is an int written straight into the SQL; if several rows match, only the
			// first is used.
			Cursor resultCursor = executeQuery("SELECT * FROM EagleProfile WHERE EagleType =" + eagleType,
					new String[] {});
			
			
			if (resultCursor.getCount() > 0) 
			{
				resultCursor.moveToFirst();
				EagleProfile eagleProfile = new EagleProfile();
				eagleProfile.setEagleType(eagleType);
				eagleProfile.setEagleLevel(resultCursor.getInt(
						resultCursor.getColumnIndex("EagleLevel")));
				eagleProfile.setDifficultyLevel(resultCursor.getInt(
						resultCursor.getColumnIndex("DifficultyLevel")));
				eagleProfile.setXP(resultCursor.getString(
						resultCursor.getColumnIndex("XP")));
				eagleProfile.setCoins(resultCursor.getString(
						resultCursor.getColumnIndex("Coins")));
				eagleProfile.setTotalSinglePlayerScore(resultCursor.getString(
						resultCursor.getColumnIndex("TotalSinglePlayerScore")));
				eagleProfile.setBestSinglePlayerScoreInOneGame(resultCursor.getInt(
						resultCursor.getColumnIndex("BestSinglePlayerScoreInOneGame")));
				eagleProfile.setEnergyLevel(resultCursor.getInt(
						resultCursor.getColumnIndex("EnergyLevel")));
				eagleProfile.setActiveAttachments(resultCursor.getString(
						resultCursor.getColumnIndex("ActiveAttachments")));
				eagleProfile.setEnergyLevelLastUpdateTimestamp(resultCursor.getString(
						resultCursor.getColumnIndex("EnergyLevelLastUpdateTimeStamp")));
				// Created whether or not an inventory row exists; with no row, the profile carries
				// an Inventory with default field values.
				Inventory inventory = new Inventory();
				
				// The first cursor is closed before the variable is reused; the close after the if
				// block then closes whichever cursor is current.
				resultCursor.close();
				resultCursor = executeQuery("SELECT CoinMagnetLevel2, CoinMagnetLevel3 , CoinMagnetLevel4 , CoinMultiplier , Missiles , EnergyJuice , JetpackFuel, Attachments  FROM Inventory WHERE EagleType =" + eagleType,
						new String[] {});
				if(resultCursor.getCount() > 0)
				{
					resultCursor.moveToFirst();
					inventory.setCoinMagnetLevel2(resultCursor.getInt(
									resultCursor.getColumnIndex("CoinMagnetLevel2")));
					inventory.setCoinMagnetLevel3(resultCursor.getInt(
									resultCursor.getColumnIndex("CoinMagnetLevel3")));
					inventory.setCoinMagnetLevel4(resultCursor.getInt(
									resultCursor.getColumnIndex("CoinMagnetLevel4")));
					inventory.setCoinMultiplier(resultCursor.getInt(
									resultCursor.getColumnIndex("CoinMultiplier")));
					inventory.setMissiles(resultCursor.getInt(
									resultCursor.getColumnIndex("Missiles")));
					inventory.setEnergyJuice(resultCursor.getInt(
									resultCursor.getColumnIndex("EnergyJuice")));
					inventory.setJetpackFuel(resultCursor.getInt(
									resultCursor.getColumnIndex("JetpackFuel")));
					inventory.setAttachments(resultCursor.getString(
									resultCursor.getColumnIndex("Attachments")));
				}

				eagleProfile.setInventory(inventory);
				
				// fastjson builds the JSON from the getters, so the nested Inventory appears as an
				// inner object.
				eagleProfileJson = JSON.toJSONString(eagleProfile);
				Log.d( "Debug", eagleProfileJson + "getEagleProfileFromDb Android studio" ); 
			}
			resultCursor.close();
		}
		catch (Exception e) 
		{
			Log.d("EagleDataAccessHelper", e.toString());
		}
		finally
		{
			closeDatabase();
		}
		
		return eagleProfileJson;
	}
	
	public void saveEagleProfileToDb(String eagleProfileJson)
	{
		Log.d( "Debug", eagleProfileJson + "saveEagleProfileToDb Android studio" ); 
		try {
			
			// Parsing happens before the database is opened, so malformed JSON fails without
			// touching any table.
			EagleProfile eagleProfile = JSON.parseObject(eagleProfileJson, EagleProfile.class);
			
			openDatabase();

			// Only updates an existing row; if no row has this EagleType, nothing is inserted.
			String query = "UPDATE EagleProfile SET EagleLevel = ?, DifficultyLevel = ?, XP = ?, Coins = ?, TotalSinglePlayerScore = ?, BestSinglePlayerScoreInOneGame = ?, EnergyLevel = ?, ActiveAttachments = ?, EnergyLevelLastUpdateTimeStamp = ? WHERE EagleType = " + eagleProfile.getEagleType();
			
			// The argument order must match the ? order in the query; ints go through
			// Integer.toString, strings pass as they are.
			executeCommand(query, new String[] { Integer.toString(eagleProfile.getEagleLevel()), Integer.toString(eagleProfile.getDifficultyLevel()), eagleProfile.getXP(),
					eagleProfile.getCoins(),eagleProfile.getTotalSinglePlayerScore(), Integer.toString(eagleProfile.getBestSinglePlayerScoreInOneGame()),
					Integer.toString(eagleProfile.getEnergyLevel()), eagleProfile.getActiveAttachments(),eagleProfile.getEnergyLevelLastUpdateTimestamp()});
			
			// If the JSON has no inventory this is null, the next call throws, and the profile
			// UPDATE above stays applied because the two UPDATEs share no transaction.
			Inventory inventory = eagleProfile.getInventory();
			
			query = "UPDATE Inventory SET CoinMagnetLevel2 = ?, CoinMagnetLevel3 = ?, CoinMagnetLevel4 = ?, CoinMultiplier = ?, Missiles = ?, EnergyJuice = ?, JetpackFuel = ?, Attachments = ? WHERE EagleType =" + eagleProfile.getEagleType();
			
			// Eight values for eight placeholders, in the same order as the SET list.
			executeCommand(query, new String[] { Integer.toString(inventory.getCoinMagnetLevel2()), Integer.toString(inventory.getCoinMagnetLevel3()), Integer.toString(inventory.getCoinMagnetLevel4()),
					Integer.toString(inventory.getCoinMultiplier()),Integer.toString(inventory.getMissiles()), Integer.toString(inventory.getEnergyJuice()),
					Integer.toString(inventory.getJetpackFuel()), inventory.getAttachments()});
		} 
		catch (Exception e) 
		{
			Log.d("EagleDataAccessHelper", e.toString());
		}
		finally
		{
			closeDatabase();
		}
	}
}
