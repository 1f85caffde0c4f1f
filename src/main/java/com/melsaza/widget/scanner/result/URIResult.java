/*
 * Copies a URI and its title from a ZXing URIParsedResult into final fields, so the Serializable
 * result holds only those two strings.
 */
package com.melsaza.widget.scanner.result;

import com.google.zxing.client.result.URIParsedResult;

public class URIResult extends Result {

    private final String uri;
    private final String title;

    public URIResult(URIParsedResult uriParsedResult) {
        uri = uriParsedResult.getURI();
        title = uriParsedResult.getTitle();
    }

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }
}
