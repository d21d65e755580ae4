/*
 * Starts the whole program through Prompt and Startup. The first run must create its database
 * under a fixed home folder and stop reading at "exit" or at the end of input. The launch
 * arguments start a program before the prompt, and Startup.test checks the cypher.
 */
package net.norvira.apps.pcmanager.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import net.norvira.apps.pcmanager.Prompt;

public class PCManagerTest {

	@Test
	public void startsCreatesTheDatabaseAndReadsCommandsUntilExit() throws Exception {
		File home = new File("E:/Main Doccuments");
		// Removing the home folder first shows that the run itself creates data.db.
		Prompt.delete(home);
		String out = Prompt.type("nonsense", "exit", "store");
		assertTrue(new File(home, "Programming/Java/Applications/PCManager/data.db").isFile());
		assertTrue(out.contains("PCManager V1.0\nUnknown command.\n"));
		// "store" came after "exit", so it was never read.
		assertFalse(out.contains("Args required."));
		// At the end of input the prompt ends as at "exit".
		assertTrue(Prompt.type("store").endsWith("Args required.\n"));
	}

	@Test
	public void launchStartsTheProgramThenThePrompt() throws Exception {
		File script = Prompt.script("launched.txt");
		String out = Prompt.type(() -> Startup.main(new String[] {"launch", script.getPath()}));
		assertTrue(Prompt.appears("launched.txt"));
		assertTrue(out.contains("PCManager V1.0"));
		out = Prompt.type(() -> Startup.main(new String[] {"launch", "no-such-program"}));
		assertTrue(out.contains("Failed to start program.\n"));
	}

	@Test
	public void encryptionCheckPasses() {
		assertTrue(Prompt.type(() -> Startup.test()).contains("Test passed."));
	}
}
