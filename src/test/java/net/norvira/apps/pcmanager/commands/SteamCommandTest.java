/*
 * Runs steam mode and the steam sort command through Prompt. One test sets, reads and removes
 * properties and then checks what steam.properties holds. The other builds a shortcuts folder and
 * a matching app manifest, then checks the sorted lists and the message for a missing shortcut
 * folder.
 */
package net.norvira.apps.pcmanager.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;

import net.norvira.apps.pcmanager.Prompt;

public class SteamCommandTest {

	@Test
	public void steamModeSetsGetsAndRemovesProperties() throws Exception {
		new File("steam.properties").delete();
		String out = Prompt.type("steam", "setprop", "colour", "blue", "setprop", "size", "big",
				"getprop", "colour", "removeprop", "colour", "removeprop", "colour", "exit");
		assertTrue(out.contains("Property 'colour' Value: 'blue'"));
		// The second removal of the same key reaches the not-found reply.
		assertTrue(out.contains("Property removed.\nSteam Mode>\n\tPlease enter property identifier or 'exit' to cancel.\n"
				+ "\tNo property with that identifier.\n"));
		Properties saved = new Properties();
		saved.load(new FileReader("steam.properties"));
		assertEquals("big", saved.getProperty("size"));
		assertFalse(saved.containsKey("colour"));
	}

	@Test
	public void steamSortGroupsShortcutsByInstalledApps() throws Exception {
		File shortcuts = new File("shortcuts");
		Prompt.delete(shortcuts);
		shortcuts.mkdirs();
		// The manifest written below carries this shortcut's id and name, so only it is expected
		// under Installed.
		Files.writeString(new File(shortcuts, "Installed Game.url").toPath(), "[InternetShortcut]\nURL=steam://rungameid/9990001\n");
		Files.writeString(new File(shortcuts, "Other Game.url").toPath(), "[InternetShortcut]\nURL=steam://rungameid/9990002\n");
		Files.writeString(new File("steam.properties").toPath(), "shortcut_location=shortcuts\n");
		// Creates only what is missing of the Steam folder, and removes only that.
		File created = new File("/Program Files");
		// This walks down until a level is missing. For example, with /Program Files present but
		// no steam folder, created ends as /Program Files/steam, the topmost folder that mkdirs
		// will make.
		for (String part : new String[] {"steam", "SteamApps"}) {
			if (created.exists()) {
				created = new File(created, part);
			}
		}
		File apps = new File("/Program Files/steam/SteamApps");
		apps.mkdirs();
		File manifest = new File(apps, "appmanifest_9990001.acf");
		Files.writeString(manifest.toPath(), "\"AppState\"\n{\n\t\"installdir\"\t\t\"Installed Game\"\n}\n");
		try {
			String out = Prompt.type("steam sort", "steam", "sort", "exit");
			String sorted = "Installed:\n\tInstalled Game\nNot installed:\n\tOther Game\n";
			// 15 is the length of "PCManager V1.0" plus its line break, so the sorted lists must
			// follow the banner directly.
			assertTrue(out.startsWith(sorted, out.indexOf("PCManager V1.0\n") + 15));
			assertTrue(out.contains("Steam Mode>\n" + sorted + "Steam Mode>\nLeaving steam mode..."));
			Files.writeString(new File("steam.properties").toPath(), "shortcut_location=no/such/folder\n");
			// After the failed sort, the prompt still reads "hello".
			out = Prompt.type("steam sort", "hello");
			assertTrue(out.contains("Failed to find shortcut location...\nUnknown command."));
		} finally {
			manifest.delete();
			Prompt.delete(created.exists() ? created : manifest);
		}
	}
}
