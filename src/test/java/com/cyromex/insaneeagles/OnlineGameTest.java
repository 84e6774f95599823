/*
 * Drives OnlineGameManager and checks what UnityPlayerActivity sends to the OnlineGame GameObject.
 * GamesService signs in at once, fills each room with opponents that echo every message, and keeps
 * scores in memory. Each test can therefore follow a whole round trip in a few calls.
 */
package com.cyromex.insaneeagles;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** OnlineGameManager's calls, through the launcher activity, to the games service. */
@RunWith(RobolectricTestRunner.class)
public class OnlineGameTest extends LaunchedGame {

	private final OnlineGameManager online = new OnlineGameManager();

	@Before
	public void registerCallbacks() {
		online.registerGooglePlayCallbacks();
	}

	@Test
	public void signInHostSendAndDisconnect() {
		online.authenticateLocalUser();
		String playerId = JSON.parseObject(lastMessage("OnlineGame.OnSignedIn")).getString("id");

		online.hostOnlineGame(2);
		JSONArray participants = JSON.parseObject(lastMessage("OnlineGame.OnRoomConnected")).getJSONArray("participants");
		// A room of 2 holds the local player first and one opponent.
		assertEquals(2, participants.size());
		assertEquals(playerId, participants.getJSONObject(0).getString("id"));

		online.sendDataToPlayers("{\"x\":12}");
		JSONObject message = JSON.parseObject(lastMessage("OnlineGame.OnMessageReceived"));
		// The opponent echoes the data back, so the sender is participant 1, not the local player.
		assertEquals(participants.getJSONObject(1).getString("id"), message.getString("senderId"));
		assertEquals("{\"x\":12}", message.getString("data"));

		online.disconnectLocalUser();
		assertEquals("", lastMessage("OnlineGame.OnDisconnected"));
		// Disconnecting cleared the room, so sending fails with "Not in a room" and arrives as
		// OnOnlineError.
		online.sendDataToPlayers("late");
		assertEquals("Not in a room", lastMessage("OnlineGame.OnOnlineError"));
	}

	@Test
	public void searchedGameMatchesEveryOpponentAndEachSendsBack() {
		online.authenticateLocalUser();
		online.searchForOnlineGame(3);
		assertEquals(3, JSON.parseObject(lastMessage("OnlineGame.OnRoomConnected")).getJSONArray("participants").size());

		online.sendDataToPlayers("hello");
		// A room of 3 has two opponents, and each echoes the message once.
		assertEquals(2, received.stream().filter(line -> line.startsWith("OnlineGame.OnMessageReceived")).count());
	}

	@Test
	public void leaderboardKeepsThePlayersBestScore() {
		online.authenticateLocalUser();
		online.reportScore(300);
		online.reportScore(500);
		// Only the best score is kept: 300, then 500, then 200 leaves 500.
		online.reportScore(200);

		online.getLeaderBoardDataForPlayer();
		JSONObject entry = JSON.parseObject(lastMessage("OnlineGame.OnPlayerLeaderBoardData"));
		assertEquals(500, entry.getLongValue("score"));
		assertEquals(1, entry.getIntValue("rank"));
		online.getLeaderBoardData();
		JSONArray scores = JSON.parseArray(lastMessage("OnlineGame.OnLeaderBoardData"));
		assertEquals(1, scores.size());
		// The local player is the only one on the board, so the list holds exactly that entry,
		// with rank 1.
		assertEquals(entry, scores.getJSONObject(0));
	}

	@Test
	public void callsBeforeSigningInAreRefused() {
		online.hostOnlineGame(2);
		assertEquals("Not signed in", lastMessage("OnlineGame.OnOnlineError"));
		// This is refused before sign-in, so no score is stored. The leaderboard needs no sign-in
		// and therefore answers with an empty array.
		online.reportScore(100);
		online.getLeaderBoardData();
		assertEquals("[]", lastMessage("OnlineGame.OnLeaderBoardData"));
	}
}
