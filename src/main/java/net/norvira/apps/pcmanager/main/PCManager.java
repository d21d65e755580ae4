/*
 * Runs the interactive console. run opens the database file, creating it first if absent, as a
 * check, prints the version, then reads lines until "exit" or end of input. Each line is resolved
 * through CommandManager and the result is executed. The static helpers for printing, reading and
 * debug output are shared with the other classes.
 */
package net.norvira.apps.pcmanager.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.LinkedList;

import net.norvira.apps.pcmanager.commands.Command;
import net.norvira.apps.pcmanager.storage.Database;

public class PCManager {
	
	private CommandManager cm = null;
	private boolean exit = false;
	private final double version = 1.0;
	/**
	 * Compile-time switch; while it is false, debug() prints nothing.
	 */
	public static final boolean debug = false;
	
	public PCManager() {
		this.cm = new CommandManager(this);
	}
	
	public void run() {
		File f = new File("E:/Main Doccuments/Programming/Java/Applications/PCManager/data.db");
		Database db = new Database(f);
		boolean created = false;
		if (!f.exists()) {
			db.create();
			created = true;
		}
		// Connecting and disconnecting at once only checks that the database is reachable;
		// failures are printed and the console starts anyway.
		try {
			db.connect();
			db.disconnect();
		} catch (SQLException e) {
			// An SQLException whose message mentions out of memory is reported as a possible
			// missing file.
			if (e.getMessage().toLowerCase().contains("out of memory")) {
				printLine("File not found? "+e.getMessage());
			} else {
				printLine(e.getMessage());
			}
			e.printStackTrace();
		} catch (Exception e) {
			printLine(e.getMessage());
			e.printStackTrace();
		}
		printLine("PCManager V"+version);
		while (!exit) {
			String line = read();
			/* End of input is treated like "exit". */
			if (line == null || line.equalsIgnoreCase("exit")) {
				exit = true;
				break;
			}
			LinkedList<String> args = CommandManager.formatToArgs(line);
			if (args != null) {
				Command c = cm.interpret(cm.getCommands(), args);
				if (c != null) {
					debug("Executing command: "+c.getName());
					// interpret has already removed any parent command words, so this drops the
					// name of the command that matched, and "steam sort x" leaves ["x"] for
					// execution.
					args.removeFirst();
					cm.execute(c, args);
				} else {
					debug("Returned command was null.");
					printLine("Unknown command.");
				}
			} else {
				printLine("Failed to split input to args.");
			}
		}
	}
	
	public static void printLine(String text) {
		System.out.println(text);
	}
	
	public static void print(String text) {
		System.out.print(text);
	}
	
	/**
	 * Wraps System.in in a new reader on each call, and returns null at end of input or when
	 * reading throws.
	 */
	public static String read() {
		BufferedReader rd = null;
		String input = null;
		try {
			rd = new BufferedReader(new InputStreamReader(System.in));
			input = rd.readLine();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return input;
	}
	
	public static void debug(String line) {
		if (debug) {
			printLine(line);
		}
	}
}
