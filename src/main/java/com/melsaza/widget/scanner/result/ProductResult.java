/*
 * Keeps the product ID and its normalized form, taken from a ZXing ProductParsedResult, in final
 * fields set once in the constructor, so the object is Serializable through its Result base and
 * holds no ZXing object.
 */
package com.melsaza.widget.scanner.result;

import com.google.zxing.client.result.ProductParsedResult;

public class ProductResult extends Result {

    private final String productID;
    private final String normalizedProductID;

    public ProductResult(ProductParsedResult productParsedResult) {
        productID = productParsedResult.getProductID();
        normalizedProductID = productParsedResult.getNormalizedProductID();
    }

    public String getProductID() {
        return productID;
    }

    public String getNormalizedProductID() {
        return normalizedProductID;
    }
}
