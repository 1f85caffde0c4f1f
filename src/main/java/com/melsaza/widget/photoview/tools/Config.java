/*
 * Holds one process-wide save path, starting as "/temp", that any caller can replace.
 */
package com.melsaza.widget.photoview.tools;

public class Config {
	static String savePathString="/temp";
	public static void setSavePath(String path){
		savePathString=path;
	}
	public static String getSavePath(){
		return savePathString;
	}
}
