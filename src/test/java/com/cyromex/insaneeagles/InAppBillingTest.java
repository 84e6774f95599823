/*
 * Drives InAppBillingHelper and checks what UnityPlayerActivity sends to the InAppBilling
 * GameObject, using the messages LaunchedGame collects. BillingService's static paid flag is false
 * unless a test sets it, so purchases come back canceled and restore finds nothing.
 * paidPurchaseIsRestored sets the flag by reflection to cover the paid path, and resets it
 * afterwards.
 */
package com.cyromex.insaneeagles;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import playservices.BillingService;

/** InAppBillingHelper's calls, through the launcher activity, to the store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InAppBillingTest extends LaunchedGame {

	private final InAppBillingHelper billing = new InAppBillingHelper();

	@Test
	public void storeSupportsPaymentsAndListsItsProducts() {
		billing.canMakePayments();
		billing.getAllProducts();

		// Boolean.toString gives "true". The products keep the catalogue's order, so coins_small
		// comes first.
		assertEquals("true", lastMessage("InAppBilling.OnCanMakePayments"));
		JSONArray products = JSON.parseArray(lastMessage("InAppBilling.OnProductsReceived"));
		assertEquals(2, products.size());
		assertEquals("coins_small", products.getJSONObject(0).getString("identifier"));
		assertEquals("$0.99", products.getJSONObject(0).getString("price"));
	}

	@Test
	public void unpaidPurchaseComesBackCanceledAndIsFinishedOnce() {
		// The listener is registered before buying because the purchase result reaches Unity only
		// through it.
		billing.registerInAppTransactionCallback();
		billing.purchaseInAppProductsFromStore("coins_large");

		JSONObject transaction = JSON.parseObject(lastMessage("InAppBilling.OnTransactionUpdated"));
		assertEquals("coins_large", transaction.getString("productIdentifier"));
		// 1 is BillingService.CANCELED, the answer while paid is false.
		assertEquals(1, transaction.getIntValue("purchaseState"));
		String notification = transaction.getString("notificationIdentifier");

		billing.finishTransaction(1, notification);
		assertEquals(notification, JSON.parseObject(lastMessage("InAppBilling.OnTransactionFinished")).getString("notificationIdentifier"));
		// The first finish removed the notification, so the second finds nothing and is reported
		// as an error.
		billing.finishTransaction(1, notification);
		assertEquals("Unknown notification: " + notification, lastMessage("InAppBilling.OnBillingError"));

		billing.RestorePurchases();
		// This count covers every collected message. A canceled purchase is never stored, so
		// nothing is restored, yet the completion still arrives with an empty message.
		assertEquals(0, received.stream().filter(line -> line.startsWith("InAppBilling.OnTransactionRestored")).count());
		assertEquals("", lastMessage("InAppBilling.OnRestoreCompleted"));
	}

	@Test
	public void unknownProductIsRefused() {
		billing.registerInAppTransactionCallback();
		billing.purchaseInAppProductsFromStore("coins_huge");

		assertEquals("Unknown product: coins_huge", lastMessage("InAppBilling.OnBillingError"));
		// The product check throws before any transaction exists, so no update is sent.
		assertEquals(0, received.stream().filter(line -> line.startsWith("InAppBilling.OnTransactionUpdated")).count());
	}

	@Test
	public void paidPurchaseIsRestored() throws Exception {
		Field paid = BillingService.class.getDeclaredField("paid");
		paid.setAccessible(true);
		// paid is static, so setting it on null affects every BillingService. The finally block
		// resets it so the other tests keep the unpaid answer.
		paid.set(null, true);
		try {
			billing.registerInAppTransactionCallback();
			billing.purchaseInAppProductsFromStore("coins_small");
			// 0 is BillingService.PURCHASED. A paid transaction is also added to the purchases
			// that restore lists.
			assertEquals(0, JSON.parseObject(lastMessage("InAppBilling.OnTransactionUpdated")).getIntValue("purchaseState"));

			billing.RestorePurchases();
			assertEquals("coins_small", JSON.parseObject(lastMessage("InAppBilling.OnTransactionRestored")).getString("productIdentifier"));
			assertEquals("", lastMessage("InAppBilling.OnRestoreCompleted"));
		} finally {
			paid.set(null, false);
		}
	}
}
