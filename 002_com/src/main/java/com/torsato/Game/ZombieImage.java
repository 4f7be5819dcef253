/*
 * Loads every zombie image once, when the class is first used, into static arrays that all Zombie
 * instances share. Kinds 1 to 6 each have walking frames read from animation/<kind>/<n>.png,
 * numbered from 1, plus one dead image; a single blood image serves every kind.
 */
package com.torsato.Game;

import com.torsato.app.GeneralFunction;

import javax.microedition.lcdui.Image;

public class ZombieImage {



	/**
	 * Array lengths set how many frame files are loaded: kinds 1 to 3 use four, kinds 4 to 6 use
	 * two.
	 */
	public static Image mElement1[] = new Image[4];		

	public static Image mElement2[] = new Image[4];

	public static Image mElement3[] = new Image[4];

	public static Image mElement4[] = new Image[2];
	
	public static Image mElement5[] = new Image[2];
	
	public static Image mElement6[] = new Image[2];
	
	
	public static Image mDeadElement1 = GeneralFunction.createImage("animation/1/dead.png");

	public static Image mDeadElement2 = GeneralFunction.createImage("animation/2/dead.png");

	public static Image mDeadElement3 =GeneralFunction.createImage("animation/3/dead.png");

	public static Image mDeadElement4 = GeneralFunction.createImage("animation/4/dead.png");
	
	public static Image mDeadElement5 = GeneralFunction.createImage("animation/5/dead.png");
	
	public static Image mDeadElement6 = GeneralFunction.createImage("animation/6/dead.png");
	
	public static Image mBlood = GeneralFunction.createImage("animation/blood.png");

	
	static {

		// Runs after the field initializers above, so the arrays exist before their frames are
		// filled.
		for (int i = 0; i < mElement1.length; i++) {
			mElement1[i] = GeneralFunction.createImage("animation/1/" + (i + 1) + ".png");
		}

		for (int i = 0; i < mElement2.length; i++) {
			mElement2[i] = GeneralFunction.createImage("animation/2/" + (i + 1) + ".png");
		}

		for (int i = 0; i < mElement3.length; i++) {
			mElement3[i] = GeneralFunction.createImage("animation/3/" + (i + 1) + ".png");
		}

		for (int i = 0; i < mElement4.length; i++) {
			mElement4[i] = GeneralFunction.createImage("animation/4/" + (i + 1) + ".png");
		}
		
		for (int i = 0; i < mElement5.length; i++) {
			mElement5[i] = GeneralFunction.createImage("animation/5/" + (i + 1) + ".png");
		}
		
		for (int i = 0; i < mElement6.length; i++) {
			mElement6[i] = GeneralFunction.createImage("animation/6/" + (i + 1) + ".png");
		}		

	}

}
