/*
 * Starts the program: main may launch an external program named on the command line, then always
 * hands over to the PCManager console. test and musictest are manual checks that print their
 * progress, and main calls neither of them.
 */
package net.norvira.apps.pcmanager.main;

import java.io.File;
import java.io.IOException;

import net.norvira.apps.pcmanager.music.MusicDownloader;
import net.norvira.apps.pcmanager.storage.TextStore;

public class Startup {

	public static void main(String[] args) {
		// Launch the given program when started with "launch <program>".
		if (args.length > 1) {
			if (args[0].equalsIgnoreCase("launch")) {
				Process p = launch(args[1]);
				if (p == null) {
					PCManager.printLine("Failed to start program.");
				}
			}
		}
		PCManager pcm = new PCManager();
		pcm.run();
	}
	
	/**
	 * The whole string is the command to run, with no splitting into arguments. Returns the
	 * started process, or null when starting it throws IOException.
	 */
	public static Process launch(String program) {

		    try
		    {
		        return new ProcessBuilder(program).start();
		    }
		    catch (IOException e)
		    {
		        e.printStackTrace();
		    }
		    return null;
	}
	
	/**
	 * Encrypts and decrypts a fixed text with TextStore, passing 16 to both calls, and passes only
	 * if the round trip gives back exactly the same text.
	 */
	public static void test() {
		PCManager.printLine("Starting encryption test...");
		String plain = "I like pie // ?";
		PCManager.printLine("Plaintext: "+plain);
		String cypher = TextStore.encrypt(plain, 16);
		PCManager.printLine("Encrypted: "+cypher);
		String decypher = TextStore.decrypt(cypher, 16);
		PCManager.printLine("Decrypted: "+decypher);
		if (decypher.equals(plain)) {
			PCManager.printLine("Test passed.");
		} else {
			PCManager.printLine("Test failed.");
		}
	}
	
	/**
	 * Runs a MusicDownloader on its own thread and polls it once a second, never leaving the loop.
	 * While its status is 5, each poll asks the user to confirm the found video and passes yes or
	 * no through setConfirmation; any other input is reported and asked again at the next poll.
	 */
	public static void musictest() {
		File f = new File("testMusic.mp4");
		String url = "https://www.youtube.com/watch?v=NqmjBSurfWY";
		MusicDownloader md = new MusicDownloader(url, f, null);
		Thread thread = new Thread(md);
		thread.start();
		while (true) {
			if (md.getStatus() == 5) {
				PCManager.printLine("Video found: '"+md.getVideoInfo().getTitle()+"' is this correct? (Y/N)");
				String input = PCManager.read();
				if (input.equalsIgnoreCase("y")) {
					md.setConfirmation(true);
				} else if (input.equalsIgnoreCase("n")) {
					md.setConfirmation(false);
				} else {
					PCManager.printLine("Unknown input.");
				}
			} else {
				//Current Status
				PCManager.printLine("Current video status: "+md.getStatus());
				PCManager.printLine("Has Exceptions: "+md.hasExceptions());
				// When errors are present, each one is printed and the loop waits an extra 14
				// seconds before its normal one-second pause.
				if (md.hasExceptions()) {
					for (Exception e : md.getRuntimeExceptions()) {
						PCManager.printLine("ERROR: "+e.getMessage()+" CAUSE: "+e.getCause());
						e.printStackTrace();
					}
					try {
						Thread.sleep(14000);
					} catch (Exception e) {
					}
				}
			}
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
			}
		}
	}

}
