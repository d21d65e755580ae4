/*
 * Copies every .mp3 and .m4a file found under the source directories into one destination
 * directory on its own thread. run gathers files through listFiles, which walks each source
 * recursively and drops name duplicates. It then copies each file whose name is not yet in the
 * destination. halt stops the loop between copies.
 */
package net.norvira.apps.pcmanager.music;

import java.io.File;
import java.util.LinkedList;

import net.norvira.apps.pcmanager.main.PCManager;
import net.norvira.apps.pcmanager.util.FileTools;

public class MusicSorter extends Thread {
	
	/**
	 * Volatile so a halt() call from another thread is seen. It is checked before each file, so a
	 * copy in progress still finishes.
	 */
	private volatile boolean halt = false;
	
	//CHANGE THESE AS NEEDED
	private String[] sources = {"E:/My Songs/"}; //Source directories to scan recursively [Directories inside directories]
	//! ALL DIRECTORIES INSIDE DIRECTORIES WILL BE SCANNED, SO IF ONE ISNT EXPECTED NOT TO BE SCANNED THEN FIX ALL OTHER SOURCES DIR's
	private String destination = "E:/My Songs/All Music/"; //The destination to copy files to
	
	
	/**
	 * Matched with a case-sensitive endsWith, so SONG.MP3 is not picked up.
	 */
	private String[] extentions = {
			//AUDIO
			".mp3",
			".m4a",
	};
	
	public MusicSorter(){
		PCManager.printLine("New MusicSorter instance created.");
	}
	
	public void halt(){
		this.halt = true;
	}
	
	@Override
	public void run(){
		//Collect the matching files from the sources
		PCManager.printLine("Starting MusicList count...");
		LinkedList<File> musicList = listFiles();
		PCManager.printLine("Finished count.");
		if (musicList != null){
			if (musicList.size() > 0){
				PCManager.printLine("MusicList contains " + musicList.size() + " files.");
				int count = 0;
				for (File f : musicList){
					if (halt){
						break;
					}
					// The target is chosen by name alone, and an existing file is skipped rather
					// than overwritten; count covers only new copies.
					File ex = new File(this.destination + f.getName());
					if (!ex.exists()){
						try {
							FileTools.copyFile(f, ex);
							count++;
						} catch (Exception e) {
							PCManager.printLine("Exception while copying file to destination.");
						}
					}
				}
				PCManager.printLine("MusicList items copied: " + count + " of " + musicList.size());
				PCManager.printLine("MusicList copied to destination: '" + this.destination + "'");
			}else{
				PCManager.printLine("MusicList was empty.");
			}
		}else{
			PCManager.printLine("MusicList was null.");
		}
	}
	
	private LinkedList<File> listFiles(){
		LinkedList<File> files = new LinkedList<File>();
		// Missing or non-directory sources are skipped; duplicates are removed within each source
		// only.
		for (String source : this.sources){
			File src = new File(source);
			if (src.exists() && src.isDirectory()){
				LinkedList<File> fls = grabDirectoryContents(src);
				fls = removeDuplicates(fls);
				for (File f : fls){
					files.add(f);
				}
			}
		}
		return files;
	}
	
	private LinkedList<File> grabDirectoryContents(File dir){
		LinkedList<File> fls = new LinkedList<File>();
		if (dir.isDirectory()){
			File[] contents = dir.listFiles();
			if (contents == null){
				return fls;
			}
			for (File f : contents){
				boolean valid = false;
				for (String ext : extentions){
					if (f.getName().endsWith(ext)){
						valid = true;
					}
				}
				if (valid){
					// Matching files whose absolute path contains the destination text are left
					// out, so copied files are not collected again.
					if (!f.getAbsolutePath().contains(destination)){
						fls.add(f);
					}
				}else{
					if (f.isDirectory()){
						LinkedList<File> files = grabDirectoryContents(f);
						files = removeDuplicates(files);
						for (File fl : files){
							fls.add(fl);
						}
					}
				}
			}
			return fls;
		}else{
			return new LinkedList<File>();
		}
	}
	
	/**
	 * Keeps the first file for each name in encounter order, e.g. a/x.mp3, b/x.mp3, b/y.mp3 leaves
	 * a/x.mp3 and b/y.mp3.
	 */
	private LinkedList<File> removeDuplicates(LinkedList<File> pre){
		LinkedList<File> post = new LinkedList<File>();
		LinkedList<String> added = new LinkedList<String>();
		for (File f : pre){
			if (!added.contains(f.getName())){
				post.add(f);
				added.add(f.getName());
			}
		}
		return post;
	}
	
}
