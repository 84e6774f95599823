/*
 * Checks the launched activity and then each data-access helper against the database shipped with
 * the app, reading every result as JSON text. Most tests write through one helper method and read
 * back through another, so a pass shows that the write and the read agree on keys and rows. Where
 * nothing matches, several helpers answer with an empty string rather than an empty JSON array,
 * and the tests assert that directly.
 */
package com.cyromex.insaneeagles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The start, and the helpers as Unity creates them, on the bundled database. */
@RunWith(RobolectricTestRunner.class)
public class DataAccessHelpersTest extends LaunchedGame {

	@Test
	public void startShowsTheEngineViewAndIsTheCurrentActivity() {
		// This holds only when the launcher activity built a UnityPlayer with itself, since that
		// constructor records the activity.
		assertSame(activity, UnityPlayer.currentActivity);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The first child of the content frame is the view passed to setContentView.
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
	}

	@Test
	public void bundledDatabaseIsCopiedOnceAndLaterHelpersOpenTheCopy() {
		// The first save must leave the copied file in the app's data directory. A separate helper
		// instance then reads back the 2.
		new GameSettingsDataAccessHelper().saveGameSettingsToDb("{\"vfxQuality\":2}");
		assertTrue(new File(activity.getApplicationInfo().dataDir, "InsaneEagle.rdb").exists());

		assertEquals(2, JSON.parseObject(new GameSettingsDataAccessHelper().getGameSettingsFromDb()).getIntValue("vfxQuality"));
	}

	@Test
	public void gameSettingsComeBackAsSaved() {
		GameSettingsDataAccessHelper helper = new GameSettingsDataAccessHelper();
		// The settings mix integer and fractional values. The asserts check some of each kind, so
		// a fraction such as 0.25 coming back as 0 would fail.
		helper.saveGameSettingsToDb("{\"vfxQuality\":2,\"controlMode\":1,\"cameraView\":1,\"tiltSensitivity\":0.75,"
				+ "\"touchSensitivity\":0.5,\"musicVolume\":0.25,\"sfxVolume\":0.5}");

		JSONObject settings = JSON.parseObject(helper.getGameSettingsFromDb());
		assertEquals(0.25, settings.getDoubleValue("musicVolume"), 0);
		assertEquals(0.75, settings.getDoubleValue("tiltSensitivity"), 0);
		assertEquals(1, settings.getIntValue("controlMode"));
	}

	@Test
	public void gameStateComesBackAsSaved() {
		GameStateDataAccessHelper helper = new GameStateDataAccessHelper();
		helper.saveGameStateToDb("{\"isTutorialCompleted\":1,\"environment\":2,\"currentEagleProfileType\":1,"
				+ "\"lastSyncedScore\":\"1200\",\"multiplayerScore\":\"40\",\"leaderBoardScore\":\"900\"}");

		// Integers and string-typed scores must come back under the same keys they were saved
		// with.
		JSONObject state = JSON.parseObject(helper.getGameStateFromDb());
		assertEquals(1, state.getIntValue("isTutorialCompleted"));
		assertEquals(1, state.getIntValue("currentEagleProfileType"));
		assertEquals("900", state.getString("leaderBoardScore"));
	}

	@Test
	public void eagleProfileComesBackForThatEagleAlone() {
		EagleProfileDataAccessHelper helper = new EagleProfileDataAccessHelper();
		// Eagle 0's text is kept before any change, so the later assert can show that saving eagle
		// 1 left it untouched.
		String eagleZero = helper.getEagleProfileFromDb(0);
		JSONObject loaded = JSON.parseObject(helper.getEagleProfileFromDb(1));
		// This changes top-level fields and fields of the nested inventory object, and leaves
		// eagleType at the loaded value of 1.
		loaded.fluentPut("eagleLevel", 4).fluentPut("coins", "350").getJSONObject("inventory")
				.fluentPut("missiles", 3).fluentPut("attachments", "wings");
		helper.saveEagleProfileToDb(loaded.toJSONString());

		JSONObject profile = JSON.parseObject(helper.getEagleProfileFromDb(1));
		assertEquals(1, profile.getIntValue("eagleType"));
		assertEquals(4, profile.getIntValue("eagleLevel"));
		assertEquals("350", profile.getString("coins"));
		assertEquals(3, profile.getJSONObject("inventory").getIntValue("missiles"));
		assertEquals("wings", profile.getJSONObject("inventory").getString("attachments"));
		assertEquals(eagleZero, helper.getEagleProfileFromDb(0));
		// Eagle 5 has no profile, and a missing profile comes back as an empty string, not as
		// JSON.
		assertEquals("", helper.getEagleProfileFromDb(5));
	}

