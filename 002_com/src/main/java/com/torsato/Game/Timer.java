package com.torsato.Game;

import com.torsato.app.GeneralFunction;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Timer {

	private long gameStartTime;
	private long time;
	private Image strip, indicator, indicatorStrip;
	private int stripX, stripY;
	private long levelTime = 30;	
	public static float bonusTime=0;
	int scaleWidth,strpWidth;

	public Timer() {
		bonusTime=0;
		gameStartTime = System.currentTimeMillis() / 1000;
		strip = GeneralFunction.createImage("maincanvas/loader.png");
		indicatorStrip = GeneralFunction.createImage("maincanvas/loaderstrip.png");

		strpWidth = indicatorStrip.getWidth();
		indicator = GeneralFunction.scaleImage(indicatorStrip, indicatorStrip.getWidth() / 2, indicatorStrip.getHeight());
		stripX = 49;
		stripY = 40;

	}

	public void paint(Graphics g) {
		g.drawImage(strip, stripX, stripY, 0);
		g.drawImage(indicator, stripX + 5, stripY + 6, 0);
	}

	public void updateTimer() {
		time = System.currentTimeMillis()/1000 - gameStartTime;

		if(scaleWidth<100){
		// With levelTime 30, a 60-second span maps to the strip's full width, so a fresh round
		// shows half the strip; e.g. strip 180 wide, 10 s elapsed and bonus 5 give 180*25/60 = 75.
		scaleWidth=(int) (strpWidth *(levelTime-time+(int) bonusTime)/60);
		}else{
			scaleWidth=99;
		}
		// A width below 1 means time is up, and that ends the game loop. The bar is scaled from
		// the loaded strip, and only when its width changes.
		if(scaleWidth>=1){
		if(scaleWidth!=indicator.getWidth())
		indicator=GeneralFunction.scaleImage(indicatorStrip, scaleWidth, indicatorStrip.getHeight());
		}else{
			MainCanvas.mThreadStatus=false;
		}
	}

}
