/*
 * Stores in-app transactions in the InAppTransactionData table and reads them back as JSON. Each
 * method opens the database, does its work and closes the database in a finally block. Any
 * exception is logged with tag FLT instead of being thrown. Inserts take one transaction as a JSON
 * object, reads return all rows as a JSON array, and transactionExistsInDb looks a transaction up
 * by order identifier.
 */
package com.cyromex.insaneeagles;

import android.database.Cursor;
import android.util.Log;

import com.alibaba.fastjson.JSON;

public class InAppTransactionDataAccessHelper extends DataAccessHelper {
	

	public InAppTransactionDataAccessHelper() {
	    super();
	}

    /**
     * Builds one InAppTransactionData per row in cursor order and serialises the array. An empty
     * table or a logged exception yields an empty string.
     */
    public String getInAppTransactionsData() {
    	String inAppTransactionsDataJSon = "";
    	
    	try
    	{
    		openDatabase();
    		String selectQuery = "SELECT * FROM InAppTransactionData";
    		Cursor resultCursor  = this.executeQuery(selectQuery);
    		
    		if(resultCursor.getCount() > 0)
    		{
    			int rows = resultCursor.getCount();
    			
    			InAppTransactionData[] inAppTransactionsData = new  InAppTransactionData[rows];
    			
    			// The cursor starts before the first row, so it must be moved there before the
    			// loop reads any column.
    			resultCursor.moveToFirst();
    			for (int i = 0; i < rows; i++) {
    				inAppTransactionsData[i] = new InAppTransactionData();
    				
    				inAppTransactionsData[i].setOrderIdentifier(resultCursor.getString(resultCursor.getColumnIndex("orderIdentifier")));
    				inAppTransactionsData[i].setProductIdentifier(resultCursor.getString(resultCursor.getColumnIndex("productIdentifier")));
    				inAppTransactionsData[i].setPurchaseTime(resultCursor.getString(resultCursor.getColumnIndex("purchaseTime")));
    				inAppTransactionsData[i].setPurchaseState(resultCursor.getInt(resultCursor.getColumnIndex("purchaseState")));
    				inAppTransactionsData[i].setDeveloperPayload(resultCursor.getString(resultCursor.getColumnIndex("developerPayload")));
    				inAppTransactionsData[i].setStartId(resultCursor.getInt(resultCursor.getColumnIndex("startId")));
    				inAppTransactionsData[i].setNotificationIdentifier(resultCursor.getString(resultCursor.getColumnIndex("notificationIdentifier")));
    				
    				resultCursor.moveToNext();
				}

    			inAppTransactionsDataJSon = JSON.toJSONString(inAppTransactionsData); 
    		}
    		resultCursor.close();
    	}
    	catch(Exception e)
    	{
    		Log.d("FLT", e.toString());
    	}
    	finally
    	{
    		closeDatabase();
    	}
    	
    	return inAppTransactionsDataJSon;
    }
    
    /**
     * Returns true when at least one row has this order identifier, so a duplicated order also
     * gives true. Any exception gives false.
     */
    public boolean transactionExistsInDb(String orderIdentifier) {
    	boolean isTransactionExists = false;
    	
    	try
    	{
    		openDatabase();
    		String selectQuery = "SELECT * FROM InAppTransactionData WHERE orderIdentifier = ?";
    		// The identifier is bound as a query argument rather than pasted into the SQL text.
    		Cursor resultCursor  = this.executeQuery(selectQuery, orderIdentifier);
    		resultCursor.moveToFirst();
    		
    		if(resultCursor.getCount() > 0)
    		{
    			isTransactionExists = true;
    			Log.d("MSG", "Transaction exists in DB");
    		}
    		resultCursor.close();
    	}
    	catch(Exception e)
    	{
    		Log.d("FLT", e.toString());
    	}
    	finally{ closeDatabase(); }
    	
    	return isTransactionExists;
    }
    
	public void saveInAppTransaction(String inAppTransactionsDataJson) {
		try
    	{
    		openDatabase();
    		// Fields missing from the JSON keep Java defaults: null for the strings, and 0 for
    		// purchaseState and startId.
    		InAppTransactionData inAppTransactionData = JSON.parseObject(inAppTransactionsDataJson, InAppTransactionData.class);
    		String insertQuery = "INSERT INTO InAppTransactionData (orderIdentifier, productIdentifier, purchaseTime, purchaseState, developerPayload, startId, notificationIdentifier) VALUES (?,?,?,?,?,?,?)";
    		// Arguments follow the column order of the INSERT. The two int properties are turned
    		// into strings, e.g. purchaseState 1 becomes "1".
    		executeCommand(insertQuery, inAppTransactionData.getOrderIdentifier(), 
    										    inAppTransactionData.getProductIdentifier(),
    										    inAppTransactionData.getPurchaseTime(),
    										    Integer.toString(inAppTransactionData.getPurchaseState()),
    										    inAppTransactionData.getDeveloperPayload(),
    										    Integer.toString(inAppTransactionData.getStartId()),
    										    inAppTransactionData.getNotificationIdentifier());
    	}
    	catch(Exception e)
    	{
    		Log.d("FLT", e.toString());
    	}
    	finally { closeDatabase(); }
		
	}

	public void updateLastSynchedTransaction() {
		
	}
}
