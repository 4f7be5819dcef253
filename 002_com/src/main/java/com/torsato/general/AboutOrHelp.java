/*
 * Full-screen canvas that shows either a scrollable credits and disclaimer page or a single help
 * image, depending on the mode passed to the constructor. Images and the back button are created
 * in showNotify and dropped in hideNotify, so paint depends on the canvas having been shown. In
 * About mode each line sits at a percentage of the canvas height plus scrollOffset. pointerDragged
 * changes that offset within bounds derived from the wrapped disclaimer. The back button returns
 * to the main menu through the midlet.
 */
package com.torsato.general;

import com.torsato.Game.TwistMidlet;
import com.torsato.app.GeneralFunction;
import com.torsato.utility.Button;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AboutOrHelp extends Canvas implements Button.ButtonCallback
{
    private String mSupportString="support@acmegames.example";
    private String mComURL="www.acmegames.example";
    private String mCopyRightStr="@2013 Acme Games";
    
    private String mAbout[]={"Developed And Published By","Director", "Alex Morgan","Executive Producer",
    		                "Jamie Rivers","Programmer","Sam Patel","Chris Doe",
    		                "Taylor Reed","Graphic Designer","Jordan Blake","Casey Lane",
    		                "QA","Morgan Hale","Riley Quinn"};

    private Image mbgimage;
    private Image mHelp;
    private Image mCompanyLogoImage;
    /**
     * Id given to the back button and compared in buttonClicked.
     */
    private final int mBack = 1;
    private int mSelect;
    /**
     * Mode values compared with mSelect in showNotify and paint.
     */
    public static int About=1;
    public static int Help=2;
    private int mLastPointerY;
    private Button mBackButton;
    private String mMidletName;
    private String mMidletVendor;
    private String mMidletVersion;

    /**
     * Upper bound for scrollOffset. Together with EndYCordinate it keeps scrollOffset strictly
     * between getHeight()-EndYCordinate and this value.
     */
    private final int mStareYCordinate=10;
    /**
     * Total pixel height of the About content, set in showNotify. getHeight() minus this value is
     * the lowest scroll offset allowed.
     */
    private int EndYCordinate=0;
    private int scrollOffset;
    Font SmallFont=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,Font.SIZE_SMALL);
    Font MediumFont=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
    String mString[];
    String about="This software is provided without warranty of any kind." +
    		     "Acme Games,Inc. will not be liable for any con-sequential or "+
    		     "incidental damages related to your use of this software." +
    		     "All use of this software is sub-ject to the terms and conditions" +
    		     " at acmegames.example.";

	/**
	 * pSelectHelpOrAbout should be About or Help. With any other value, paint draws only the
	 * background and the back button.
	 */
	public AboutOrHelp(int pSelectHelpOrAbout) 
	{
		setFullScreenMode(true);
		mMidletName = TwistMidlet.mMidlet.getAppProperty("MIDlet-Name");
	    mMidletVendor = TwistMidlet.mMidlet.getAppProperty("MIDlet-Vendor");
	    mMidletVersion = TwistMidlet.mMidlet.getAppProperty("MIDlet-Version");
		mSelect=pSelectHelpOrAbout;
	}
	protected void showNotify() 
	{
		super.showNotify();
		// Images are reloaded every time the canvas is shown, because hideNotify sets them to
		// null.
		mCompanyLogoImage = GeneralFunction.createImage("/general/appicon.png");
		mbgimage = GeneralFunction.createImage("/general/bg.png");
		// The back button uses fixed coordinates rather than a position computed from getWidth or
		// getHeight.
		mBackButton = new Button(GeneralFunction.createImage("/general/back.png"), 195,355, mBack, this);
		if(mSelect==Help)
		mHelp = GeneralFunction.createImage("/general/help.png");
		// Wraps the disclaimer to the width minus 10, which matches the 10-pixel left margin used
		// in paint.
		mString=drawStringVector(about,SmallFont,getWidth()-10);
		// Example: height 400 with 8 lines of a 14-pixel font gives 520 + 112 + 220 = 852.
		// Scrolling can then reach 400 - 852 = -452.
		EndYCordinate = ((getHeight()*130)/100) + (mString.length*SmallFont.getHeight()+220);
	}
	protected void hideNotify() 
	{
		// Dropping the images lets them be collected while another screen is shown. paint must not
		// run again before showNotify reloads them.
		super.hideNotify();
		mCompanyLogoImage=null;
		mbgimage=null;
		mHelp=null;
		mBackButton=null;
	}

    // Splits the text at spaces into lines no wider than aTextWidth
    public static String[] drawStringVector(String text, Font font,int aTextWidth)
    {
        // A value of 0 marks that no space has been consumed yet, so the first word starts at
        // index 0. After that it holds the index of the last space used.
        int previousSpace = 0;
        int nextSpace = text.indexOf(' ');
        Vector result = new Vector();
        StringBuffer current = new StringBuffer();
        String line = "";
        // The loop ends once the word after the last space has been handled and previousSpace
        // becomes -1.
        while (previousSpace != -1) {
        int wordStart = (previousSpace == 0) ? previousSpace : previousSpace + 1;
        String word;
        if (nextSpace != -1)
           word = text.substring(wordStart, nextSpace);
        else
           word = text.substring(wordStart);
           previousSpace = nextSpace;
           nextSpace = text.indexOf(' ', previousSpace + 1);
           // Runs of spaces produce empty words, which are skipped.
           if (word.length() != 0){
               if (current.length() > 0)
                  current.append(' ');
                  current.append(word);
                  // When adding a word overflows the width, the previous line is emitted and the
                  // word starts a new line. A single word wider than aTextWidth still becomes a
                  // line of its own, unsplit.
                  if (font.stringWidth(current.toString()) > aTextWidth){
                       if (line.length() > 0) {
                          result.addElement(line);
                      }
                      current.setLength(0);
                      current.append(word);
                 }
                 // line copies current after every word, so it always holds the last line that
                 // fit, or a lone word that is too wide.
                 line = current.toString();
            }
        }

        // Flushes the final line. Empty or all-space text gives an empty array.
        if (line.length() > 0) {
           result.addElement(line);
        }
        String lines[] = new String[result.size()];
        result.copyInto(lines);
        return lines;
    }

    /**
     * Example: on a 400-pixel canvas with scrollOffset -100, 80 percent gives 320 - 100 = 220.
     * Values above 100 percent lie below the screen until the user drags up.
     */
    private int getScrolledY(int percent)
    {
    	return (getHeight()*percent)/100+scrollOffset;
    }
    private int getCentredX(String text)
    {
    	return (getWidth()-SmallFont.stringWidth(text))/2;
    }
	protected void paint(Graphics g) 
	{
		g.drawImage(mbgimage, 0, 0, 0);
		if(mSelect==About)
		{
			g.setFont(SmallFont);
			g.setColor(0xffffff);
			g.drawImage(mCompanyLogoImage,(getWidth()-mCompanyLogoImage.getWidth())/2,getScrolledY(15),0);
			g.drawString(mMidletName,(getWidth()-SmallFont.stringWidth(mMidletName))/2,getScrolledY(37),0);
			g.setFont(SmallFont);
			g.drawString(mAbout[0],getCentredX(mAbout[0]),getScrolledY(48),0);
			g.drawString(mComURL,getCentredX(mComURL),getScrolledY(53),0);
			g.setFont(MediumFont);
			g.drawString(mMidletVendor,(getWidth()-MediumFont.stringWidth(mMidletVendor))/2,getScrolledY(62),0);
			g.setFont(SmallFont);
			g.drawString(mSupportString,getCentredX(mSupportString),getScrolledY(70),0);
			g.drawString(mCopyRightStr,getCentredX(mCopyRightStr),getScrolledY(75),0);
			// The version and the vendor are joined with no separator, and the result is centred
			// as one string.
			g.drawString(" Version "+mMidletVersion + mMidletVendor,(getWidth()-SmallFont.stringWidth(" Version "+mMidletVersion + mMidletVendor))/2,getScrolledY(80),0);
			g.drawString(mAbout[1],getCentredX(mAbout[1]),getScrolledY(88),0);
			g.drawString(mAbout[2],getCentredX(mAbout[2]),getScrolledY(93),0);
			g.drawString(mAbout[3],getCentredX(mAbout[3]),getScrolledY(101),0);
			g.drawString(mAbout[4],getCentredX(mAbout[4]),getScrolledY(106),0);
			g.drawString(mAbout[5],getCentredX(mAbout[5]),getScrolledY(114),0);
			g.drawString(mAbout[6],getCentredX(mAbout[6]),getScrolledY(119),0);
			g.drawString(mAbout[7],getCentredX(mAbout[7]),getScrolledY(124),0);
			g.drawString(mAbout[8],getCentredX(mAbout[8]),getScrolledY(129),0);
			g.drawString(mAbout[9],getCentredX(mAbout[9]),getScrolledY(136),0);
			g.drawString(mAbout[10],getCentredX(mAbout[10]),getScrolledY(141),0);
			g.drawString(mAbout[11],getCentredX(mAbout[11]),getScrolledY(146),0);
			g.drawString(mAbout[12],getCentredX(mAbout[12]),getScrolledY(154),0);
			g.drawString(mAbout[13],getCentredX(mAbout[13]),getScrolledY(159),0);
			g.drawString(mAbout[14],getCentredX(mAbout[14]),getScrolledY(164),0);
			// Disclaimer lines start at 172 percent of the height and are stacked one font height
			// apart.
			for(int i=0;i<mString.length;i++)
				g.drawString(mString[i],10,getScrolledY(172)+i*SmallFont.getHeight(),0);

		}
		else if(mSelect==Help)
			g.drawImage(mHelp, 0, 0, 0);
		// Drawn in both modes and painted last, so it stays on top.
		mBackButton.paint(g);
	}
	
	protected void pointerPressed(int x, int y)
    {
		mBackButton.pointerPressed(x,y);
		// Stores the press position so the first drag measures its movement from here.
		mLastPointerY=y;
    }
	protected void pointerDragged(int x, int y)
	{
		int diff=0;
		// diff is the movement since the last event, so the scroll follows the finger step by
		// step.
		diff=y-mLastPointerY;
		mLastPointerY=y;
        int newY=scrollOffset+diff;
        	// A step that would leave the allowed range is dropped whole rather than clamped, and
        	// an offset of exactly 0 is never stored.
        	if((newY)>0 && (newY)<mStareYCordinate){
        		scrollOffset=newY;
        	}
        	if(newY<0 && (newY)>(getHeight()-EndYCordinate)){
        		scrollOffset=newY;
        	}
        repaint();
	}
	/**
	 * The region arguments are ignored and the whole canvas is repainted.
	 */
	public void areaToRepaint(int xcordi,int ycordi,int width,int height)
	{
		repaint();
	}
	public void buttonClicked(int buttonId)
	{
		// Only the back button's id triggers navigation.
		if(buttonId==mBack)
			TwistMidlet.mMidlet.startMainMenu();
	}
	public void callRepaint(int xcordi, int ycordi, int width, int height) 
	{
		repaint();	
	}
}
