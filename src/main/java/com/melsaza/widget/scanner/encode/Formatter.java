package com.melsaza.widget.scanner.encode;

/**
 * The Formatter interface is used for encoding format (thus the name).
 *
 */

interface Formatter {

	/**
	 * Format is where the formatting is required
	 *
	 * @param text In this case the text to be encoded
	 * @return Returns a formatted char sequence
	 */

	 CharSequence format(CharSequence text, int quiet_zone);
}
