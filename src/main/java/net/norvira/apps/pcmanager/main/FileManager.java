/*
 * Holds a single path field set to null, with no methods that read or change it.
 */
package net.norvira.apps.pcmanager.main;

public class FileManager {
	
	private String mainPath = null;
	
}
