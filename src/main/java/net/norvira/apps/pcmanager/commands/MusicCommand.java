/*
 * Ignores its arguments, prints a start message and calls MusicSorter.run directly, so execute
 * returns only after that call returns.
 */
package net.norvira.apps.pcmanager.commands;

import java.util.LinkedList;

import net.norvira.apps.pcmanager.main.PCManager;
import net.norvira.apps.pcmanager.music.MusicSorter;

public class MusicCommand extends Command {

	public MusicCommand(int id, String name) {
		super(id, name);
	}
	
	@Override
	public void execute(LinkedList<String> args){
		PCManager.printLine("Starting music sorter...");
		MusicSorter ms = new MusicSorter();
		ms.run();
	}

}
