/*
 * These tests check the game rules by building the program's objects directly and setting their
 * public statics, instead of tapping through screens. They cover the loader's end-of-round time,
 * the stream row layout, zombie taps and zombies passing the bottom, the star count, the level
 * records and the best score. One emulator runs for the whole class and is started once. The tests
 * run in name order, which puts aZombie before a_loader because 'Z' sorts before '_'. The flags
 * mThreadStatus, mLstatus, mCurrentLevel and mNoOflife are shared, so most tests set the ones they
 * read before acting.
 */
package com.torsato.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.torsato.app.GeneralInfo;
import com.torsato.utility.PlayAudioSound;
import com.torsato.utility.Splash;

/** The rules the rounds, the level grid and the results rest on. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RulesTest {

    /**
     * A level-16 round built in start(). a_loader checks that its thread is alive and then stops
     * it.
     */
    static MainCanvas lastLevel;
    /**
     * Counts counter() calls from zombies built with COUNTER; aZombie resets it and expects
     * exactly one.
     */
    static int finished;

    static final Zombie.Callback COUNTER = new Zombie.Callback() {
        public void counter() {
            finished++;
        }
    };

    @BeforeClass
    public static void start() throws Exception {
        // Waiting for the splash means the MIDlet has started before this MainCanvas is built. The
        // canvas is never made current here.
        Emulator.start(true);
        Emulator.waitFor(Splash.class, 5000);
        lastLevel = new MainCanvas(16);
    }

    /**
     * Checks only the top-left pixel, with alpha masked off, against 0xfadc00.
     */
    static boolean yellow(Image star) {
        int[] rgb = new int[1];
        star.getRGB(rgb, 0, 1, 0, 0, 1, 1);
        return (rgb[0] & 0xffffff) == 0xfadc00;
    }

    /**
     * Five UpdateLoder calls per check. The box check after them expects 69 + 10 * 85 / 15, which
     * is 69 + 56 = 125 in integer arithmetic.
     */
    static void update(Loader loader, int level) {
        for (int i = 0; i < 5; i++) {
            loader.UpdateLoder(level);
        }
    }

    @Test
    public void a_loaderEndsTheRoundAtTheLevelsOwnTime() throws Exception {
        // After 600 ms the level-16 thread must still be running. Clearing mThreadStatus and
        // joining for at most 2 s stops it before the flag is set back for the loader.
        Thread.sleep(600);
        assertTrue("level 16's round reads its own time", lastLevel.mMainThread.isAlive());
        MainCanvas.mThreadStatus = false;
        lastLevel.mMainThread.join(2000);

        MainCanvas.mThreadStatus = true;
        ScoreCanvas.mLstatus = true;
        Loader loader = new Loader();
        java.lang.reflect.Field start = Loader.class.getDeclaredField("mStageStartTime");
        start.setAccessible(true);
        // Backdates the private start time so that level one's time has 5000 ms left; the round
        // must go on.
        start.setLong(loader, System.currentTimeMillis() - (long) GeneralInfo.LEVEL_TIME[0] + 5000);
        update(loader, 0);
        assertTrue(MainCanvas.mThreadStatus);
        assertTrue("the box slides down", ((Integer) Emulator.field(loader, "mBoxY")).intValue() == 69 + 10 * 85 / 15);
        // Now the start lies 1 ms past LEVEL_TIME[0], so the loader must clear mThreadStatus and
        // mark the round lost.
        start.setLong(loader, System.currentTimeMillis() - (long) GeneralInfo.LEVEL_TIME[0] - 1);
        update(loader, 0);
        assertFalse(MainCanvas.mThreadStatus);
        assertFalse(ScoreCanvas.mLstatus);
    }

    @Test
    public void streamRowsAre80ApartAndStayOnScreen() throws Exception {
        MainCanvas.mThreadStatus = false;
        MainCanvas.mCurrentLevel = 8;
        Zombiestream stream = new Zombiestream(7, new Zombiestream.CallBack() {
            public void Repaint() {
            }
        });
        // Builds fifty layouts of five zombies to cover varied placements. The first zombie is at
        // y -80. Each next one is either in the same row, 80 to the right (x 10 then 90), or
        // starts a row 80 higher (-80 then -160). Every x stays within 0 to 155.
        for (int run = 0; run < 50; run++) {
            stream.makeStream(5);
            int[] x = (int[]) Emulator.field(stream, "mXarr");
            int[] y = (int[]) Emulator.field(stream, "mYarr");
            assertEquals(-80, y[0]);
            for (int i = 1; i < 5; i++) {
                assertTrue(x[i] >= 0 && x[i] <= 155);
                if (y[i] == y[i - 1]) {
                    assertEquals(x[i - 1] + 80, x[i]);
                } else {
                    assertEquals("a new row starts 80 higher", y[i - 1] - 80, y[i]);
                }
            }
        }
    }

    @Test
    public void zombieTapsKillOnceAndTheBoyEndsTheRound() throws Exception {
        MainCanvas.mPlayAudioSound = new PlayAudioSound(null);
        MainCanvas.mCurrentLevel = 1;
        MainCanvas.mNoOfKill = 0;
        ScoreCanvas.mScore = 0;
        // Zombie at 50,100: a tap at 10,10 misses and one at 70,120 hits. A second hit on the dead
        // zombie adds nothing, so the totals stay at one kill and 10 points.
        Zombie zombie = new Zombie(50, 100, COUNTER);
        zombie.pointerPressed(10, 10);
        assertFalse(zombie.ismDeathStatus());
        zombie.pointerPressed(70, 120);
        zombie.pointerPressed(70, 120);
        assertTrue(zombie.ismDeathStatus());
        assertEquals("a second tap on a dead zombie counts nothing", 1, MainCanvas.mNoOfKill);
        assertEquals(10, ScoreCanvas.mScore);

        MainCanvas.mCurrentLevel = 5;
        // At level 5 a new Zombie may get id 2, the one the test calls the boy, so zombies are
        // rebuilt until one does. Tapping it clears mThreadStatus and leaves the kill and score
        // totals unchanged.
        Zombie boy = new Zombie(50, 100, COUNTER);
        while (boy.getId() != 2) {
            boy = new Zombie(50, 100, COUNTER);
        }
        MainCanvas.mThreadStatus = true;
        boy.pointerPressed(70, 120);
        assertFalse(MainCanvas.mThreadStatus);
        assertEquals(1, MainCanvas.mNoOfKill);
        assertEquals(10, ScoreCanvas.mScore);
    }

    @Test
    public void aZombiePassingTheBottomCostsAStarOnce() throws Exception {
        MainCanvas.mCurrentLevel = 1;
        // mNoOflife starts at -1. A zombie placed at y 399 passes the bottom on its first
        // startAnimation call: mNoOflife rises to 0, the zombie moves to -800 and counter() runs
        // once. A second call changes nothing.
        MainCanvas.mNoOflife = -1;
        finished = 0;
        Zombie zombie = new Zombie(50, 399, COUNTER);
        zombie.startAnimation();
        assertEquals(0, MainCanvas.mNoOflife);
        assertEquals(-800, zombie.getmY());
        assertEquals(1, finished);
        zombie.startAnimation();
        assertEquals(0, MainCanvas.mNoOflife);
    }

    @Test
    public void thirdLostStarEndsTheRoundAsOver() throws Exception {
        // mStar and BlackStar are static, so the class itself is passed to field().
        Image[] stars = (Image[]) Emulator.field(MainCanvas.class, "mStar");
        Image lost = (Image) Emulator.field(MainCanvas.class, "BlackStar");
        MainCanvas.mThreadStatus = true;
        // With mNoOflife 1, setStar swaps stars[1] for the black star and leaves stars[2] yellow,
        // and the round goes on. With 2 it also swaps stars[2], resets mNoOflife to -1 and ends
        // the round as lost.
        MainCanvas.mNoOflife = 1;
        MainCanvas.setStar();
        assertSame(lost, stars[1]);
        assertTrue("a held star is yellow", yellow(stars[2]));
        assertFalse("a lost one is not", yellow(lost));
        assertTrue(MainCanvas.mThreadStatus);
        ScoreCanvas.mLstatus = true;
        MainCanvas.mNoOflife = 2;
        MainCanvas.setStar();
        assertSame(lost, stars[2]);
        assertEquals(-1, MainCanvas.mNoOflife);
        assertFalse(MainCanvas.mThreadStatus);
        assertFalse(ScoreCanvas.mLstatus);
    }

    @Test
    public void levelRecordsStoreResultsAndOpenLevelsForward() throws Exception {
        // A grid built at level 0 must leave "ZombieLevel0" with 17 records, with record 3 still
        // at -1. getRecord(18), past the last record, gives -5.
        MainCanvas.mCurrentLevel = 0;
        LevelCanavs grid = new LevelCanavs();
        assertEquals(17, javax.microedition.rms.RecordStore.openRecordStore("ZombieLevel0", false).getNumRecords());
        assertEquals(-1, PlayTest.record("ZombieLevel0", 3));
        assertEquals(-5, grid.getRecord(18));

        // Each grid stores the result of the round just played, as after a round.
        MainCanvas.mCurrentLevel = 3;
        // Level 3 with mNoOflife 1: a lost round stores nothing. A won round stores 1 in record 3
        // and sets record 17 to 4, one past the level. A later win at level 2 leaves record 17 at
        // 4.
        MainCanvas.mNoOflife = 1;
        ScoreCanvas.mLstatus = false;
        new LevelCanavs();
        assertEquals("a lost round opens nothing", 0, PlayTest.record("ZombieLevel0", 17));
        assertEquals(-1, PlayTest.record("ZombieLevel0", 3));
        ScoreCanvas.mLstatus = true;
        new LevelCanavs();
        assertEquals(1, PlayTest.record("ZombieLevel0", 3));
        assertEquals(4, PlayTest.record("ZombieLevel0", 17));
        MainCanvas.mCurrentLevel = 2;
        new LevelCanavs();
        assertEquals("the open levels only grow", 4, PlayTest.record("ZombieLevel0", 17));

        // With record 17 at 4, cells 0 to 3 are open and cells 4 to 15 stay locked.
        MainCanvas.mCurrentLevel = 0;
        grid = new LevelCanavs();
        for (int i = 0; i < 16; i++) {
            assertEquals(i >= 4, grid.getCurrLevel(i).isLockStatus());
        }
        // Level 3's stored 1 shows as stars[0] and stars[1] lost and stars[2] held.
        Image[] stars = (Image[]) Emulator.field(grid.getCurrLevel(2), "mStar");
        assertTrue("two lost, one held", !yellow(stars[0]) && !yellow(stars[1]) && yellow(stars[2]));
        assertTrue(yellow(((Image[]) Emulator.field(grid.getCurrLevel(0), "mStar"))[0]));

        // mLstatus is still true, so winning level 15 opens cell 15, the last one.
        MainCanvas.mCurrentLevel = 15;
        assertFalse("level 15 opens level 16", new LevelCanavs().getCurrLevel(15).isLockStatus());
    }

    @Test
    public void bestScoreIsKeptAcrossResults() throws Exception {
        // Each new ScoreCanvas checks mScore against the best kept in "Zombie" record 1. Showing
        // 30 stores it, and a later 20 leaves the best at 30.
        ScoreCanvas.mScore = 30;
        new ScoreCanvas();
        ScoreCanvas.mScore = 20;
        ScoreCanvas result = new ScoreCanvas();
        assertEquals(new Integer(30), Emulator.field(result, "mBestScore"));
        assertEquals(30, PlayTest.record("Zombie", 1));
    }
}
