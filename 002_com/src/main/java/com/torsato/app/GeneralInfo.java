/*
 * Holds app-wide values: the fixed 240x400 screen size, a device flag, three per-level tables and
 * the two web addresses opened from the menus.
 */
package com.torsato.app;

public class GeneralInfo {

	public static final int SCREEN_WIDTH=240;
	public static final int SCREEN_HEIGHT=400;
	public static boolean ASHA_501;
	/**
	 * LEVEL_TARGET, LEVEL_STREAM and LEVEL_TIME each hold 16 entries, one per position.
	 */
	public static int[]LEVEL_TARGET={10,14,18,22,28,34,40,48,56,64,74,84,94,106,108,120};
	public static int[]LEVEL_STREAM={1,2,3,3,4,4,4,5,5,5,6,6,6,6,7,7};
	public static double[]LEVEL_TIME={15000,20000,25000,35000,40000,50000,60000,70000,80000,
		                                95000,110000,135000,160000,185000,210000,240000};
	public static final String mFBLikeURL="https://www.acmegames.example/like";
	public static final String mMOREAPPS="http://store.acmegames.example/publisher/";
}
