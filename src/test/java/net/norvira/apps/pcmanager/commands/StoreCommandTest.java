/*
 * Runs the store command through Prompt: it writes typed lines or a file's lines under an offset,
 * reads them back with the same offset, copies the last read to the clipboard and deletes the
 * store file at textStore/<name>.store.
 */
package net.norvira.apps.pcmanager.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import net.norvira.apps.pcmanager.Prompt;

public class StoreCommandTest {

	@Test
	public void writesReadsCopiesAndDeletesAnEncryptedStore() throws Exception {
		File store = new File("textStore/notes.store");
		// "done" ends the typed lines and -20 is the offset; "x" at the read's offset prompt is
		// refused and asked for again.
		String out = Prompt.type("store write notes", "I like pie", "second line", "done", "-20",
				"store read notes", "x", "-20", "store copylast", "exit");
		assertTrue(out.contains("Saved successfully to"));
		// The saved file must not hold the plain words.
		assertFalse(Files.readString(store.toPath()).contains("like"));
		assertTrue(out.contains("That was not a number.\nEnter cypher offset: \n"
				+ "######  Store contents  ######\nI like pie\nsecond line\n"));
		assertTrue(out.contains("Data copied to clipboard."));
		assertEquals("I like pie\nsecond line\n",
				Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		// A fresh run has read nothing, so copylast has no data, and "store" alone needs args.
		out = Prompt.type("store delete notes", "store read notes", "store copylast", "store");
		assertFalse(store.exists());
		assertTrue(out.contains("File deleted.\nStore not found.\nNo data to copy.\nArgs required.\n"));
	}

	@Test
	public void writeFileStoresTheLinesOfTheNamedFile() throws Exception {
		Files.writeString(new File("source.txt").toPath(), "first\nsecond\n");
		String out = Prompt.type("store write file source.txt", "7", "store read source.txt", "7",
				"store write file missing.txt");
		assertTrue(out.contains("Store contents  ######\nfirst\nsecond\n#####"));
		assertTrue(out.contains("Failed to read file."));
		// A failed read leaves no store behind.
		assertFalse(new File("textStore/missing.txt.store").exists());
	}
}
