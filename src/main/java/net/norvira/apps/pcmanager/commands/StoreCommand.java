/*
 * Keeps text in files named <name>.store inside a textStore folder under the working directory,
 * read and written through TextStore with an offset the user types. The first argument picks the
 * action. 'copylast' copies the last read store to the system clipboard, while 'read', 'write' and
 * 'delete' take a store name. 'write file <path>' fills a store from a text file. Writes gather
 * the lines first, then ask for the offset, then save. Reads ask for the offset before loading and
 * remember the result in lastData.
 */
package net.norvira.apps.pcmanager.commands;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.LinkedList;

import net.norvira.apps.pcmanager.main.PCManager;
import net.norvira.apps.pcmanager.storage.TextStore;

public class StoreCommand extends Command {
	
	private String path = null;
	/**
	 * Lines of the most recent successful read; null until then, and only read sets it, so
	 * copylast before any read has nothing to copy.
	 */
	private LinkedList<String> lastData = null;

	public StoreCommand(int id, String name) {
		super(id, name);
		File f = new File("");
		// An empty-path File made absolute gives the working directory, so stores land in <working
		// dir>/textStore/, and the trailing slash lets store names be appended directly.
		path = f.getAbsolutePath() + "/textStore/";
		f = new File(path);
		PCManager.printLine("Path: " + f.getAbsolutePath());
		try {
			// mkdir returns false rather than throwing when the folder already exists, so later
			// runs go on as normal.
			f.mkdir();
		} catch (Exception e){
			
		}
	}
	
	@Override
	public void execute(LinkedList<String> args){
		if (args.size() > 0){
			if (args.size() == 1){
				if (args.getFirst().equalsIgnoreCase("copylast")){
					String toCopy = "";
					if (lastData != null){
						for (String line : lastData){
							// Each line gets a trailing newline, so stored lines "a" and "b" copy
							// as "a\nb\n".
							toCopy = toCopy + line + "\n";
						}
						StringSelection stringSelection = new StringSelection(toCopy);
						Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
						clpbrd.setContents(stringSelection, null);
						PCManager.printLine("Data copied to clipboard.");
					} else {
						PCManager.printLine("No data to copy.");
					}
				} else {
					PCManager.printLine("Unknown args.");
				}
			} else if (args.size() == 2){
				if (args.getFirst().equalsIgnoreCase("read")){
					// For args ["read","notes"] this opens textStore/notes.store under the working
					// directory.
					File f = new File(path + args.getLast() + ".store");
					if (f.exists()){
						int offset = -1;
						// -1 means no offset yet, so a non-number or a typed -1 asks again; 'exit'
						// leaves without reading.
						while (offset == -1){
							PCManager.printLine("Enter cypher offset: ");
							String ofs = PCManager.read();
							if (ofs.equalsIgnoreCase("exit")){
								return;
							} else {
								try {
									offset = Integer.parseInt(ofs);
								} catch (Exception e){
									PCManager.printLine("That was not a number.");
								}
							}
						}
						TextStore textStore = new TextStore(f, offset);
						LinkedList<String> data = textStore.load();
						// A null result leaves lastData as it was, so copylast still copies the
						// earlier read.
						if (data != null){
							lastData = data;
							PCManager.printLine("######  Store contents  ######");
							for (String line : data){
								PCManager.printLine(line);
							}
							PCManager.printLine("#####  End of store contents  #####");
						} else {
							PCManager.printLine("Data of store was null.");
						}
					} else {
						PCManager.printLine("Store not found.");
					}
				} else if (args.getFirst().equalsIgnoreCase("write")){
					File f = new File(path + args.getLast() + ".store");
					// Wait for data.... -----------------
					boolean done = false;
					LinkedList<String> data = new LinkedList<String>();
					PCManager.printLine("Data entry mode, enter data then type 'done' to finish or 'exit' to cancel:");
					// Lines are collected until 'done' or 'exit' in any case, so neither word can
					// be stored as a line on its own; 'exit' discards everything typed.
					while (!done){
						String line = PCManager.read();
						if (line.equalsIgnoreCase("exit")){
							return;
						} else if (line.equalsIgnoreCase("done")){
							done = true;
						} else {
							data.add(line);
						}
					}
					// User has now entered data ---------
					int offset = -1;
					while (offset == -1){
						PCManager.printLine("Enter cypher offset: ");
						String ofs = PCManager.read();
						if (ofs.equalsIgnoreCase("exit")){
							return;
						} else {
							try {
								offset = Integer.parseInt(ofs);
							} catch (Exception e){
								PCManager.printLine("That was not a number.");
							}
						}
					}
					// Creating textStore object ---------
					TextStore textStore = new TextStore(f, offset);
					// Saving to store -------------------
					boolean wrote = textStore.save(data);
					if (wrote){
						PCManager.printLine("Saved successfully to '" + f + "'");
					} else {
						PCManager.printLine("Failed to save to store.");
					}
				} else if (args.getFirst().equalsIgnoreCase("delete")){
					File f = new File(path + args.getLast() + ".store");
					if (f.exists()){
						boolean deleted = false;
						try {
							deleted = f.delete();
						} catch (Exception e){
							
						}
						if (deleted){
							PCManager.printLine("File deleted.");
						} else {
							PCManager.printLine("Failed to delete file.");
						}
					} else {
						// A missing store gives the same message as a failed delete.
						PCManager.printLine("Failed to delete file.");
					}
				} else {
					PCManager.printLine("Unknown args.");
				}
			} else if (args.size() == 3){
				if (args.getFirst().equalsIgnoreCase("write")){
					if (args.get(1).equalsIgnoreCase("file")){
						// The last argument names both ends: for ["write","file","notes.txt"] the
						// source is notes.txt relative to the working directory and the store is
						// textStore/notes.txt.store.
						File f = new File(path + args.getLast() + ".store");
						File source = new File(args.getLast());
						// Wait for data.... -----------------
						boolean done = false;
						LinkedList<String> data = new LinkedList<String>();
						PCManager.printLine("Reading file...");
						// The reader is closed by try-with-resources even on failure, and any read
						// error ends the command before an offset is asked for.
						try (BufferedReader rd = new BufferedReader(new FileReader(source))){
							while (!done){
								String line = rd.readLine();
								if (line == null){
									done = true;
								} else {
									data.add(line);
								}
							}
						} catch (Exception e){
							PCManager.printLine("Failed to read file.");
							return;
						}
						int offset = -1;
						while (offset == -1){
							PCManager.printLine("Enter cypher offset: ");
							String ofs = PCManager.read();
							if (ofs.equalsIgnoreCase("exit")){
								return;
							} else {
								try {
									offset = Integer.parseInt(ofs);
								} catch (Exception e){
									PCManager.printLine("That was not a number.");
								}
							}
						}
						// Creating textStore object ---------
						TextStore textStore = new TextStore(f, offset);
						// Saving to store -------------------
						boolean wrote = textStore.save(data);
						if (wrote){
							PCManager.printLine("Saved successfully to '" + f + "'");
						} else {
							PCManager.printLine("Failed to save to store.");
						}
					} else {
						PCManager.printLine("Unknown args.");
					}
				} else {
					PCManager.printLine("Unknown args.");
				}
			} else {
				PCManager.printLine("Unknown args.");
			}
		} else {
			PCManager.printLine("Args required.");
		}
	}

}
