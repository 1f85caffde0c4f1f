// Stand-in for the Baidu OCR Android SDK's OCRError (the OCR service can't be had).
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
