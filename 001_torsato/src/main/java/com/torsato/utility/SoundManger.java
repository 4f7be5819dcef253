/*
 * Plays named sounds through a PlayAudioSound kept in a static field, which each new instance
 * replaces, passing itself as the callback.
 */
package com.torsato.utility;

public class SoundManger implements PlayAudioSound.CallBack {

    public static PlayAudioSound playAudioSound;

    public SoundManger() {
        playAudioSound = new PlayAudioSound(this);
    }

    public void playSound(String fileName) {
        // A name such as "click" becomes "sounds/click.mp3".
        playAudioSound.PlaySample("sounds/" + fileName + ".mp3", false, 1, "audio/mpeg");
        System.out.println("play");
    }

    public void FileEndReachOfMedia(int fileno) {
    }
}
