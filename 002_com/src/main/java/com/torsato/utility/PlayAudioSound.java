/*
 * Plays one bundled audio resource at a time through a single MMAPI Player, and reports the
 * caller's id through CallBack when playback reaches the end of the media. PlaySample builds a new
 * player for a new file after stopAll closes the old one, or rewinds and restarts the existing
 * player when the same file is asked for again. The player registers this object as its listener,
 * so playerUpdate receives that player's events.
 */
package com.torsato.utility;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/***
 * 
 * @purpose : For Playing Audio In Background. Can Play One At A time..!!
 * 
 */

public class PlayAudioSound implements PlayerListener {
    public static final String Format_Type_MP3 = "audio/mpeg";

    public interface CallBack{
        public abstract void FileEndReachOfMedia(int id);
    }

    /**
     * Closed and cleared by stopAll; together with mFile_Resource_Path it decides whether
     * PlaySample can reuse a player.
     */
    private Player mPlayer = null;
    private String mFile_Resource_Path;
    /**
     * Set only when a player is created, so replaying the same file keeps the id from the first
     * call.
     */
    private int mAudio_File_Id;
    private CallBack mCallBack;

    public PlayAudioSound(CallBack call) {
        this.mCallBack = call;
    }

    public void playerUpdate(Player player, String status, Object myData) {
        if (status.equals(PlayerListener.END_OF_MEDIA) && mCallBack != null) {
            mCallBack.FileEndReachOfMedia(mAudio_File_Id);
        }
    }

    public Player PlaySample(String filename, boolean aIsLoopingOn,
            int PlayerNumber, String FormatType) {

        // On the first call, or after stopAll, no path is remembered, so a player is created.
        boolean needTocreate = true;

        if (mFile_Resource_Path != null) {
            if (mFile_Resource_Path.compareTo(filename) != 0)
                needTocreate = true;
            else
                needTocreate = false;
        }

        if (needTocreate) {
            stopAll();

            this.mFile_Resource_Path = filename;
            this.mAudio_File_Id = PlayerNumber;

            InputStream is = getClass().getResourceAsStream("/" + filename);
            try {
                mPlayer = Manager.createPlayer(is, Format_Type_MP3);

                // Looping is a fixed count of 100 plays, not endless.
                if (aIsLoopingOn)
                    mPlayer.setLoopCount(100);

                mPlayer.realize();
                mPlayer.addPlayerListener(this);
                mPlayer.start();

            } catch (Exception e) {
                e.printStackTrace();
                // Not kept, so the next request for this file tries to create its player again.
                this.mFile_Resource_Path = null;
            }
        } else if (mPlayer != null) {
            try {
                mPlayer.setMediaTime(0);
                mPlayer.start();
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }
        return mPlayer;
    }

    /**
     * Stops only a started player, then frees and closes it; a closed player cannot be started
     * again, so callers must drop the reference.
     */
    private static synchronized void stop(Player aPlayer) {
        if (aPlayer.getState() == Player.STARTED) {
            try {
                aPlayer.stop();
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }
        aPlayer.deallocate();
        aPlayer.close();
    }

    public void stopAll() {
        if (mPlayer != null) {
            stop(mPlayer);
            mPlayer = null;
            mFile_Resource_Path = null;
        }
    }
}
