// Stand-in for the Baidu OCR Android SDK's OcrRequestParams (the OCR service can't be had): the
// picture of a recognition request.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class OcrRequestParams {

    private File imageFile;

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
