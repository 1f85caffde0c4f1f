/*
 * Logging contract with verbose, debug, info, warning and error levels, each taking a tag and a
 * message with an optional Throwable and returning an int, in the same shape as android.util.Log.
 */
package com.melsaza.widget.photoview.log;

public interface Logger {
	public int v(String tag, String msg);

	public int v(String tag, String msg, Throwable tr);

	public int d(String tag, String msg);

	public int d(String tag, String msg, Throwable tr);

	public int i(String tag, String msg);

	public int i(String tag, String msg, Throwable tr);

	public int w(String tag, String msg);

	public int w(String tag, String msg, Throwable tr);

	public int e(String tag, String msg);

	public int e(String tag, String msg, Throwable tr);
}
