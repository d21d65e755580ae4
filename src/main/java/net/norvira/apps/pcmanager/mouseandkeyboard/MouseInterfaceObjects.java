/*
 * Creates the Swing parts of the mouse window and hands them out as one list for MouseInterface to
 * add. Callers fill commandListModel to show lines in commandList, which sits in a 10 by 10 pixel
 * scroll pane at the origin. getComponents returns the live list.
 */
package net.norvira.apps.pcmanager.mouseandkeyboard;

import java.util.LinkedList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class MouseInterfaceObjects {
	
	private LinkedList<JComponent> components = new LinkedList<JComponent>();
	
	public DefaultListModel<String> commandListModel = new DefaultListModel<String>();
	public final JList<String> commandList = new JList<String>(commandListModel);
	public final JScrollPane commandScroller = new JScrollPane(commandList);
	
	public MouseInterfaceObjects(){
		//Command List
		commandList.setVisibleRowCount(Integer.MAX_VALUE);
		DefaultListCellRenderer renderer = (DefaultListCellRenderer) commandList.getCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.LEFT);
		commandScroller.setBounds(0, 0, 10, 10);
		components.add(commandScroller);
	}
	
	public LinkedList<JComponent> getComponents(){
		return this.components;
	}

}
