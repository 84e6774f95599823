/*
 * Reads and writes the InAppPaymentStatus table as JSON, using the inherited database helpers.
 * Each method opens the database first and closes it in a finally block. Reads turn each row into
 * an InAppPaymentStatusData and serialise the array with fastjson. Writes parse one JSON object
 * and update the matching row.
 */
package com.cyromex.insaneeagles;

import android.database.Cursor;
import android.util.Log;

import com.alibaba.fastjson.JSON;

public class InAppPaymentStatusDataAccessHelper extends DataAccessHelper {

	public InAppPaymentStatusDataAccessHelper() {
		super();
	}

	/**
	 * Returns a JSON array of all rows. It returns an empty string when the table is empty or when
	 * an exception was logged, so callers cannot tell those two cases apart.
	 */
	public String getInAppPaymentStatus() {
		String inAppPaymentStatusJson = "";
		
		try
    	{
    		openDatabase();
    		String selectQuery = "SELECT * FROM InAppPaymentStatus";
    		Cursor resultCursor  = this.executeQuery(selectQuery);
    		resultCursor.moveToFirst();
    		
    		if(resultCursor.getCount() > 0)
    		{
    			int rows = resultCursor.getCount();
    			
    			InAppPaymentStatusData[] inAppPaymentStatusData = new  InAppPaymentStatusData[rows];
    			for (int i = 0; i < rows; i++) {
    				inAppPaymentStatusData[i] = new InAppPaymentStatusData();
    				
    				// The column is read as text and turned into a boolean by the inherited
    				// stringToBool.
    				inAppPaymentStatusData[i].setPaymentInProgress(stringToBool(resultCursor.getString(resultCursor.getColumnIndex("paymentInProgress"))));
    				inAppPaymentStatusData[i].setProductIdentifier(resultCursor.getString(resultCursor.getColumnIndex("productIdentifier")));
    				
    				resultCursor.moveToNext();
    			}

    			inAppPaymentStatusJson = JSON.toJSONString(inAppPaymentStatusData);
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
		
		return inAppPaymentStatusJson;
	}

	public void saveInAppPaymentStatus(String inAppPaymentStatusJson) {
		try
    	{
    		openDatabase();
    		InAppPaymentStatusData inAppPaymentStatusData = JSON.parseObject(inAppPaymentStatusJson, InAppPaymentStatusData.class);
    		// Only an existing row with that productIdentifier changes; when no row matches,
    		// nothing is written.
    		String updateQuery = "UPDATE InAppPaymentStatus SET paymentInProgress = ? WHERE productIdentifier = ?";
    		executeCommand(updateQuery, boolToString(inAppPaymentStatusData.getPaymentInProgress()), inAppPaymentStatusData.getProductIdentifier());
    	}
    	catch(Exception e)
    	{
    		Log.d("FLT", e.toString());
    	}
    	finally
    	{
    	    closeDatabase();
    	}
		
	}

}
