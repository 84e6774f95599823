/*
 * Plain holder that pairs a product identifier with a payment-in-progress flag. The payment status
 * helper fills it from table rows and parses it from JSON.
 */
package com.cyromex.insaneeagles;

public class InAppPaymentStatusData {
	private String _productIdentifier;
	private boolean _paymentInProgress;
	
	public boolean getPaymentInProgress() {
		return _paymentInProgress;
	}

	public void setPaymentInProgress(boolean paymentInProgress) {
		this._paymentInProgress = paymentInProgress;
	}

	public String getProductIdentifier() {
		return _productIdentifier;
	}

	public void setProductIdentifier(String productIdentifier) {
		this._productIdentifier = productIdentifier;
	}
	
}
