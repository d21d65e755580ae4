/*
 * Sorts the .url shortcuts in a configured folder into those whose app is installed and those
 * whose app is not, and prints both lists. execute reads the folder from the properties file given
 * at construction and turns each shortcut into a Shortcut through getUrl. It then scans the
 * Program Files/steam/SteamApps folder on every drive not reported as a CD drive for appmanifest
 * files, and getAppId takes each file's ID from its name. A shortcut goes under "Installed" when
 * its ID equals one of those IDs and under "Not installed" otherwise, so it appears under exactly
 * one heading.
 */
package net.norvira.apps.pcmanager.commands.sub;

import java.io.File;
import java.util.LinkedList;
import java.util.Properties;
import java.util.Scanner;

import net.norvira.apps.pcmanager.commands.Command;
import net.norvira.apps.pcmanager.commands.objects.Shortcut;
import net.norvira.apps.pcmanager.main.PCManager;
import net.norvira.apps.pcmanager.util.FileTools;

public class SteamSortCommand extends Command {

	/**
	 * Properties file that is reloaded on every execute call; its shortcut_location key names the
	 * folder that holds the shortcuts.
	 */
	private File propFile = null;
	
	public SteamSortCommand(int id, String name, File propFile) {
		super(id, name);
		this.propFile = propFile;
	}

	@Override
	public void execute(LinkedList<String> args) {
		/* 1. Read shortcuts. */
		LinkedList<Shortcut> shortcuts = new LinkedList<Shortcut>();
		Properties prop = FileTools.loadProperties(propFile);
		// With no properties or no shortcut_location key, the shortcut list stays empty and the
		// run goes on, so only the two headings are printed if a store folder is found.
		if (prop != null && prop.getProperty("shortcut_location") != null) {
			File loc = new File(prop.getProperty("shortcut_location"));
			if (!loc.isDirectory()) {
				PCManager.printLine("Failed to find shortcut location...");
				return;
			}
			for (File f : loc.listFiles()) {
				if (f.getName().endsWith(".url")) {
					String urlId = getUrl(f);
					// The last four characters, the ".url" extension, are cut off to give the
					// display name, so "Game.url" becomes "Game".
					Shortcut sc = new Shortcut(f.getName().substring(0, f.getName().length()-4),urlId);
					shortcuts.add(sc);
				}
			}
		}
		/* 2. Find steam store locations. */
		LinkedList<File> steamLocations = new LinkedList<File>();
		for (File f : FileTools.getDrives()) {
			String type = FileTools.getDriveType(f);
			if (!type.equalsIgnoreCase("CD Drive")) {
				// The drive root's string is joined straight to the relative path, so a root of
				// "C:\" yields "C:\Program Files/steam/SteamApps/".
				File loc = new File(f+"Program Files/steam/SteamApps/");
				if (loc.exists()) {
					steamLocations.add(loc);
				}
			}
		}
		if (steamLocations.size() > 0) {
			/* 3. Find installed apps. */
			LinkedList<File> installedApps = new LinkedList<File>();
			for (File loc : steamLocations) {
				for (File li : loc.listFiles()) {
					if (li.getName().startsWith("appmanifest")) {
						installedApps.add(li);
					}
				}
			}
			LinkedList<String> installedIds = new LinkedList<String>();
			for (File app : installedApps) {
				/* 4. Find installed app data: Name, ID */
				String name = getAppName(app);
				String id = getAppId(app);
				PCManager.debug("Installed app: "+name+" ("+id+")");
				installedIds.add(id);
			}
			/* 5. List the shortcuts by whether their app is installed. */
			PCManager.printLine("Installed:");
			for (Shortcut sc : shortcuts) {
				if (installedIds.contains(sc.getAppId())) {
					PCManager.printLine("\t"+sc.getShortcutName());
				}
			}
			PCManager.printLine("Not installed:");
			for (Shortcut sc : shortcuts) {
				if (!installedIds.contains(sc.getAppId())) {
					PCManager.printLine("\t"+sc.getShortcutName());
				}
			}
		} else {
			PCManager.printLine("Failed to find any steam locations...");
		}
		
		
	}
	
	/**
	 * Returns the value from the last line that mentions installdir, or null when the file is
	 * missing, no such line exists or reading fails. If the Scanner constructor throws, scanner is
	 * still null and the close in finally throws, which the empty catch absorbs.
	 */
	private String getAppName(File f) {
		if (f.exists()) {
			Scanner scanner = null;
			String name = null;
			try {
				scanner = new Scanner(f);
				while (scanner.hasNextLine()) {
					String line = scanner.nextLine();
					if (line.contains("installdir")) {
						/* Extract install dir; the last matching line wins. */
						name = getInstallDir(line);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					scanner.close();
				} catch (Exception e) {
				}
			}
			return name;
		}
		return null;
	}
	
	/**
	 * Collects the characters after the first underscore in the file name up to the next dot, so
	 * "appmanifest_440.acf" gives "440". Returns null when there is no underscore or nothing comes
	 * after it before a dot.
	 */
	private String getAppId(File f) {
		boolean found = false;
		String appid = "";
		for (int i = 0; i < f.getName().length(); i++) {
			String ch = f.getName().substring(i,i+1);
			if (!found) {
				if (ch.equalsIgnoreCase("_")) {
					found = true;
				}
			} else {
				if (!ch.equalsIgnoreCase(".")) {
					appid = appid + ch;
				} else {
					break;
				}
			}
		}
		if (appid.length() > 0) {
			return appid;
		}
		return null;
	}
	
	/**
	 * Returns the text inside the second pair of double quotes and ignores everything outside
	 * quotes. For "installdir"  "MyGame", the first quoted word is skipped, passed flips at its
	 * closing quote, the letters of MyGame are collected, and the fourth quote ends the loop. An
	 * empty or missing second value gives null.
	 */
	public String getInstallDir(String line) {
		boolean passed = false;
		boolean inQuotes = false;
		String dir = "";
		for (int i = 0; i < line.length(); i++) {
			String ch = line.substring(i,i+1);
			PCManager.debug("Extract: "+ch);
			if (ch.equalsIgnoreCase(String.valueOf('"'))) {
				if (inQuotes) {
					if (!passed) {
						passed = true;
						inQuotes = false;
					} else {
						break;
					}
				} else {
					inQuotes = true;
				}
			} else {
				if (inQuotes) {
					if (passed) {
						PCManager.debug("Added.");
						dir = dir + ch;
					}
				}
			}
		}
		if (dir.length() > 0) {
			return dir;
		}
		return null;
	}
	
	/**
	 * Finds the first line that starts with URL=steam and returns it without its first 22
	 * characters. Returns null if no line matches or the file can't be read; a matching line
	 * shorter than 22 characters throws inside the try, so null is returned then too.
	 */
	public static String getUrl(File f) {
		String url = null;
		Scanner scanner = null;
		try {
			scanner = new Scanner(f);
			while (scanner.hasNextLine()) {
				String line = scanner.nextLine();
				if (line.startsWith("URL=steam")) {
					url = line.substring(22, line.length());
					break;
				}
			}
		} catch (Exception e) {
			PCManager.printLine("Error: ");
			e.printStackTrace();
		} finally {
			try {
				scanner.close();
			} catch (Exception e) {
			}
		}
		return url;
	}

}
