package com.melsaza.widget.scanner.result;

import java.io.Serializable;

/**
 * 扫描结果基类
 */

class Result implements Serializable {
}
