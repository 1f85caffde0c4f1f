/*
 * Pixel bounds of one navigator title, for both its full box and the box of its content; public
 * fields with no logic.
 */
package com.melsaza.widget.indicator.buildins.commonnavigator.model;

/**
 * 一个标题在导航栏中的位置：整个标题的边界和其中文字内容的边界（像素）。
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;
}
