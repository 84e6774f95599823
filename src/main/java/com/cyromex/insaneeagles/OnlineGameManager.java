/*
 * Forwards sign-in, online match, messaging and leaderboard requests to the UnityPlayerActivity
 * that the Unity player currently shows. Every method looks up UnityPlayer.currentActivity again,
 * casts it and delegates one call with its arguments unchanged. The class holds no state, and
 * nothing is returned to the caller, so any results come back through whatever the activity does.
 */
package com.cyromex.insaneeagles;

public class OnlineGameManager {

	public OnlineGameManager()
	{
		
	}
	public void registerGooglePlayCallbacks()
	{
		// The cast throws ClassCastException if the current activity is not a UnityPlayerActivity,
		// and a null current activity causes a NullPointerException on the delegated call; the
		// same holds for every method below.
		UnityPlayerActivity unityPlayerActivity = (UnityPlayerActivity) com.unity3d.player.UnityPlayer.currentActivity;
		unityPlayerActivity.registerCallbacksToUnity();
	}
	public void authenticateLocalUser()
	{
		UnityPlayerActivity unityPlayerActivity = (UnityPlayerActivity) com.unity3d.player.UnityPlayer.currentActivity;
		unityPlayerActivity.signIn();
	}
	/**
	 * minPlayers is passed on unchecked, so any limit on its range is left to the activity.
	 */
	public void hostOnlineGame(int minPlayers)
	{
		UnityPlayerActivity unityPlayerActivity = (UnityPlayerActivity) com.unity3d.player.UnityPlayer.currentActivity;
		unityPlayerActivity.hostOnlineGame(minPlayers);
	}
	public void searchForOnlineGame(int minPlayers)
	{
		UnityPlayerActivity unityPlayerActivity = (UnityPlayerActivity) com.unity3d.player.UnityPlayer.currentActivity;
		unityPlayerActivity.searchForOnlineGame(minPlayers);
	}
	public void sendDataToPlayers(String dataToSend)
	{
		UnityPlayerActivity unityPlayerActivity = (UnityPlayerActivity) com.unity3d.player.UnityPlayer.currentActivity;
		unityPlayerActivity.sendDataToPlayers(dataToSend);
	}
	public void disconnectLocalUser()
	{
		UnityPlayerActivity unityPlayerActivity = (UnityPlayerActivity) com.unity3d.player.UnityPlayer.currentActivity;
		unityPlayerActivity.disconnectPlayer();
	}
	public void reportScore(long score)
	{
		UnityPlayerActivity unityPlayerActivity = (UnityPlayerActivity) com.unity3d.player.UnityPlayer.currentActivity;
		unityPlayerActivity.reportScore(score);
	}
	public void getLeaderBoardData()
	{
		UnityPlayerActivity unityPlayerActivity = (UnityPlayerActivity) com.unity3d.player.UnityPlayer.currentActivity;
		unityPlayerActivity.getLeaderBoardData();
	}
	public void getLeaderBoardDataForPlayer()
	{
		UnityPlayerActivity unityPlayerActivity = (UnityPlayerActivity) com.unity3d.player.UnityPlayer.currentActivity;
		unityPlayerActivity.getLeaderBoardDataForPlayer();
	}
}
