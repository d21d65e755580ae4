/*
 * Drives the local mouse and keyboard through java.awt.Robot and handles timing, so scripted input
 * can be spaced out or scheduled. Each input method builds its own Robot and the class has no
 * fields, so calls share no state. Failures come back as false, null or -1 rather than as
 * exceptions, except in paste, which returns nothing. getTimestamp yields epoch milliseconds that
 * waitUntil can sleep toward.
 */
package net.norvira.apps.pcmanager.mouseandkeyboard;

import java.awt.AWTException;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.PointerInfo;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MouseAndKeyboardTools {
	
	public MouseAndKeyboardTools(){
		
	}
	
	/**
	 * Returns false if the sleep is interrupted or if delay is negative, which Thread.sleep
	 * rejects.
	 */
	public boolean pause(long delay){
		try{
			Thread.sleep(delay);
			return true;
		}catch (Exception e){
			return false;
		}
	}
	
	/**
	 * Delay is how long the key stays down; zero or less releases it at once. An interrupted hold
	 * is swallowed, so the key is still released.
	 */
	public boolean sendKey(int keyCode, long delay){
		try {
			Robot robot = new Robot();
			robot.keyPress(keyCode);
			if (delay > 0){
				try {
					Thread.sleep(delay);
				}catch (Exception e){
					
				}
			}
			robot.keyRelease(keyCode);
			return true;
		} catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean moveMouse(int x, int y){
		try {
			Robot bot = new Robot();
			bot.mouseMove(x, y);
			return true;
		} catch (AWTException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Moves before sleeping, so a failed sleep returns false with the pointer already moved.
	 */
	public boolean hoverCursor(int x, int y, long delay){
		try {
			Robot bot = new Robot();
			bot.mouseMove(x, y);
			Thread.sleep(delay);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * The release runs even if the hold is interrupted, so the button is not left down; rightClick
	 * works the same way with BUTTON3.
	 */
	public boolean leftClick(long delay){
		Robot robot = null;
		try {
			robot = new Robot();
			int buttonMask = InputEvent.BUTTON1_DOWN_MASK;
			robot.mousePress(buttonMask);
			if (delay > 0){
				try {
					Thread.sleep(delay);
				}catch (Exception e){
					
				}
			}
			robot.mouseRelease(buttonMask);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public boolean rightClick(long delay){
		Robot robot = null;
		try {
			robot = new Robot();
			int buttonMask = InputEvent.BUTTON3_DOWN_MASK;
			robot.mousePress(buttonMask);
			if (delay > 0){
				try {
					Thread.sleep(delay);
				}catch (Exception e){
					
				}
			}
			robot.mouseRelease(buttonMask);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public int[] getPosition(){
		try {
		    PointerInfo pointerInfo = MouseInfo.getPointerInfo();
		    Point location = pointerInfo.getLocation();
		    int x = (int) location.getX();
		    int y = (int) location.getY();
		    return new int[] {x, y};
		}catch (Exception e){
			return null;
		}
	}
	
	/**
	 * Delay is in seconds and is widened to long before multiplying, so 3 gives 3000 ms. An
	 * interrupted wait returns null without reading the pointer.
	 */
	public int[] getPosition(int delay){
		System.out.println("Waiting " + delay + " seconds then printing mouse position...");
		try {
			Thread.sleep(delay*1000L);
		} catch (InterruptedException e1) {
			System.out.println("Wait was interrupted...");
			return null;
		}
		try {
		    PointerInfo pointerInfo = MouseInfo.getPointerInfo();
		    Point location = pointerInfo.getLocation();
		    int x = (int) location.getX();
		    int y = (int) location.getY();
		    return new int[] {x, y};
		}catch (Exception e){
			return null;
		}
	}
	
	/**
	 * Takes epoch milliseconds. A target 5000 ms ahead sleeps 5000 ms and returns true, while one
	 * already reached, such as a -1 from getTimestamp, returns false at once.
	 */
	public boolean waitUntil(long timestamp){
		long currentTime = System.currentTimeMillis();
		long millis = timestamp - currentTime;
		if (millis <=0 ){
			return false;
		}
		try {
			Thread.sleep(millis);
			return true;
		} catch (InterruptedException e){
			e.printStackTrace();
			return false;
		}
	}
	
	public long getTimestamp(String text){
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS");
			Date parsedDate = dateFormat.parse(text);
			return parsedDate.getTime();
		}catch (Exception e){
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * The clipboard is filled before Ctrl+V is sent so the paste picks up this text. Clipboard
	 * errors are outside the try and reach the caller.
	 */
	public void paste(String text){
		StringSelection stringSelection = new StringSelection (text);
		Clipboard clpbrd = Toolkit.getDefaultToolkit ().getSystemClipboard ();
		clpbrd.setContents (stringSelection, stringSelection);
		try {
			Robot robot = new Robot();
			robot.keyPress(KeyEvent.VK_CONTROL);
			robot.keyPress(KeyEvent.VK_V);
			pause(5);
			robot.keyRelease(KeyEvent.VK_V);
			robot.keyRelease(KeyEvent.VK_CONTROL);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
}
