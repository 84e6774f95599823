package playservices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play's billing service, which is not rebuilt and can't be reached here. It
 * sells the two products below and answers unpaid: no purchase is charged, so each comes back
 * canceled and none is ever restored.
 */
public class BillingService {

	public static final int PURCHASED = 0;
	public static final int CANCELED = 1;

	public interface TransactionListener {
		void onTransactionUpdated(Transaction transaction);
	}

	public static class Product {
		private final String identifier;
		private final String title;
		private final String price;

		Product(String identifier, String title, String price) {
			this.identifier = identifier;
			this.title = title;
			this.price = price;
		}

		public String getIdentifier() {
			return identifier;
		}
		public String getTitle() {
			return title;
		}
		public String getPrice() {
			return price;
		}
	}

	/** Its keys are those of the game's InAppTransactionData. */
	public static class Transaction {
		private final String orderIdentifier;
		private final String productIdentifier;
		private final String purchaseTime;
		private final int purchaseState;
		private final int startId;
		private final String notificationIdentifier;

		Transaction(int number, String productIdentifier, int purchaseState) {
			this.orderIdentifier = "order-" + number;
			this.productIdentifier = productIdentifier;
			this.purchaseTime = Long.toString(System.currentTimeMillis());
			this.purchaseState = purchaseState;
			this.startId = number;
			this.notificationIdentifier = "notification-" + number;
		}

		public String getOrderIdentifier() {
			return orderIdentifier;
		}
		public String getProductIdentifier() {
			return productIdentifier;
		}
		public String getPurchaseTime() {
			return purchaseTime;
		}
		public int getPurchaseState() {
			return purchaseState;
		}
		public String getDeveloperPayload() {
			return "";
		}
		public int getStartId() {
			return startId;
		}
		public String getNotificationIdentifier() {
			return notificationIdentifier;
		}
	}

	private static final List<Product> CATALOGUE = Arrays.asList(
			new Product("coins_small", "Small coin pack", "$0.99"),
			new Product("coins_large", "Large coin pack", "$4.99"));

	/** Nothing here sets it: the store answers unpaid. */
	private static boolean paid;

	private final Map<String, Transaction> notifications = new LinkedHashMap<>();
	private final List<Transaction> purchases = new ArrayList<>();
	private TransactionListener listener;
	private int orders;

	public void setTransactionListener(TransactionListener listener) {
		this.listener = listener;
	}

	public boolean isBillingSupported() {
		return true;
	}

	public List<Product> getProducts() {
		return CATALOGUE;
	}

	/** The result reaches the transaction listener, as a notification to confirm. */
	public void purchase(String productIdentifier) {
		if (CATALOGUE.stream().noneMatch(product -> product.getIdentifier().equals(productIdentifier))) {
			throw new IllegalArgumentException("Unknown product: " + productIdentifier);
		}
		Transaction transaction = new Transaction(++orders, productIdentifier, paid ? PURCHASED : CANCELED);
		notifications.put(transaction.getNotificationIdentifier(), transaction);
		if (paid) {
			purchases.add(transaction);
		}
		if (listener != null) {
			listener.onTransactionUpdated(transaction);
		}
	}

	/** Drops the notification; false when the store doesn't hold it. */
	public boolean confirmNotification(String notificationIdentifier) {
		return notifications.remove(notificationIdentifier) != null;
	}

	public List<Transaction> getPurchases() {
		return purchases;
	}
}
