/*
 * Holds the game's global state, one row of the GameState table, for conversion to and from JSON
 * through its getter and setter pairs.
 */
package com.cyromex.insaneeagles;

public class GameState 
{
	/**
	 * The flags are ints, not booleans, matching the helper's getInt reads and its
	 * Integer.toString writes.
	 */
	private int IsTutorialCompleted;
	private int IsMainMenuSwipeDisplayed;
	private int Environment;
	private int CurrentEagleProfileType;
	/**
	 * The scores are strings and pass between the database and JSON with no numeric parsing.
	 */
	private String LastSyncedScore;
	private String MultiplayerScore;
	private String LeaderBoardScore;
	
	public int getIsTutorialCompleted()
	{
		return IsTutorialCompleted;
	}
	public void setIsTutorialCompleted(int isTutorialCompleted)
	{
		IsTutorialCompleted = isTutorialCompleted;
	}
	public int getIsMainMenuSwipeDisplayed()
	{
		return IsMainMenuSwipeDisplayed;
	}
	public void setIsMainMenuSwipeDisplayed(int isMainMenuSwipeDisplayed)
	{
		IsMainMenuSwipeDisplayed = isMainMenuSwipeDisplayed;
	}
	public int getEnvironment()
	{
		return Environment;
	}
	public void setEnvironment(int environment)
	{
		Environment = environment;
	}
	public String getLastSyncedScore()
	{
		return LastSyncedScore;
	}
	public void setLastSyncedScore(String lastSyncedScore)
	{
		LastSyncedScore = lastSyncedScore;
	}
	public String getMultiplayerScore()
	{
		return MultiplayerScore;
	}
	public void setMultiplayerScore(String multiplayerScore)
	{
		MultiplayerScore = multiplayerScore;
	}
	public String getLeaderBoardScore()
	{
		return LeaderBoardScore;
	}
	public void setLeaderBoardScore(String leaderBoardScore)
	{
		LeaderBoardScore = leaderBoardScore;
	}
	public int getCurrentEagleProfileType()
	{
		return CurrentEagleProfileType;
	}
	public void setCurrentEagleProfileType(int currentEagleProfileType)
	{
		CurrentEagleProfileType = currentEagleProfileType;
	}
	
}
