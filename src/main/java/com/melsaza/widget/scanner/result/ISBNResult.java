/*
 * Serializable holder that copies the ISBN string out of a ZXing ISBNParsedResult at construction
 * and keeps no reference to the parsed object.
 */
package com.melsaza.widget.scanner.result;

import com.google.zxing.client.result.ISBNParsedResult;

public class ISBNResult extends Result {

    private final String isbn;

    public ISBNResult(ISBNParsedResult isbnParsedResult) {
        isbn = isbnParsedResult.getISBN();
    }

    public String getISBN() {
        return isbn;
    }
}
