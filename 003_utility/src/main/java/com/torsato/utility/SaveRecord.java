/*
 * Stores integers as decimal text in the "TwistIt" record store, which is opened once when the
 * class loads. A new, empty store is seeded with one record holding 1. setRecord overwrites a
 * record by id, and getRecord parses it back.
 */
package com.torsato.utility;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SaveRecord {

    private static RecordStore RECORD_STORE;

    static {
        try {
            RECORD_STORE = RecordStore.openRecordStore("TwistIt", true);
            // The seeded record becomes id 1, since record ids in a new store start at 1.
            if (RECORD_STORE.getNumRecords() <= 0) {

                String temp = String.valueOf(1);
                byte[] byteTemp = temp.getBytes();
                RECORD_STORE.addRecord(byteTemp, 0, byteTemp.length);

            }

        } catch (RecordStoreException ex) {
        }
    }

    public static void setRecord(int updateRecord, int RecordId) {
        try {

            String temp = String.valueOf(updateRecord);
            byte[] byteTemp = temp.getBytes();
            // Errors, including an unknown id, are swallowed, so a failed write leaves the old
            // value unchanged.
            RECORD_STORE.setRecord(RecordId, byteTemp, 0, byteTemp.length);

        } catch (InvalidRecordIDException ex) {
        } catch (RecordStoreException ex) {
        }
    }

    public static int getRecord(int recordId) {

        try {

            // Returns 0 on any failure: an unknown id, non-numeric bytes, or a store that never
            // opened.
            return Integer.parseInt(new String(RECORD_STORE.getRecord(recordId)));

        } catch (Exception ex) {
            return 0;
        }
    }

    public static RecordStore getRECORD_STORE() {
        return RECORD_STORE;
    }
}
