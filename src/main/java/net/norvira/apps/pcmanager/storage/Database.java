package net.norvira.apps.pcmanager.storage;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * A SQLite database in one file.
 */
public class Database {
	
	private File file = null;
	private Connection connection = null;
	
	public Database(File file){
		this.file = file;
	}
	
	/**
	 * Makes the empty database file and any missing parent folders. SQLite takes an empty file as
	 * an empty database.
	 */
	public boolean create(){
		try {
			File parent = file.getAbsoluteFile().getParentFile();
			parent.mkdirs();
			return file.createNewFile();
		} catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	public void connect() throws SQLException {
		connection = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath());
	}
	
	public void disconnect() throws SQLException {
		if (connection != null){
			connection.close();
			connection = null;
		}
	}

}
