package net.norvira.apps.pcmanager.storage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedList;

/**
 * A file of text lines, each kept encrypted with a Caesar cypher of the given offset.
 */
public class TextStore {
	
	/**
	 * The cypher shifts the printable ASCII characters, space to '~', around their own range; any
	 * other character is kept as it is, so an encrypted line never holds a line break.
	 */
	private static final char FIRST = ' ';
	private static final int RANGE = '~' - FIRST + 1;
	
	private File file = null;
	private int offset = 0;
	
	public TextStore(File file, int offset){
		this.file = file;
		this.offset = offset;
	}
	
	public boolean save(LinkedList<String> data){
		LinkedList<String> lines = new LinkedList<String>();
		for (String line : data){
			lines.add(encrypt(line, offset));
		}
		try {
			Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
			return true;
		} catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Returns the decrypted lines, or null when the file can't be read.
	 */
	public LinkedList<String> load(){
		LinkedList<String> data = new LinkedList<String>();
		try {
			for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)){
				data.add(decrypt(line, offset));
			}
			return data;
		} catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	public static String encrypt(String text, int offset){
		return shift(text, Math.floorMod(offset, RANGE));
	}
	
	public static String decrypt(String text, int offset){
		return shift(text, RANGE - Math.floorMod(offset, RANGE));
	}
	
	private static String shift(String text, int by){
		StringBuilder out = new StringBuilder();
		for (char ch : text.toCharArray()){
			if (ch >= FIRST && ch < FIRST + RANGE){
				ch = (char) (FIRST + (ch - FIRST + by) % RANGE);
			}
			out.append(ch);
		}
		return out.toString();
	}

}
