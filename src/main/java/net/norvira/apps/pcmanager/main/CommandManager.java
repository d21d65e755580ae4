/*
 * Keeps the top-level commands and turns a typed line into a command. formatToArgs splits the line
 * into words, interpret walks the command tree by those words, and execute runs the chosen command
 * with what is left of the list.
 */
package net.norvira.apps.pcmanager.main;

import java.util.LinkedList;

import net.norvira.apps.pcmanager.commands.Command;
import net.norvira.apps.pcmanager.commands.MusicCommand;
import net.norvira.apps.pcmanager.commands.StartupCommand;
import net.norvira.apps.pcmanager.commands.SteamCommand;
import net.norvira.apps.pcmanager.commands.StoreCommand;

public final class CommandManager {
	
	private PCManager pcm = null;
	private LinkedList<Command> commands = new LinkedList<Command>();
	
	public CommandManager(PCManager pcm) {
		this.pcm = pcm;
		commands.add(new MusicCommand(1, "music"));
		commands.add(new SteamCommand(2, "steam"));
		commands.add(new StoreCommand(4, "store"));
		commands.add(new StartupCommand(5, "startup"));
	}
	
	/**
	 * Matches the first word against the names in cmds, ignoring case. When the match has
	 * subcommands and more words follow, it drops that word and recurses, so "steam sort" resolves
	 * to the sort subcommand of steam. A word that matches nothing at the current level gives
	 * null, even if a parent matched, and args must hold at least one element.
	 */
	public Command interpret(LinkedList<Command> cmds, LinkedList<String> args) {
		/* Match command pattern to command in commands. */
		Command cmd = null;
		for (Command c : cmds) {
			PCManager.debug("Current command: "+c.getName());
			PCManager.debug("Criteria: "+args.get(0));
			String word = args.get(0);
			if (word.equalsIgnoreCase(c.getName())) {
				PCManager.debug("Matched.");
				if (c.getSubCommands().size() > 0 && args.size() > 1) {
					PCManager.debug("Has sub commands...");
					// args is the caller's list, so this removal also shortens args in run().
					args.removeFirst();
					cmd = interpret(c.getSubCommands(), args);
				} else {
					PCManager.debug("No sub commands.");
					cmd = c;
				}
				break;
			} else {
				PCManager.debug("Didn't match.");
			}
		}
		return cmd;
	}
	
	/**
	 * Splits on single spaces and keeps quoted text as one word without its quotes. Each space or
	 * closing quote adds the current word even when it is empty, and the final word is always
	 * added, so 'music "a b"' gives ["music", "a b", ""] and the result is never empty.
	 */
	public static LinkedList<String> formatToArgs(String text) {
		LinkedList<String> args = new LinkedList<String>();
		boolean inQuotes = false;
		String lastWord = "";
		for (int i = 0; i < text.length(); i++) {
			String ch = text.substring(i, i+1);
			if (inQuotes) {
				if (ch.equalsIgnoreCase("\"")) {
					inQuotes = false;
					args.add(lastWord);
					lastWord = "";
				} else {
					lastWord = lastWord + ch;
				}
			} else {
				/* If current pos. is " */
				if (ch.equalsIgnoreCase("\"")) {
					inQuotes = true;
				} else {
					/* If current pos. is an empty space. */
					if (ch.equalsIgnoreCase(" ")) {
						args.add(lastWord);
						lastWord = "";
					} else {
						/* Add character to last word. */
						lastWord = lastWord + ch;
					}
				}
			}
		}
		if (lastWord != null) {
			args.add(lastWord);
		}
		return args;
	}
	
	/**
	 * Joins the leading args while each one is a substring of pattern, then compares the result to
	 * pattern ignoring case, so ["steam", "sort"] matches "steamsort". An empty arg is contained
	 * in any pattern and adds nothing.
	 */
	public static boolean commandPattern(LinkedList<String> args, String pattern) {
		String matched = "";
		for (String arg : args) {
			if (pattern.contains(arg)) {
				matched = matched + arg;
			} else {
				break;
			}
		}
		if (matched.equalsIgnoreCase(pattern)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true whenever cmd.execute returns normally; an exception from the command passes
	 * through.
	 */
	public boolean execute(Command cmd, LinkedList<String> args) {
		cmd.execute(args);
		return true;
	}

	public LinkedList<Command> getCommands() {
		return commands;
	}

}
