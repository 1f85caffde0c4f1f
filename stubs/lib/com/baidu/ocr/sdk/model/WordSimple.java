// Stand-in for the Baidu OCR Android SDK's WordSimple (the OCR service can't be had): one
// recognised text, read by Gson from "words".
package com.baidu.ocr.sdk.model;

public class WordSimple {

    private String words;

    public String getWords() {
        return words;
    }

    @Override
    public String toString() {
        return words;
    }
}
