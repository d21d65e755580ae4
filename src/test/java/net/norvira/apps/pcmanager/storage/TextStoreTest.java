/*
 * Checks that TextStore's cypher round-trips over awkward offsets and keeps line breaks out.
 */
package net.norvira.apps.pcmanager.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class TextStoreTest {

	@Test
	public void cypherWrapsForAnyOffsetAndNeverMakesALineBreak() {
		String plain = " !09AZaz{|}~\té";
		// 95 is the whole range, so it shifts nothing; floorMod turns -20 into 75 and keeps both
		// integer extremes inside 0 to 94.
		for (int offset : new int[] {16, 95, -20, Integer.MIN_VALUE, Integer.MAX_VALUE}) {
			String cypher = TextStore.encrypt(plain, offset);
			assertEquals(plain, TextStore.decrypt(cypher, offset));
			assertFalse(cypher.contains("\n") || cypher.contains("\r"));
		}
		assertNotEquals(plain, TextStore.encrypt(plain, -20));
	}
}
