/*
 * Runs an interactive Steam sub-mode. execute reads words from PCManager in a loop until 'exit',
 * matching them without regard to case. setprop, getprop and removeprop work on a Properties map
 * loaded once from steam.properties in the constructor, and every change saves the whole map back
 * to that file. 'sort' runs the SteamSortCommand child, which was given the same file, and any
 * unknown word reprints the help.
 */
package net.norvira.apps.pcmanager.commands;

import java.io.File;
import java.util.LinkedList;
import java.util.Properties;

import net.norvira.apps.pcmanager.commands.sub.SteamSortCommand;
import net.norvira.apps.pcmanager.main.PCManager;
import net.norvira.apps.pcmanager.util.FileTools;

public class SteamCommand extends Command {

	/**
	 * Lives for the life of this command; edits change it in memory first and are then written to
	 * propFile.
	 */
	private Properties prop = null;
	private File propFile = null;
	
	public SteamCommand(int id, String name) {
		super(id, name);
		// Must run before the child is built, because SteamSortCommand receives propFile and would
		// otherwise get null.
		initialiseProperties();
		// The sort word later reaches this child as subCommands.getFirst(), so it has to stay
		// first in the list.
		subCommands.add(new SteamSortCommand(3, "sort", propFile));
	}
	
	@Override
	public void execute(LinkedList<String> args){
		PCManager.debug("Steam command ran...");
		PCManager.debug("Entering steam command mode...");
		boolean done = false;
		// The loop ends only through the break on 'exit'.
		while (!done){
			PCManager.printLine("Steam Mode>");
			String in = PCManager.read();
			if (in.equalsIgnoreCase("exit")){
				PCManager.printLine("Leaving steam mode...");
				break;
			} else if (in.equalsIgnoreCase("help")){
				help();
			} else if (in.equalsIgnoreCase("setprop")){
				PCManager.printLine("\tPlease enter property identifier or 'exit' to cancel.");
				PCManager.print("\t");
				String line = PCManager.read();
				if (line.equalsIgnoreCase("exit")){
					// 'exit' at either prompt cancels only this setprop and returns to the Steam
					// Mode prompt, not out of the mode.
					continue;
				} else {
					PCManager.printLine("\tPlease enter property value or 'exit' to cancel.");
					PCManager.print("\t");
					String value = PCManager.read();
					if (value.equalsIgnoreCase("exit")){
						continue;
					} else {
						// The value is stored in memory before saving, so if the save fails,
						// getprop still shows it for the rest of this run.
						prop.put(line, value);
						boolean saved = FileTools.saveProperties(this.prop, this.propFile);
						if (saved){
							PCManager.printLine("Property set.");
						} else {
							PCManager.printLine("Failed to set property.");
						}
					}
				}
			} else if (in.equalsIgnoreCase("getprop")){
				PCManager.printLine("\tPlease enter property identifier or 'exit' to cancel.");
				PCManager.print("\t");
				String line = PCManager.read();
				if (line.equalsIgnoreCase("exit")){
					continue;
				}
				if (prop.containsKey(line)){
					PCManager.printLine("Property '" + line + "' Value: '" + prop.getProperty(line) + "'");
				} else {
					PCManager.printLine("No property with that identifier.");
				}
			} else if (in.equalsIgnoreCase("removeprop")){
				PCManager.printLine("\tPlease enter property identifier or 'exit' to cancel.");
				PCManager.print("\t");
				String line = PCManager.read();
				if (line.equalsIgnoreCase("exit")){
					continue;
				}
				if (prop.containsKey(line)){
					prop.remove(line);
					boolean saved = FileTools.saveProperties(this.prop, this.propFile);
					if (saved){
						PCManager.printLine("Property removed.");
					} else {
						PCManager.printLine("Failed to remove property.");
					}
				} else {
					PCManager.printLine("No property with that identifier.");
				}
			} else if (in.equalsIgnoreCase("sort")){
				// Passes on the arguments this steam command was started with, not the typed word.
				subCommands.getFirst().execute(args);
			} else {
				help();
			}
		}
	}
	
	private void initialiseProperties(){
		File f = new File("steam.properties");
		this.propFile = f;
		if (f.exists()){
			// A missing file gives an empty map instead, so the first setprop starts from nothing.
			this.prop = FileTools.loadProperties(f);
		} else {
			this.prop = new Properties();
		}
	}
	
	private void help(){
		PCManager.printLine("--- Steam Mode Help ---");
		PCManager.printLine("\tHelp - Displays this message");
		PCManager.printLine("\tsort - sorts shortcuts based on if they're installed or not");
		PCManager.printLine("\tsetprop - sets a steam property");
		PCManager.printLine("\tremoveprop - removes a steam property");
		PCManager.printLine("\tgetprop - gets a steam property");
	}

}
