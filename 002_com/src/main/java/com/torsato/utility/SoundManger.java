/*
 * Plays named MP3 clips from the sounds folder through one shared PlayAudioSound player, and asks
 * for a garbage collection when a clip finishes.
 */
package com.torsato.utility;

public class SoundManger implements PlayAudioSound.CallBack
{

public static PlayAudioSound playAudioSound;
public static int currentSound;
public static int soundStatus;
public SoundManger()
{
playAudioSound=new PlayAudioSound(this);
}

public void playSound(String fileName)
{
	playAudioSound.PlaySample("sounds/" + fileName + ".mp3", false,1,"audio/mpeg");
}
	
public void FileEndReachOfMedia(int fileno) {
		Runtime.getRuntime().gc();
	}
}
