/*
 * Three ordered tests drive one emulator session: the level grid on a fresh store, a cleared round
 * of level one, and a lost round of level two followed by a retry. NAME_ASCENDING order matters
 * because each test begins on the screen the one before it left. Test a ends on the main menu, b
 * on the level grid, and c on the menu again. State passes between them through the program's
 * statics in MainCanvas and ScoreCanvas, and through the record stores "ZombieLevel0" and
 * "Zombie". These stores start empty because the emulator keeps RMS in memory.
 */
package com.torsato.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.torsato.app.GeneralInfo;
import com.torsato.general.MainMenu;
import com.torsato.utility.PlayAudioSound;

/** From the menu's Play button through rounds and their results, in the order a user plays. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest {

    /**
     * Opens an existing store, since the second argument is false, and parses the record's bytes
     * as a decimal int. A missing store or non-numeric data throws, which fails the test instead
     * of reading a default.
     */
    static int record(String store, int id) throws Exception {
        RecordStore rs = RecordStore.openRecordStore(store, false);
        return Integer.parseInt(new String(rs.getRecord(id)));
    }

    /** Taps the first zombie that shows on screen, as a user does. */
    static Zombie tapAZombie(MainCanvas round) throws Exception {
        // Makes up to 400 passes with a 10 ms sleep between them, re-reading the private arrays on
        // each pass so that streams and zombies added after the last look are seen.
        for (int t = 0; t < 400; t++) {
            Zombiestream[] streams = (Zombiestream[]) Emulator.field(round, "mStreamArray");
            for (int s = 0; streams != null && s < streams.length; s++) {
                // A null slot in the stream array counts as a stream with no zombies.
                Zombie[] zombies = streams[s] == null ? new Zombie[0] : (Zombie[]) Emulator.field(streams[s], "mZombieArr");
                for (int i = 0; i < zombies.length; i++) {
                    Zombie z = zombies[i];
                    // Only a live zombie with y between -30 and 250 counts as on screen; the tap
                    // lands 20 right and 40 below its x, y.
                    if (!z.ismDeathStatus() && z.getmY() > -30 && z.getmY() < 250) {
                        Emulator.tap(z.getmX() + 20, z.getmY() + 40);
                        return z;
                    }
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no zombie came on screen");
    }

    @Test
    public void a_levelGridOpensLevelOneOnlyAndGoesBack() throws Exception {
        // Starts a fresh emulator on the menu; a tap at 65,66 opens the level grid.
        Emulator.startToMenu();
        Emulator.tap(65, 66);
        LevelCanavs grid = (LevelCanavs) Emulator.waitFor(LevelCanavs.class, 3000);
        assertFalse(grid.getCurrLevel(0).isLockStatus());
        // Records 1 to 16 hold one result per level, with -1 for a level not yet played. Record 17
        // starts at 0 and becomes 2 once level one is cleared.
        for (int i = 1; i < 16; i++) {
            assertTrue(grid.getCurrLevel(i).isLockStatus());
            assertEquals(-1, record("ZombieLevel0", i + 1));
        }
        assertEquals(0, record("ZombieLevel0", 17));

        // 91,100 is the second cell, which is locked, so the same grid object must stay current.
        // 215,375 then goes back to the menu.
        Emulator.tap(91, 100);
        assertSame("a locked level does nothing", grid, Emulator.current());
        Emulator.tap(215, 375);
        Emulator.waitFor(MainMenu.class, 3000);
    }

    @Test
    public void b_roundOfLevelOneIsClearedByTappingZombies() throws Exception {
        // Test a left the menu current; 40,100 is the first cell, level one.
        Emulator.tap(65, 66);
        Emulator.waitFor(LevelCanavs.class, 3000);
        Emulator.tap(40, 100);
        MainCanvas round = (MainCanvas) Emulator.waitFor(MainCanvas.class, 3000);

        // A single tap kills the zombie, counts one kill, adds 10 points and loads the first hit
        // sound.
        Zombie first = tapAZombie(round);
        assertTrue(first.ismDeathStatus());
        assertEquals(1, MainCanvas.mNoOfKill);
        assertEquals(10, ScoreCanvas.mScore);
        PlayAudioSound sound = MainCanvas.mPlayAudioSound;
        assertEquals("sound/hitzombie0.mp3", Emulator.field(sound, "mFile_Resource_Path"));
        assertNotNull("the hit sound's player", Emulator.field(sound, "mPlayer"));

        // The loop ends when the round's screen is replaced. tapAZombie throws if no zombie shows,
        // so the loop cannot spin forever.
        while (Emulator.current() == round) {
            tapAZombie(round);
        }
        ScoreCanvas result = (ScoreCanvas) Emulator.waitFor(ScoreCanvas.class, 3000);
        assertTrue("cleared", ScoreCanvas.mLstatus);
        // Ten points per kill: a cleared level one scores LEVEL_TARGET[0] times 10, and that score
        // is stored as the best in "Zombie" record 1.
        assertEquals(GeneralInfo.LEVEL_TARGET[0] * 10, ScoreCanvas.mScore);
        assertEquals(ScoreCanvas.mScore, record("Zombie", 1));

        // On a cleared result, 120,300 goes on to the grid. Building the grid stores the round:
        // record 1 gets the lives count and record 17 becomes 2, which opens level two and nothing
        // past it.
        Emulator.tap(120, 300);
        LevelCanavs grid = (LevelCanavs) Emulator.waitFor(LevelCanavs.class, 3000);
        assertEquals(MainCanvas.mNoOflife, record("ZombieLevel0", 1));
        assertEquals(2, record("ZombieLevel0", 17));
        assertFalse("next opens level two", grid.getCurrLevel(1).isLockStatus());
        assertTrue(grid.getCurrLevel(2).isLockStatus());
    }

    @Test
    public void c_roundLostByThreeStarsThenRetryAndBackToMenu() throws Exception {
        Emulator.tap(91, 100);
        MainCanvas round = (MainCanvas) Emulator.waitFor(MainCanvas.class, 3000);
        assertEquals(2, MainCanvas.mCurrentLevel);
        // No taps are made, so zombies pass the bottom. The 19 s wait covers three of them getting
        // by, which ends the round as lost with a score of 0.
        ScoreCanvas result = (ScoreCanvas) Emulator.waitFor(ScoreCanvas.class, 19000);
        assertFalse("three zombies passed: over", ScoreCanvas.mLstatus);
        assertEquals(0, ScoreCanvas.mScore);
        // mBestScore still holds test b's score, boxed because field() returns an Object.
        assertEquals("the best score is kept", new Integer(GeneralInfo.LEVEL_TARGET[0] * 10),
                Emulator.field(result, "mBestScore"));

        // On a lost result, 120,300 replays the same level.
        Emulator.tap(120, 300);
        round = (MainCanvas) Emulator.waitFor(MainCanvas.class, 3000);
        assertEquals("retry replays level two", 2, MainCanvas.mCurrentLevel);
        // The round's control at x 220 sits 30 pixels higher, at 355 instead of 385, when the
        // bottom banner image has loaded. Tapping it ends the round with a lost result.
        Emulator.tap(220, TwistMidlet.mAdDownImage == null ? 385 : 355);
        Emulator.waitFor(ScoreCanvas.class, 3000);
        assertFalse(ScoreCanvas.mLstatus);
        // 120,345 on the lost result returns to the main menu.
        Emulator.tap(120, 345);
        Emulator.waitFor(MainMenu.class, 3000);
    }
}
