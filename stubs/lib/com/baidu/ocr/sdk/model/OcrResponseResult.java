// Stand-in for the Baidu OCR Android SDK's OcrResponseResult (the OCR service can't be had): the
// raw JSON of a recognition reply.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {

    private String jsonRes;

    public String getJsonRes() {
        return jsonRes;
    }
}
