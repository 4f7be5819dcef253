/*
 * Plays one audio resource at a time through the MIDP media API and reports when it ends.
 * PlaySample first stops and closes any current player, stores the event number, and opens the
 * named resource from the classpath root. It then realizes the player, registers this object as
 * its listener and starts it. When the player reports end of media, playerUpdate passes the stored
 * event number to the callback; stopAll releases the player and clears the reference.
 */
package com.torsato.utility;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public  class PlayAudioSound implements PlayerListener {
    /**
     * May be null, in which case end-of-media events are ignored.
     */
    private final CallBack mCallBack;

    public static final String Format_Type_MP3 = "audio/mpeg";

    private Player mPlayer = null;

    
    /**
     * Event number from the latest PlaySample call, returned to the callback when playback ends.
     */
    private int mAudio_File_Id;

    public PlayAudioSound(CallBack aCallBack) {

        mCallBack = aCallBack;
    }

    public void playerUpdate(Player player, String event, Object eventData) {

        if (event.equals(PlayerListener.END_OF_MEDIA) && mCallBack != null) {

            mCallBack.FileEndReachOfMedia(mAudio_File_Id);

        }
    }

    public void PlaySample(String fileName, boolean aIsLoopingOn,
            int eventNumber, String FileFormat) {

        // Releases the previous player before a new one is created, so only one sample plays.
        stopAll();
        mAudio_File_Id = eventNumber;

        InputStream audioSteam = this.getClass().getResourceAsStream("/" + fileName);
        try {
            // the player is always created as MP3, whatever format is passed in
            mPlayer = Manager.createPlayer(audioSteam, Format_Type_MP3);
            if (aIsLoopingOn) {
                // A loop count of 100 plays the clip up to 100 times in all; without it the clip
                // plays once.
                mPlayer.setLoopCount(100);
            }

            mPlayer.realize();
            mPlayer.addPlayerListener(this);
            mPlayer.start();


        } catch (Exception e) {
 
            // Failures are only printed, and no callback follows.
            System.out.println("e  " + e.getMessage());

            e.printStackTrace();
        }
    }

    public interface CallBack {

        void FileEndReachOfMedia(int mAudio_File_Id);
    }

    private static synchronized void stop(Player player) {
        // Only a started player needs stopping; a MediaException from stop is ignored so
        // deallocate and close still run.
        if (player.getState() == Player.STARTED) {
            try {
                player.stop();
            } catch (MediaException ex) {
            }
        }
        player.deallocate();
        player.close();
    }

    public void stopAll() {
        if (mPlayer != null) {
            stop(mPlayer);
            // Clearing the reference makes further stopAll calls do nothing.
            mPlayer = null;
        }
    }
}
