/*
 * Holds a shortcut name and an app id, both set in the constructor and exposed only through
 * getters.
 */
package net.norvira.apps.pcmanager.commands.objects;

public class Shortcut {
	
	private String shortcutName = null;
	private String appid = null;
	
	public Shortcut(String shortcutName, String appid){
		this.shortcutName = shortcutName;
		this.appid = appid;
	}
	
	public String getShortcutName(){
		return this.shortcutName;
	}
	
	public String getAppId(){
		return this.appid;
	}

}
