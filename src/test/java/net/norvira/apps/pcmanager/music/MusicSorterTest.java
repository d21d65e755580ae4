/*
 * Builds a song folder with a nested mp3, a top-level m4a and a text file, runs "music", and
 * checks what reaches the All Music folder.
 */
package net.norvira.apps.pcmanager.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import net.norvira.apps.pcmanager.Prompt;

public class MusicSorterTest {

	@Test
	public void musicCopiesNewSongsIntoTheDestination() throws Exception {
		File songs = new File("E:/My Songs");
		Prompt.delete(songs);
		File all = new File(songs, "All Music");
		new File(songs, "rock").mkdirs();
		all.mkdirs();
		Files.writeString(new File(songs, "rock/a.mp3").toPath(), "a");
		Files.writeString(new File(songs, "b.m4a").toPath(), "b");
		Files.writeString(new File(songs, "c.txt").toPath(), "c");
		Files.writeString(new File(all, "b.m4a").toPath(), "kept");
		String out = Prompt.type("music");
		// Two music files are found; b.m4a already exists in the destination, so only a.mp3 is
		// copied and the existing copy keeps its content.
		assertTrue(out.contains("MusicList items copied: 1 of 2"));
		assertEquals("a", Files.readString(new File(all, "a.mp3").toPath()));
		assertEquals("kept", Files.readString(new File(all, "b.m4a").toPath()));
		assertFalse(new File(all, "c.txt").exists());
	}
}
