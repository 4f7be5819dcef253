/*
 * Tracks whole seconds elapsed since construction against a 90-second level limit, and draws a
 * column of 18 indicators that shrinks as time passes. updateTimer must be called regularly,
 * because it refreshes the elapsed time, the hidden-indicator count and the timeout flag that
 * paint and isTimeOut read.
 */
package com.torsato.utility;

import com.torsato.app.GeneralFunction;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Timer {

	private long gameStartTime, time;
	private Image greenIndicator, yellowIndicator, redIndicator;
	private int stripX, stripY;
	private long levelTime = 90;
	public static float bonusTime;
	private boolean timeOut;
	private int index ;
	int scaleWidth;
	int strpWidth;

	public Timer() {
		bonusTime = 0;
		gameStartTime = System.currentTimeMillis() / 1000;
		redIndicator = GeneralFunction.createImage("maincanvas/red.png");
		greenIndicator = GeneralFunction.createImage("maincanvas/green.png");
		yellowIndicator = GeneralFunction.createImage("maincanvas/yellow.png");
		stripX = 0;
		stripY = 37;
	}

	public void paint(Graphics g) {
		// Indicators before index are skipped. For example, at 32 seconds index is 6, so only the
		// yellow and red indicators remain.
		for (int i = index; i < 18; i++) {
				if (i < 6)
					g.drawImage(greenIndicator, 194, 27 + (i * 10), 0);
				else if (i < 12)
					g.drawImage(yellowIndicator, 194, 27 + (i * 10), 0);
				else
					g.drawImage(redIndicator, 194, 27 + (i * 10), 0);			
		}
	}

	public void updateTimer() {
		time = System.currentTimeMillis() / 1000 - gameStartTime;
		
		// one indicator disappears every 5 elapsed seconds
		if (index >= 0) {
			index = (int) time / 5;
		}
		
		// At 90 seconds index also reaches 18, so paint draws nothing.
		if (time >= levelTime) {
			timeOut = true;
		}
	}

	public boolean isTimeOut() {
		return timeOut;
	}

	public void setGameStartTime(int time) {
		if (this.time > time) {
			this.gameStartTime += time;
		}
	}

	public int getIndex() {
		return index;
	}
}
