/*
 * Base command type that holds a numeric id, a name and a list of child commands. Its execute does
 * nothing until a subclass overrides it. argsMatches is a standalone test of typed words against a
 * fixed pattern.
 */
package net.norvira.apps.pcmanager.commands;

import java.util.LinkedList;

public class Command {
	
	protected int id = -1;
	protected String name = null;
	protected LinkedList<Command> subCommands = new LinkedList<Command>();
	
	public Command(int id, String name){
		this.id = id;
		this.name = name;
	}
	
	public void execute(LinkedList<String> args){
		
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the subCommands
	 */
	public LinkedList<Command> getSubCommands() {
		return subCommands;
	}
	
	/**
	 * True only when args and criteria are both non-null, non-empty and the same length, and each
	 * word equals its criterion, ignoring case; for example {"copy","last"} matches
	 * ["COPY","last"], while ["copy"] fails on length before any comparison.
	 */
	public static boolean argsMatches(String[] criteria, LinkedList<String> args){
		if (args == null){
			return false;
		} else if (criteria == null){
			return false;
		} else if (args.size() <= 0 || criteria.length <= 0){
			return false;
		} else {
			if (args.size() == criteria.length){
				int argIndex = 0;
				boolean fail = false;
				for (String criterion : criteria){
					if (!args.get(argIndex).equalsIgnoreCase(criterion)){
						fail = true;
						break;
					}
					argIndex++;
				}
				return !fail;
			} else {
				return false;
			}
		}
	}

}
