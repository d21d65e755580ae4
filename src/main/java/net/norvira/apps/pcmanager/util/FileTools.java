package net.norvira.apps.pcmanager.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.filechooser.FileSystemView;

public class FileTools {
	
	/**
	 * Returns null when the file can't be read.
	 */
	public static Properties loadProperties(File f){
		Properties prop = new Properties();
		try (InputStream is = new FileInputStream(f)){
			prop.load(is);
			return prop;
		} catch (Exception e){
			return null;
		}
	}
	
	public static boolean saveProperties(Properties prop, File f){
		try (OutputStream output = new FileOutputStream(f)){
			prop.store(output, null);
			return true;
		} catch (Exception e){
			return false;
		}
	}
	
	public static void copyFile(File source, File dest) throws IOException {
		Files.copy(source.toPath(), dest.toPath());
	}
	
	public static File[] getDrives(){
		return File.listRoots();
	}
	
	/**
	 * The system's description of the drive, such as "CD Drive", or "" where the system gives none.
	 */
	public static String getDriveType(File drive){
		String type = FileSystemView.getFileSystemView().getSystemTypeDescription(drive);
		if (type == null){
			return "";
		}
		return type;
	}

}
