/*
 * Forwards the game's billing calls to UnityPlayerActivity, which does the store work. Each method
 * looks up UnityPlayer.currentActivity at call time and casts it, so it throws ClassCastException
 * if the current activity is of another type. The class keeps no state between calls.
 */
package com.cyromex.insaneeagles;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class InAppBillingHelper {

	public void registerInAppTransactionCallback() {
		
		UnityPlayerActivity activity = (UnityPlayerActivity)UnityPlayer.currentActivity;
		activity.registerInAppTransactionCallback();
	}

	public void canMakePayments() {
		
		UnityPlayerActivity activity = (UnityPlayerActivity)UnityPlayer.currentActivity;
		activity.canMakePayments();
	}
	
	public void getAllProducts () {
		
		UnityPlayerActivity activity = (UnityPlayerActivity)UnityPlayer.currentActivity;
		activity.getAllProducts();
	}
	
	public void purchaseInAppProductsFromStore(String productIdentifier) {
		
		UnityPlayerActivity activity = (UnityPlayerActivity)UnityPlayer.currentActivity;
		// The product identifier is passed on unchanged to purchaseItem.
		activity.purchaseItem(productIdentifier);
	}
	
	public void finishTransaction(int transactionStateType, String notificationIdentifier) {
		Log.d("DFC","FinishTransaction");
		UnityPlayerActivity activity = (UnityPlayerActivity)UnityPlayer.currentActivity;
		// Both arguments pass through unchanged; this is the only method that logs before
		// forwarding.
		activity.finishTransaction(transactionStateType ,notificationIdentifier );
	}
	
	public void RestorePurchases()
	{
		UnityPlayerActivity activity = (UnityPlayerActivity)UnityPlayer.currentActivity;
		activity.RestorePurchases();
	}
}
