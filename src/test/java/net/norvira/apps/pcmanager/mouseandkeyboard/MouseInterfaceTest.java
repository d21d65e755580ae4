/*
 * Checks that MouseInterface, once init has run, is visible after show and hidden after hide, and
 * disposes it even when an assertion fails.
 */
package net.norvira.apps.pcmanager.mouseandkeyboard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MouseInterfaceTest {

	@Test
	public void showAndHideTurnTheWindowOnAndOff() {
		MouseInterface window = new MouseInterface();
		window.init();
		try {
			window.show();
			assertTrue(window.isVisible());
			window.hide();
			assertFalse(window.isVisible());
		} finally {
			window.dispose();
		}
	}
}
