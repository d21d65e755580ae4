/*
 * Builds the window that shows the command list. init sizes and places the frame, applies the
 * system look and feel and adds the components from MouseInterfaceObjects to a panel with absolute
 * layout. init must run before show, or the frame stays empty.
 */
package net.norvira.apps.pcmanager.mouseandkeyboard;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

public class MouseInterface extends JFrame {
	
	private static final long serialVersionUID = 2797419993936611036L;
		
	private MouseInterfaceObjects mio = null;
	
	public MouseInterface(){
		super("Mouse and Keyboard Interface");
	}
	
	public void init(){
		//Set up JFrame
		setBounds(1240, 720, 10, 10);
		setLocationByPlatform(true);
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e1){
			
		}
		
		mio = new MouseInterfaceObjects();
		
		JPanel pane = new JPanel();
		pane.setLayout(null);
		
		for (JComponent c : mio.getComponents()){
			pane.add(c);
		}
		
		this.add(pane);
	}
	
	@Override
	public void show(){
		super.show();
	}
	
	@Override
	public void hide(){
		super.hide();
	}
	
}
