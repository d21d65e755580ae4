/*
 * Drives the startup command through Prompt against a startup.properties in the working folder,
 * which each test overwrites first. One test checks that listed programs start and that a missing
 * one fails. The other edits the manager window's text area on the Swing event thread, clicks
 * Save, waits for the confirmation dialog and reads the file back.
 */
package net.norvira.apps.pcmanager.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Properties;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import net.norvira.apps.pcmanager.Prompt;
import net.norvira.apps.pcmanager.commands.objects.StartupManager;

public class StartupCommandTest {

	@Test
	public void startupStartsEachListedProgram() throws Exception {
		File script = Prompt.script("started.txt");
		Files.writeString(new File("startup.properties").toPath(), "writer=" + script + "\nmissing=no-such-program\n");
		String out = Prompt.type("startup", "startup other");
		assertTrue(Prompt.appears("started.txt"));
		// The missing entry's failure message comes straight before the reply to the unknown
		// argument.
		assertTrue(out.contains("Failed to start program.\nUnknown args.\n"));
	}

	@Test
	public void managerEditsAddsAndSavesEntries() throws Exception {
		File file = new File("startup.properties");
		Files.writeString(file.toPath(), "writer=old\nkept=same\n");
		Prompt.type("startup manage");
		StartupManager window = null;
		// Frame.getFrames also lists frames that are no longer shown, so only a showing
		// StartupManager is taken.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof StartupManager && f.isShowing()) {
				window = (StartupManager) f;
			}
		}
		JTextArea area = (JTextArea) find(window, c -> c instanceof JTextArea);
		JButton save = (JButton) find(window, c -> c instanceof JButton && ((JButton) c).getText().equals("Save"));
		assertTrue(area.getText().contains("writer=old"));
		SwingUtilities.invokeAndWait(() -> area.setText(area.getText().replace("writer=old", "writer=new") + "added=program\n"));
		// invokeLater lets this thread go on polling while the click runs, where invokeAndWait
		// would hold it until the click handler returns.
		SwingUtilities.invokeLater(save::doClick);
		// The "Values Saved." dialog shows once the file is written.
		Dialog saved = null;
		// This polls up to 50 times at 100 ms, five seconds in all; if no dialog shows, saved
		// stays null and the test fails at dispose.
		for (int i = 0; i < 50 && saved == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog && w.isShowing() && ((Dialog) w).getTitle().equals("Information")) {
					saved = (Dialog) w;
				}
			}
		}
		saved.dispose();
		window.dispose();
		Properties values = new Properties();
		values.load(new FileReader(file));
		assertEquals("new", values.getProperty("writer"));
		assertEquals("same", values.getProperty("kept"));
		assertEquals("program", values.getProperty("added"));
	}

	private static Component find(Container container, Predicate<Component> wanted) {
		for (Component child : container.getComponents()) {
			// A matching child is returned as it is, or else the search goes depth-first into
			// containers, so the first match in component order wins.
			Component found = wanted.test(child) ? child : child instanceof Container ? find((Container) child, wanted) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
