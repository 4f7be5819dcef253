/*
 * Keeps integers as decimal-text records in one RMS record store, opened when the class loads.
 * setRecord overwrites an existing record by ID and getRecord parses it back, with any errors
 * silently ignored.
 */
package com.torsato.utility;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SaveRecord {

	private static RecordStore RECORD_STORE = null;
	
   static {
		try {
			RECORD_STORE = RecordStore.openRecordStore("The_tower1", true);						
			// An empty store gets one record holding 1, because setRecord can only overwrite
			// records that already exist.
			if (RECORD_STORE.getNumRecords() <= 0) { 
				String str=String.valueOf(1);
				byte []b=str.getBytes();
				RECORD_STORE.addRecord(b, 0, b.length);
			}
		} catch (RecordStoreException ex) {			
		}
	}

	public static void setRecord(int currentValue, int index) {
		try {			
			String str=String.valueOf(currentValue);
			byte []b=str.getBytes();
			RECORD_STORE.setRecord(index, b, 0, b.length);
		} catch (InvalidRecordIDException ex) {
		} catch (RecordStoreException ex) {

		}
	}
	
	public static int getRecord(int id)
	{
		try
		{
			return Integer.parseInt(new String(RECORD_STORE.getRecord(id)));
		}
		catch(Exception ex)
		{			
			// A missing record or content that is not a number reads as 0.
			return 0;	
		}
	}

	public static RecordStore getRECORD_STORE() {
		return RECORD_STORE;
	}
}
