/*
 * Copies the text and its language from a ZXing TextParsedResult into final fields, giving a
 * Serializable result through the Result base without keeping the parsed object.
 */
package com.melsaza.widget.scanner.result;

import com.google.zxing.client.result.TextParsedResult;

public class TextResult extends Result {

    private final String text;
    private final String language;

    public TextResult(TextParsedResult textParsedResult) {
        text = textParsedResult.getText();
        language = textParsedResult.getLanguage();
    }

    public String getText() {
        return text;
    }

    public String getLanguage() {
        return language;
    }
}
