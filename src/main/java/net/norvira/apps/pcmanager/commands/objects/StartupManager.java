/*
 * Opens a Swing window for editing a properties file as plain text. The constructor loads the
 * file, or creates it empty, and shows its entries as key=value lines in a text area. The Save
 * button parses that text back into the same Properties object and writes it to the file. Load and
 * save problems are reported in message dialogs. Closing the window ends the whole program.
 */
package net.norvira.apps.pcmanager.commands.objects;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.LinkedList;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

public class StartupManager extends JFrame implements Runnable {

	private static final long serialVersionUID = 2547907847463699834L;
	
	private File location = null;
	/**
	 * Each of these is placed on a panel with no layout manager, so each must have bounds set
	 * before the constructor's add loop.
	 */
	private LinkedList<JComponent> components = new LinkedList<JComponent>();
	/**
	 * Shared by loading, display and the Save button; created by ifNotCreate for a new file or by
	 * loadValues for an existing one.
	 */
	private Properties values = null;
	private JTextArea valueArea = new JTextArea();
	private JButton saveButton = new JButton("Save");
	
	public StartupManager(File location){
		super("Startup Manager");
		this.location = location;
		// Sets position (1240,720) and a size that shows the components. setLocationByPlatform,
		// called afterwards, lets the platform choose the position instead.
		setBounds(1240, 720, 420, 380);
		setLocationByPlatform(true);
		// EXIT_ON_CLOSE ends the whole JVM, including the command prompt that opened this window.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e){
			
		}
		// A freshly created file has nothing to load, so loading happens only when the file
		// already existed; a null location skips both and leaves values null.
		boolean madeNew = ifNotCreate();
		if (!madeNew){
			initialiseComponents();
		}
		// One text area of key=value lines, and a Save button that stores them as the values.
		JScrollPane scroller = new JScrollPane(valueArea);
		scroller.setBounds(0, 0, 400, 300);
		components.add(scroller);
		saveButton.setBounds(0, 300, 400, 30);
		// Clearing before loading makes the text area the full content, so a line deleted from the
		// text is gone from the saved file.
		saveButton.addActionListener(e -> {
			values.clear();
			try {
				values.load(new StringReader(valueArea.getText()));
			} catch (Exception ex){
				
			}
			// saveValues refuses an empty map, so clearing every line shows an error and leaves
			// the file as it was.
			saveValues();
		});
		components.add(saveButton);
		updateComponents();
		JPanel pane = new JPanel();
		// Null layout means the components appear only at the bounds set on them above.
		pane.setLayout(null);
		for (JComponent c : components){
			pane.add(c);
		}
		add(pane);
		setVisible(true);
	}
	
	/**
	 * Returns true only when the file was missing, after trying to create it and giving values an
	 * empty map; an existing file or a null location returns false and leaves values untouched.
	 */
	private boolean ifNotCreate(){
		if (location != null){
			if (!location.exists()){
				try {
					location.createNewFile();
				} catch (Exception e){
					
				}
				values = new Properties();
				return true;
			}
			return false;
		} else {
			return false;
		}
	}
	
	private void initialiseComponents(){
		boolean worked = loadValues();
		if (!worked){
			JOptionPane.showMessageDialog(null, "Failed to load values from file.", "Error!", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	private void updateComponents(){
		StringWriter text = new StringWriter();
		try {
			// For values {a=1} store writes a date comment line and then "a=1", so the area shows
			// just "a=1".
			this.values.store(text, null);
		} catch (Exception e){
			
		}
		// store() starts with a date comment line, which is not shown.
		valueArea.setText(text.toString().substring(text.toString().indexOf('\n') + 1));
	}
	
	private boolean saveValues(){
		if (this.values == null){
			JOptionPane.showMessageDialog(null, "Values are null.", "Error!", JOptionPane.ERROR_MESSAGE);
			return false;
		} else {
			if (this.values.isEmpty()){
				JOptionPane.showMessageDialog(null, "No values to save.", "Error!", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			if (this.location == null){
				JOptionPane.showMessageDialog(null, "Location is null.", "Error!", JOptionPane.ERROR_MESSAGE);
				return false;
			} else {
				if (!location.exists()){
					try {
						location.createNewFile();
					} catch (Exception e){
						
					}
				}
				FileOutputStream output = null;
				boolean error = false;
				try {
					// Opening the stream truncates the file, so afterwards it holds exactly the
					// current values.
					output = new FileOutputStream(location);
					this.values.store(output, null);
					JOptionPane.showMessageDialog(null, "Values Saved.", "Information", JOptionPane.INFORMATION_MESSAGE);
				} catch (Exception e){
					error = true;
					e.printStackTrace();
					JOptionPane.showMessageDialog(null, "Error: " + e.getMessage() + " Cause: " + e.getCause(), "Error!", JOptionPane.ERROR_MESSAGE);
				} finally {
					try {
						output.close();
					} catch (Exception e){
						
					}
				}
				return error;
			}
		}
	}
	
	private boolean loadValues(){
		if (this.location == null){
			JOptionPane.showMessageDialog(null, "Location is null.", "Error!", JOptionPane.ERROR_MESSAGE);
			return false;
		} else {
			if (!location.exists()){
				JOptionPane.showMessageDialog(null, "Location doesn't exist.", "Error!", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// Values are only created for new files, so make them here for existing ones
			if (this.values == null){
				this.values = new Properties();
			}
			InputStream is = null;
			boolean error = false;
			try {
				is = new FileInputStream(location);
				// load adds to any entries already in values rather than replacing them.
				this.values.load(is);
			} catch (Exception e){
				error = true;
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, "Error: " + e.getMessage() + " Cause: " + e.getCause(), "Error!", JOptionPane.ERROR_MESSAGE);
			} finally {
				try {
					// is is still null if opening failed; the resulting exception is swallowed
					// here.
					is.close();
				} catch (Exception e){
					
				}
			}
			return !error;
		}
	}

	@Override
	public void run() {
		
	}

}
