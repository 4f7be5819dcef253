package com.torsato.general;

import com.torsato.Apps.TwistMidlet;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * This is the class for the privacy policy form.
 * It shows the policy text; the Back command opens the main menu.
 */
public class PrivacyPolicyForm {

    /**
     * Building this object immediately puts the form on screen, so callers need not call
     * displayPrivacyPolicyForm.
     */
    public PrivacyPolicyForm() {
        displayPrivacyPolicyForm();
    }

    /**
     * This method will display the Privacy Policy Form with contents
     * on to the screen with a Back command on it.
     */
    public void displayPrivacyPolicyForm() {
        Form form = new Form("Privacy Policy");
        form.append(ReturnString());
        Command mback = new Command("Back", Command.BACK, 1);
        form.addCommand(mback);
        form.setCommandListener(new CommandListener() {

            public void commandAction(Command c, Displayable d) {
                // Back always opens a new MainMenu, whichever screen showed the form.
                TwistMidlet.mDisplay.setCurrent(new MainMenu());
            }
        });
        TwistMidlet.mDisplay.setCurrent(form);
    }

    /**
     * Reads the bundled policy text one byte per character, so only single-byte text shows
     * correctly; any read failure returns null.
     */
    private String ReturnString() {
        String mPPString = null;
        InputStream mInputStream = this.getClass().getResourceAsStream("/Torsato_Policy.txt");
        try {
            StringBuffer sb = new StringBuffer();
            int chr;
            while ((chr = mInputStream.read()) != -1) {
                sb.append((char) chr);
            }
            mPPString = sb.toString();
        } catch (Exception e) {
            mPPString = null;
        } finally {
            try {
                mInputStream.close();
            } catch (Exception e) {
            }
        }
        return mPPString;
    }
}
