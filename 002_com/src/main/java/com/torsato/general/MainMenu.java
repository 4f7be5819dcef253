/*
 * Full-screen main menu with six image buttons, alternating between the left and right edges, each
 * with its own label image on top. A button's id is its index in mButtonString, and buttonClicked
 * maps ids to screens. The background and overlay load once in the constructor. Buttons and labels
 * are rebuilt in showNotify, which must run before paint.
 */
package com.torsato.general;

import com.torsato.Game.TwistMidlet;
import com.torsato.app.GeneralFunction;
import com.torsato.app.GeneralInfo;
import com.torsato.utility.Button;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas implements Button.ButtonCallback
{
    Image mImage=null;
    Image mLayer;
    private final String []mButtonString={"play","about","help","moreapps","privacy","exit"};
	/**
	 * Both arrays are sized from mButtonString, but buttonClicked handles only ids 0 to 5.
	 */
	Button mButtonArray[]=new Button[mButtonString.length];
	private final Image []mButtonImage=new Image[mButtonString.length];
	private final int mButtonLenght;
	private AboutOrHelp mAboutORHelp;
	private int mCurrentButtonSelected=1;
	private final Image mBackgroundImage;
	public MainMenu(){
		setFullScreenMode(true);
		Runtime.getRuntime().gc();
		mBackgroundImage = GeneralFunction.createImage("/general/bg.png");
		mLayer=GeneralFunction.createImage("/general/upperlayer.png");
		mButtonLenght=mButtonString.length;
	}
	private void loadImage()
	{
		int XCordi;
		for(int i=0;i<mButtonLenght;i++)
		{
			// Even indices use btn1 at the left edge. Odd indices use btn2 and are aligned to the
			// right edge using the width of button 0.
			if(i%2==0){
				mButtonArray[i]=new Button(GeneralFunction.createImage("/mainmenu/btn1.png"),10,10,i,this);
				XCordi=10;
			}else{
				mButtonArray[i]=new Button(GeneralFunction.createImage("/mainmenu/btn2.png"),10,10,i,this);
				XCordi=getWidth()-mButtonArray[0].getWidth()-10;
			}
			mButtonImage[i] = GeneralFunction.createImage("/mainmenu/" + mButtonString[i]+".png");
			// The height minus 80 is split into six rows, each button is centred in its row, and
			// the result is moved down 40. Example: height 400 gives rows of 53, so a 40-pixel
			// button at index 2 lands at 106 + 6 + 40 = 152.
			int yCordi=((getHeight()-80)/6)*i+(((getHeight()-80)/6)-mButtonArray[i].getHeight())/2;
			mButtonArray[i].SetCordinate(XCordi, yCordi+40);
		}
	}
	protected void showNotify() 
	{
		super.showNotify();
		loadImage();
		// Each time the menu is shown, up and down callbacks are registered, and both repaint the
		// whole menu.
		TwistMidlet.mMidlet.registerForUP(new TwistMidlet.Callback() {
			public void callRepaint(int x, int y, int width, int height) {
				MainMenu.this.repaint();
			}
		});
		TwistMidlet.mMidlet.registerForDown(new TwistMidlet.Callback() {
			public void callRepaint(int x, int y, int width, int height) {
				MainMenu.this.repaint();
			}
		});
	}
	protected void hideNotify() 
	{
		super.hideNotify();
		Runtime.getRuntime().gc();
		System.out.println("mainmenu  = "+Runtime.getRuntime().freeMemory());
	}
	protected void paint(Graphics g) 
	{
		g.drawImage(mBackgroundImage, 0, 0, 0);
		g.drawImage(mLayer, 0, 0, 0);
		for(int i=0;i<mButtonLenght;i++){
			mButtonArray[i].paint(g);
			// Label images are centred on their button and raised 2 pixels.
			int x=mButtonArray[i].getX()+(mButtonArray[i].getWidth()-mButtonImage[i].getWidth())/2;
			int y=mButtonArray[i].getY()+(mButtonArray[i].getHeight()-mButtonImage[i].getHeight())/2-2;
			g.drawImage(mButtonImage[i], x, y, 0);
		}
		TwistMidlet.mMidlet.paintAd(g);
	}
	protected void pointerPressed(int x, int y)
	{
		// Each button tests the press itself and calls buttonClicked when hit.
		for(int i=0;i<mButtonLenght;i++)
		{
			mButtonArray[i].pointerPressed(x, y);
			repaint();
		}
		TwistMidlet.mMidlet.adClicked(x, y);
	}
	public void areaToRepaint(int xcordi, int ycordi, int width, int height)
	{
		repaint();
	}
	public void buttonClicked(int aButtonId) 
	{
		switch(aButtonId)
		{
			// Id 0 starts the level canvas. Id 5, labelled exit, shows FBLikeCanvas, whose cancel
			// button exits.
			case 0 :
				Runtime.getRuntime().gc();
				TwistMidlet.mMidlet.startLevelCanvas();
			break;
			case 1: 
					mAboutORHelp = new AboutOrHelp(AboutOrHelp.About);
	 				TwistMidlet.mDisplay.setCurrent(mAboutORHelp);
			break;
			case 2: 
					mAboutORHelp = new AboutOrHelp(AboutOrHelp.Help);
	 				TwistMidlet.mDisplay.setCurrent(mAboutORHelp);
			break;
			case 3 :
				try {
					TwistMidlet.mMidlet.platformRequest(
							GeneralInfo.mMOREAPPS);
				} catch (ConnectionNotFoundException ex) {
					ex.printStackTrace();
				}
			break;
			case 4 :
					// The constructor already builds and shows a form, and this call then shows a
					// second one, which becomes current.
					new PrivacyPolicyForm().displayPrivacyPolicyForm();
			break;
			case 5 :
				Runtime.getRuntime().gc();
				TwistMidlet.mDisplay.setCurrent(new FBLikeCanvas());
			break;
		}
	}
	

	/**
	 * Repaints the whole canvas whatever the argument.
	 */
	public void callRepaint(Image mCurrentAdImage) {
		repaint();
	}
	public void callRepaint(int xcordi, int ycordi, int width, int height) {
		repaint();
	}

}
