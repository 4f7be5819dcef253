/*
 * Keeps scores in a device record store that is opened, or created, when the class loads and is
 * seeded with eight records of the text 0 if it holds none. getRecord parses a record's bytes as a
 * decimal int and gives 0 on any failure. setRecord adds a score to record 1 and replaces record 2
 * when beaten.
 */
package com.torsato.Game;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SaveRecord {

	private static RecordStore RECORD_STORE;

	static {
		try {
			RECORD_STORE = RecordStore.openRecordStore("BallSwipe", true);

			String str = String.valueOf(0);
			byte[] b = str.getBytes();

			if (RECORD_STORE.getNumRecords() <= 0) {
				// record 1: total score, record 2: best score

				for (int i = 0; i < 8; i++)
					RECORD_STORE.addRecord(b, 0, b.length);
			}
		} catch (RecordStoreException ex) {
		}

	}

	public static void setRecord(int score) {
		// Both values are read before any write; e.g. total 40, best 25 and score 30 store total
		// 70 and best 30.
		int totalmoney = getRecord(1) + score;
		int brst = getRecord(2);
		try {
			if (score > brst) {
				String str1 = String.valueOf(score);
				byte[] b1 = str1.getBytes();
				RECORD_STORE.setRecord(2, b1, 0, b1.length);

			}

			String str = String.valueOf(totalmoney);
			byte[] b = str.getBytes();
			RECORD_STORE.setRecord(1, b, 0, b.length);

		} catch (InvalidRecordIDException ex) {
		} catch (RecordStoreException ex) {
		}
	}

	public static int getRecord(int id) {
		try {
			byte[] b = RECORD_STORE.getRecord(id);
			String str = new String(b);
			int tempMoney = Integer.parseInt(str);
			return tempMoney;

		} catch (Exception ex) {
			ex.printStackTrace();
			return 0;
		}
	}

}