	@Test
	public void missionsKeepProgressPerEagleAndMoveToCompletedOnIsCompleteOne() {
		MissionDataAccessHelper helper = new MissionDataAccessHelper();
		// Two missions are added for eagle 1, and mission 3 is added again for eagle 2, so the
		// same mission id exists under two eagles.
		helper.addMissions("[{\"eagleType\":1,\"missionId\":3},{\"eagleType\":1,\"missionId\":4},{\"eagleType\":2,\"missionId\":3}]");
		// Mission 3 of eagle 1 gets progress and stays open, while mission 4 is completed with
		// isComplete 1.
		helper.updateMissionStatus("[{\"eagleType\":1,\"missionId\":3,\"isComplete\":0,\"missionProgress\":0.5,\"preyCount\":7},"
				+ "{\"eagleType\":1,\"missionId\":4,\"isComplete\":1}]");

		JSONArray eagleOne = JSON.parseArray(helper.getMissionStatus(1));
		// Only mission 3 is listed, because the completed mission 4 has left the status list and
		// shows up in getCompletedMissionIds as "[4]".
		assertEquals(1, eagleOne.size());
		assertEquals(3, eagleOne.getJSONObject(0).getIntValue("missionId"));
		assertEquals(0.5, eagleOne.getJSONObject(0).getDoubleValue("missionProgress"), 0);
		assertEquals(7, eagleOne.getJSONObject(0).getIntValue("preyCount"));
		// Eagle 2's mission 3 was never updated, so its preyCount stays 0. This shows progress is
		// kept per eagle, not per mission id.
		assertEquals(0, JSON.parseArray(helper.getMissionStatus(2)).getJSONObject(0).getIntValue("preyCount"));
		assertEquals("[4]", helper.getCompletedMissionIds(1));
		assertEquals("", helper.getCompletedMissionIds(2));

		// Deleting eagle 1's missions empties its completed list as well, which comes back as an
		// empty string.
		helper.deleteMissions(1);
		assertEquals("", helper.getCompletedMissionIds(1));
	}

	@Test
	public void missionWithIsCompleteOtherThanOneKeepsUpdatingProgress() {
		MissionDataAccessHelper helper = new MissionDataAccessHelper();
		helper.addMissions("[{\"eagleType\":0,\"missionId\":8}]");
		// isComplete 2 is neither 0 nor 1. The mission must stay in the status list with the value
		// 2 and its new progress, and must not be counted as completed.
		helper.updateMissionStatus("[{\"eagleType\":0,\"missionId\":8,\"isComplete\":2,\"missionProgress\":0.9}]");

		JSONObject mission = JSON.parseArray(helper.getMissionStatus(0)).getJSONObject(0);
		assertEquals(2, mission.getIntValue("isComplete"));
		assertEquals(0.9, mission.getDoubleValue("missionProgress"), 0);
		assertEquals("", helper.getCompletedMissionIds(0));
	}

	@Test
	public void matchHistoryKeepsTenAndTheEleventhOverwritesTheOldest() {
		MultiPlayerDataAccessHelper helper = new MultiPlayerDataAccessHelper();
		// Eleven matches are saved counting down from day 11, so the order of saving runs opposite
		// to the order of matchDate.
		for (int day = 11; day >= 1; day--) {
			helper.saveMultiPlayerDetailsToDb("{\"player1Name\":\"Ann\",\"player2Name\":\"Bo\",\"xPRewards\":" + day
					+ ",\"matchDate\":\"2026-12-" + String.format("%02d", day) + "\"}");
		}

		JSONArray matches = JSON.parseArray(helper.getMultiPlayerDetailsFromDb());
		// Before the last save, ten matches are held, for days 11 down to 2. Afterwards day 2, the
		// earliest matchDate among them, must be gone, while day 11, saved first, and the new day
		// 1 remain.
		assertEquals(10, matches.size());
		assertFalse(matches.toJSONString().contains("2026-12-02"));
		assertTrue(matches.toJSONString().contains("2026-12-01"));
		assertTrue(matches.toJSONString().contains("2026-12-11"));
	}

	@Test
	public void paymentStatusComesBackPerProduct() {
		InAppPaymentStatusDataAccessHelper helper = new InAppPaymentStatusDataAccessHelper();
		// One product is marked as in progress.
		helper.saveInAppPaymentStatus("{\"productIdentifier\":\"coins_large\",\"paymentInProgress\":true}");

		JSONArray statuses = JSON.parseArray(helper.getInAppPaymentStatus());
		// The test expects two status rows. The loop asserts that only coins_large is in progress,
		// so coins_small must read false.
		assertEquals(2, statuses.size());
		for (int i = 0; i < statuses.size(); i++) {
			JSONObject status = statuses.getJSONObject(i);
			assertEquals(status.getString("productIdentifier").equals("coins_large"), status.getBooleanValue("paymentInProgress"));
		}
	}

	@Test
	public void purchaseRecordsComeBackAndAreFoundByOrder() {
		InAppTransactionDataAccessHelper helper = new InAppTransactionDataAccessHelper();
		// No transactions are stored yet, and that reads as an empty string.
		assertEquals("", helper.getInAppTransactionsData());
		helper.saveInAppTransaction("{\"orderIdentifier\":\"order-7\",\"productIdentifier\":\"coins_small\","
				+ "\"purchaseTime\":\"1765000000000\",\"purchaseState\":0,\"startId\":7,\"notificationIdentifier\":\"notification-7\"}");

		// The lookup is by orderIdentifier, and order-8 was never saved.
		assertTrue(helper.transactionExistsInDb("order-7"));
		assertFalse(helper.transactionExistsInDb("order-8"));
		JSONObject transaction = JSON.parseArray(helper.getInAppTransactionsData()).getJSONObject(0);
		assertEquals("coins_small", transaction.getString("productIdentifier"));
		assertEquals("notification-7", transaction.getString("notificationIdentifier"));
	}
}
