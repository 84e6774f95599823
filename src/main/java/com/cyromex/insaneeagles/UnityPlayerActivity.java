/*
 * Receives the game's billing and online calls and answers each one with a UnitySendMessage to the
 * InAppBilling or OnlineGame GameObject, serializing results as JSON with fastjson. One
 * BillingService and one GamesService belong to each activity instance and hold all notification,
 * purchase, room and score state, so every call has to reach that same activity. Purchase results,
 * sign-in, room, message and disconnect events reach Unity only after
 * registerInAppTransactionCallback or registerCallbacksToUnity has set the matching listener.
 */
package com.cyromex.insaneeagles;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.unity3d.player.UnityPlayer;

import playservices.BillingService;
import playservices.GamesService;

/**
 * The game's launcher activity. It shows the engine's view and carries out what InAppBillingHelper
 * and OnlineGameManager forward to it; results reach Unity through UnityPlayer.UnitySendMessage.
 */
public class UnityPlayerActivity extends Activity {

	/**
	 * These are the names of the Unity GameObjects. The method names in each send must match
	 * methods on that object's script.
	 */
	private static final String BILLING_OBJECT = "InAppBilling";
	private static final String ONLINE_OBJECT = "OnlineGame";

	/**
	 * Both services are created together with the activity, so a new activity instance starts with
	 * no notifications, purchases, room or scores.
	 */
	private final BillingService _billingService = new BillingService();
	private final GamesService _gamesService = new GamesService();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The UnityPlayer constructor stores this activity in UnityPlayer.currentActivity, which
		// the start test checks.
		setContentView(new UnityPlayer(this));
	}

	public void registerInAppTransactionCallback() {
		// Each call replaces any earlier listener. The transaction is serialized through its
		// getters, so the JSON carries orderIdentifier, productIdentifier, purchaseTime,
		// purchaseState, developerPayload, startId and notificationIdentifier.
		_billingService.setTransactionListener(transaction ->
				UnityPlayer.UnitySendMessage(BILLING_OBJECT, "OnTransactionUpdated", JSON.toJSONString(transaction)));
	}

	public void canMakePayments() {
		UnityPlayer.UnitySendMessage(BILLING_OBJECT, "OnCanMakePayments", Boolean.toString(_billingService.isBillingSupported()));
	}

	public void getAllProducts() {
		UnityPlayer.UnitySendMessage(BILLING_OBJECT, "OnProductsReceived", JSON.toJSONString(_billingService.getProducts()));
	}

	public void purchaseItem(String productIdentifier) {
		try {
			// A successful purchase sends nothing from here, because its transaction reaches Unity
			// only through the listener. An unknown identifier throws before any transaction is
			// made: "coins_huge" gives OnBillingError with "Unknown product: coins_huge".
			_billingService.purchase(productIdentifier);
		} catch (IllegalArgumentException e) {
			UnityPlayer.UnitySendMessage(BILLING_OBJECT, "OnBillingError", e.getMessage());
		}
	}

	public void finishTransaction(int transactionStateType, String notificationIdentifier) {
		// confirmNotification removes the notification, so only the first finish for an identifier
		// succeeds, and a repeated or unknown identifier gives OnBillingError. For the arguments
		// (1, "notification-3"), Unity gets
		// {"transactionStateType":1,"notificationIdentifier":"notification-3"}.
		if (_billingService.confirmNotification(notificationIdentifier)) {
			UnityPlayer.UnitySendMessage(BILLING_OBJECT, "OnTransactionFinished", new JSONObject()
					.fluentPut("transactionStateType", transactionStateType)
					.fluentPut("notificationIdentifier", notificationIdentifier).toJSONString());
		} else {
			UnityPlayer.UnitySendMessage(BILLING_OBJECT, "OnBillingError", "Unknown notification: " + notificationIdentifier);
		}
	}

	public void RestorePurchases() {
		// The service stores only paid purchases, so while unpaid this loop sends nothing, yet
		// OnRestoreCompleted is still sent afterwards with an empty message.
		for (BillingService.Transaction transaction : _billingService.getPurchases()) {
			UnityPlayer.UnitySendMessage(BILLING_OBJECT, "OnTransactionRestored", JSON.toJSONString(transaction));
		}
		UnityPlayer.UnitySendMessage(BILLING_OBJECT, "OnRestoreCompleted", "");
	}

	public void registerCallbacksToUnity() {
		_gamesService.setListener(new GamesService.Listener() {
			@Override
			public void onSignedIn(GamesService.Player player) {
				UnityPlayer.UnitySendMessage(ONLINE_OBJECT, "OnSignedIn", JSON.toJSONString(player));
			}

			@Override
			public void onRoomConnected(GamesService.Room room) {
				UnityPlayer.UnitySendMessage(ONLINE_OBJECT, "OnRoomConnected", JSON.toJSONString(room));
			}

			@Override
			public void onMessageReceived(GamesService.Player sender, String data) {
				// Only the sender's id is sent, not its name.
				UnityPlayer.UnitySendMessage(ONLINE_OBJECT, "OnMessageReceived", new JSONObject()
						.fluentPut("senderId", sender.getId()).fluentPut("data", data).toJSONString());
			}

			@Override
			public void onDisconnected() {
				UnityPlayer.UnitySendMessage(ONLINE_OBJECT, "OnDisconnected", "");
			}
		});
	}

	public void signIn() {
		// This call is not wrapped in callOnline because signing in never throws.
		_gamesService.signIn();
	}

	public void hostOnlineGame(int minPlayers) {
		// The room is created at once. Before sign-in, createRoom throws "Not signed in", and
		// callOnline turns that into OnOnlineError.
		callOnline(() -> _gamesService.createRoom(minPlayers));
	}

	/** The stand-in service matches the local player with opponents at once, as when hosting. */
	public void searchForOnlineGame(int minPlayers) {
		callOnline(() -> _gamesService.createRoom(minPlayers));
	}

	public void sendDataToPlayers(String dataToSend) {
		// This throws "Not in a room" whenever no room exists, including after disconnectPlayer
		// has cleared it.
		callOnline(() -> _gamesService.sendToAll(dataToSend));
	}

	public void disconnectPlayer() {
		// This clears the room and the sign-in state and sends OnDisconnected even if neither was
		// set.
		_gamesService.leaveRoomAndSignOut();
	}

	public void reportScore(long score) {
		// The higher of the stored and the reported score is kept: reporting 300, then 500, then
		// 200 leaves 500.
		callOnline(() -> _gamesService.submitScore(score));
	}

	public void getLeaderBoardData() {
		// This call is not guarded, because loadTopScores needs no sign-in and yields "[]" while
		// no score is stored.
		UnityPlayer.UnitySendMessage(ONLINE_OBJECT, "OnLeaderBoardData", JSON.toJSONString(_gamesService.loadTopScores()));
	}

	public void getLeaderBoardDataForPlayer() {
		// The send sits inside callOnline because loadPlayerScore throws before sign-in. After
		// sign-in but before any score is reported, it returns null.
		callOnline(() -> UnityPlayer.UnitySendMessage(ONLINE_OBJECT, "OnPlayerLeaderBoardData",
				JSON.toJSONString(_gamesService.loadPlayerScore())));
	}

	/** What the service refuses, such as a call before signing in, reaches Unity as an error. */
	private void callOnline(Runnable call) {
		// Only IllegalStateException is caught here, so any other exception from the call reaches
		// the caller.
		try {
			call.run();
		} catch (IllegalStateException e) {
			UnityPlayer.UnitySendMessage(ONLINE_OBJECT, "OnOnlineError", e.getMessage());
		}
	}
}
