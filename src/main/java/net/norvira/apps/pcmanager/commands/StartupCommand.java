package net.norvira.apps.pcmanager.commands;

import java.io.File;
import java.util.LinkedList;

import net.norvira.apps.pcmanager.commands.objects.StartupManager;
import net.norvira.apps.pcmanager.main.PCManager;

public class StartupCommand extends Command {

	public StartupCommand(int id, String name) {
		super(id, name);
	}
	
	@Override
	public void execute(LinkedList<String> args){
		if (args.size() > 0){
			if (args.size() == 1){
				if (args.getFirst().equalsIgnoreCase("manage")){
					
				} else {
					
				}
			} else {
				
			}
		} else {
			runStartup();
		}
	}
	
	public void runStartup(){
		
	}
	
	public void runManager(){
		File f = new File("");
		// new File("") prints as an empty path, so this names "startup.properties" relative to the
		// working directory.
		f = new File(f + "startup.properties");
		PCManager.debug("File location: " + f);
		StartupManager sm = new StartupManager(f);
		// The window is built and shown inside the constructor; the new thread only calls its run
		// method.
		Thread t = new Thread(sm);
		t.start();
	}

}
