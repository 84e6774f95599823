/*
 * Plain holder for one in-app transaction, moved between JSON and the InAppTransactionData table
 * by its data access helper. Its properties match that table's columns one for one.
 */
package com.cyromex.insaneeagles;

public class InAppTransactionData {

	private String _orderIdentifier;
	private String _productIdentifier;
	/**
	 * Kept as a String; nothing here parses it as a time.
	 */
	private String _purchaseTime;
	/**
	 * Stored through Integer.toString, so a value never set is written as "0".
	 */
	private int _purchaseState;
	private String _developerPayload;
	private int _startId;
	private String _notificationIdentifier;
	
	public String getOrderIdentifier() {
		return _orderIdentifier;
	}
	public void setOrderIdentifier(String orderIdentifier) {
		this._orderIdentifier = orderIdentifier;
	}
	public String getProductIdentifier() {
		return _productIdentifier;
	}
	public void setProductIdentifier(String productIdentifier) {
		this._productIdentifier = productIdentifier;
	}
	public String getPurchaseTime() {
		return _purchaseTime;
	}
	public void setPurchaseTime(String purchaseTime) {
		this._purchaseTime = purchaseTime;
	}
	public int getPurchaseState() {
		return _purchaseState;
	}
	public void setPurchaseState(int purchaseState) {
		this._purchaseState = purchaseState;
	}
	public String getDeveloperPayload() {
		return _developerPayload;
	}
	public void setDeveloperPayload(String developerPayload) {
		this._developerPayload = developerPayload;
	}
	public String getNotificationIdentifier() {
		return _notificationIdentifier;
	}
	/**
	 * The parameter shares the field's name, so this. is what assigns the field.
	 */
	public void setNotificationIdentifier(String _notificationIdentifier) {
		this._notificationIdentifier = _notificationIdentifier;
	}
	public int getStartId() {
		return _startId;
	}
	public void setStartId(int _startId) {
		this._startId = _startId;
	}
	
}
