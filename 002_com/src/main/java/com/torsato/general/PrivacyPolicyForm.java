/*
 * Shows the privacy policy text, read from a bundled resource, in a Form whose Back command
 * replaces it with a new MainMenu.
 */
package com.torsato.general;

import com.torsato.Game.TwistMidlet;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class PrivacyPolicyForm {
	/**
	 * Creating the object is enough to display the form.
	 */
	public PrivacyPolicyForm(){
		displayPrivacyPolicyForm();
	}
	public void displayPrivacyPolicyForm() 
	{
		Form form=new Form("Privacy Policy");
		form.append(ReturnString());
		Command mback=new Command("Back", Command.BACK,1);
		form.addCommand(mback);
		form.setCommandListener(new CommandListener() {
			public void commandAction(Command c, Displayable d) {
				TwistMidlet.mDisplay.setCurrent(new MainMenu());
			}
		});
		TwistMidlet.mDisplay.setCurrent(form);
		
	}
	private String ReturnString()
	{
		String mPPString=null;
		// Reads one byte at a time, and each byte becomes one char. Any failure, including a
		// missing resource, leaves the result null.
		InputStream mInputStream=this.getClass().getResourceAsStream("/Torsato_Policy.txt");
		try
		{
	        int chr;
			StringBuffer sb= new StringBuffer();
			while ((chr = mInputStream.read()) != -1) {
				sb.append((char) chr);
			}
			mPPString  = sb.toString();
			
			
		}
		catch (Exception e) 
		{
		}
		finally
		{
			// Errors from close are ignored as well.
			try
			{
				mInputStream.close();
			}
			catch (Exception e)
			{
			}
		}
		return mPPString;
	}
}
