/*
 * Full-screen canvas that shows a banner with a like button and a cancel button. Like asks the
 * platform to open the like address from GeneralInfo. Cancel and the Back command both exit the
 * application. showNotify builds the buttons, centres them near the bottom, registers an up-key
 * repaint callback with the midlet and clears the down one. Every press is also passed to the
 * midlet's ad handling, and paint draws the ad last.
 */
package com.torsato.general;

import com.torsato.Game.TwistMidlet;
import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;
import com.torsato.utility.Button;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FBLikeCanvas extends Canvas implements Button.ButtonCallback{
	
	Image mImage;
	Button mLikeButton,mCancelButton;
	final int LIKE_BUTTON=1;
	final int CANCEL_BUTTON=2;
	public FBLikeCanvas(){
		setFullScreenMode(true);
	}
	protected void showNotify() 
	{
		mImage = GeneralFunction.createImage("/fbimage/banner.png");
		mLikeButton=new Button(GeneralFunction.createImage("/fbimage/like.png"), 10, 10,LIKE_BUTTON,this);
		mCancelButton=new Button(GeneralFunction.createImage("/fbimage/exit.png"), 10, 365, CANCEL_BUTTON, this);
		// Cancel goes 10 pixels above the bottom edge and like goes 10 pixels above cancel, so
		// cancel must be placed first. This replaces the coordinates given to both constructors.
		mCancelButton.SetCordinate((getWidth()-mCancelButton.getWidth())/2, getHeight()-mCancelButton.getHeight() - 10);
		mLikeButton.SetCordinate((getWidth()-mLikeButton.getWidth())/2, mCancelButton.getY() - mLikeButton.getHeight()-10);
		Command mback=new Command("Back", Command.BACK,2);
		addCommand(mback);
		setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
					TwistMidlet.mMidlet.exitApp();
			}
		});
		TwistMidlet.mMidlet.registerForUP(new TwistMidlet.Callback() {
			public void callRepaint(int x, int y, int width, int height) {
				FBLikeCanvas.this.repaint();
			}
		});
		TwistMidlet.mMidlet.unregisterDown();
	}
	protected void paint(Graphics g) 
	{
		g.drawImage(mImage, 0,0,0);
		mLikeButton.paint(g);
		mCancelButton.paint(g);
		TwistMidlet.mMidlet.paintAd(g);
	}
	protected void pointerPressed(int x, int y)
    {
		// Both buttons are tested on every press, and adClicked runs after them.
		if(mCancelButton.pointerPressed(x, y))
		{
			TwistMidlet.mMidlet.exitApp();
		}
		if(mLikeButton.pointerPressed(x, y))
		{
			try 
			{
				// The exception from the platform request is only printed.
				TwistMidlet.mMidlet.platformRequest(GeneralInfo.mFBLikeURL);
			}catch (ConnectionNotFoundException ex) 
			{
				ex.printStackTrace();
			}
		}
		TwistMidlet.mMidlet.adClicked(x, y);
    }
	public void buttonClicked(int buttonId) {
		repaint();
	}
	/**
	 * Unlike buttonClicked, this repaints only the given region.
	 */
	public void callRepaint(int xcordi, int ycordi, int width, int height) {
		repaint(xcordi, ycordi, width, height);
	}
		
}
