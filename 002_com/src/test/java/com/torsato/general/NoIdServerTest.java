/*
 * With no id server running, the program must still reach the main menu through the privacy form,
 * and mBuzID stays 0.
 */
package com.torsato.general;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Form;

import org.junit.Test;

import com.torsato.Game.Emulator;
import com.torsato.Game.TwistMidlet;

public class NoIdServerTest {

    @Test
    public void withoutThePublisherIdTheProgramStillStarts() throws Exception {
        Emulator.start(false);
        Emulator.command(Emulator.waitFor(Form.class, 15000), "Back");
        Emulator.waitFor(MainMenu.class, 5000);
        assertEquals(new Integer(0), Emulator.field(TwistMidlet.mMidlet, "mBuzID"));
    }
}
