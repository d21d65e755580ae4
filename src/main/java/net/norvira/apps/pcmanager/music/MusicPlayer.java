/*
 * A thread subclass whose run body is empty, so starting it ends at once.
 */
package net.norvira.apps.pcmanager.music;

public class MusicPlayer extends Thread {

	public MusicPlayer(){
		
	}
	
	@Override
	public void run(){
	}
	
}
