/*
 * Counts down a 90-second level from the moment of construction and draws the remaining seconds in
 * white. updateTimer must be called to refresh the shown value and set the timeout flag. paint
 * only draws the most recently computed text.
 */
package com.torsato.utility;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class Timer {

    private final String timerString = "Time";
    private final long levelTime = 90;
    private long time;
    private boolean timeOut;
    private final Font font;
    private final int x;
    private final long gameStartTime;
    private String timeValue ;

    public Timer() {

       gameStartTime  = System.currentTimeMillis() / 1000;

        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Right-aligns the label so that its right edge sits at 390.
        x = 390 - font.stringWidth(timerString);
         timeValue = "" + levelTime   ;
    }

    public void paint(Graphics g) {
        g.setFont(font);
        g.setColor(0xffffff);
        g.drawString(timerString, x, 10, 0);
        g.drawString(timeValue, x + 5, 25, 0);
    }

    public void updateTimer() {

        time = (System.currentTimeMillis()  / 1000) - gameStartTime ;

        timeValue = "" + (levelTime - time) ;
        // Once set, the flag stays true until setTimeOut clears it.
        if(time >= levelTime) {
            timeOut = true;
        }
    }

    public boolean isTimeOut() {
        return timeOut;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }

    public int getRemainingTimeIndex(){
        // Divides the remaining time by 30-second thirds: 45 seconds left gives 45/30 = 1, 29 left
        // gives 0, and only the full 90 gives 3.
        return ( int ) (( levelTime - time) /( levelTime /3));
    }
}
