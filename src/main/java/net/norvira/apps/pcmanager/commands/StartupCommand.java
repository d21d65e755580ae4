/*
 * Picks one of two modes by argument count. With no arguments it launches the program named by
 * each entry in startup.properties. A single 'manage' argument, in any case, opens a
 * StartupManager window on that same file. Anything else prints an error.
 */
package net.norvira.apps.pcmanager.commands;

import java.io.File;
import java.util.LinkedList;
import java.util.Properties;

import net.norvira.apps.pcmanager.commands.objects.StartupManager;
import net.norvira.apps.pcmanager.main.PCManager;
import net.norvira.apps.pcmanager.main.Startup;
import net.norvira.apps.pcmanager.util.FileTools;

public class StartupCommand extends Command {

	public StartupCommand(int id, String name) {
		super(id, name);
	}
	
	@Override
	public void execute(LinkedList<String> args){
		if (args.size() > 0){
			if (args.size() == 1){
				if (args.getFirst().equalsIgnoreCase("manage")){
					runManager();
				} else {
					PCManager.printLine("Unknown args.");
				}
			} else {
				PCManager.printLine("Unknown args.");
			}
		} else {
			runStartup();
		}
	}
	
	/**
	 * Starts the program named by each entry of startup.properties in the working directory, the
	 * file that runManager edits.
	 */
	public void runStartup(){
		Properties prop = FileTools.loadProperties(new File("startup.properties"));
		if (prop != null){
			// Only the values name programs; keys serve just to iterate, in the unordered order of
			// the key set, and a null Process reports a failure without stopping the loop.
			for (String key : prop.stringPropertyNames()){
				Process p = Startup.launch(prop.getProperty(key));
				if (p == null){
					PCManager.printLine("Failed to start program.");
				}
			}
		}
	}
	
	public void runManager(){
		File f = new File("startup.properties");
		PCManager.debug("File location: " + f);
		// The StartupManager constructor builds and shows the window here on the calling thread,
		// before the new thread is started.
		StartupManager sm = new StartupManager(f);
		Thread t = new Thread(sm);
		t.start();
	}

}
