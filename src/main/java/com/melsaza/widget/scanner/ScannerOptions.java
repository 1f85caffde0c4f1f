/*
 * Holds the scanner's look and camera settings, which ScannerView reads. The private constructor
 * means instances come only from Builder, whose setters write straight into one ScannerOptions and
 * return the builder for chaining. build() returns that same instance, so setter calls made after
 * build() still change it.
 */
package com.melsaza.widget.scanner;

import android.graphics.Color;

/**
 * 扫描界面的外观与相机设置，由 Builder 链式设置后 build()。尺寸单位为 dp。
 */
public class ScannerOptions {

    /**
     * 扫描线样式：COLOR_LINE 用角框颜色画一条线，RES_LINE 用图片
     */
    public enum LaserStyle {
        COLOR_LINE, RES_LINE
    }

    /**
     * ScannerView skips sound playback when this is 0.
     */
    private int mediaResId;
    /**
     * The defaults are a moving line, green corners, speed 6 and the colored line style.
     * Zero-valued fields select ScannerView's built-in defaults.
     */
    private boolean scanLineIsMove = true;
    private int frameCornerColor = Color.parseColor("#00AF4D");
    private boolean frameCornerInside;
    /**
     * Read as dp. A value of 0 centers the frame vertically; larger values are clamped so the
     * frame stays inside the view.
     */
    private int frameTopMargin;
    /**
     * A value of 0 for either side means 5/8 of the view's shorter side; sizes larger than the
     * view are clamped to it.
     */
    private int frameWidth;
    private int frameHeight;
    /**
     * Pixels added to the line offset on each redraw; 0 or less keeps the line still in the middle
     * of the frame.
     */
    private int laserMoveSpeed = 6;
    private boolean scanFullScreen;
    /**
     * Defaults to 0, which means no zoom, because only values above 1 are applied.
     */
    private double cameraZoomRatio;
    private LaserStyle laserStyle = LaserStyle.COLOR_LINE;
    /**
     * Used only with RES_LINE; an id of 0 falls back to the colored line.
     */
    private int laserLineResId;
    /**
     * Null draws no tip text below the frame.
     */
    private String tipText;

    private ScannerOptions() {
    }

    public int getMediaResId() {
        return mediaResId;
    }

    public boolean isScanLineIsMove() {
        return scanLineIsMove;
    }

    public int getFrameCornerColor() {
        return frameCornerColor;
    }

    public boolean isFrameCornerInside() {
        return frameCornerInside;
    }

    public int getFrameTopMargin() {
        return frameTopMargin;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getLaserMoveSpeed() {
        return laserMoveSpeed;
    }

    public boolean isScanFullScreen() {
        return scanFullScreen;
    }

    public double getCameraZoomRatio() {
        return cameraZoomRatio;
    }

    public LaserStyle getLaserStyle() {
        return laserStyle;
    }

    public int getLaserLineResId() {
        return laserLineResId;
    }

    public String getTipText() {
        return tipText;
    }

    public static class Builder {
        private ScannerOptions options = new ScannerOptions();

        /**
         * 识别成功时播放的提示音（raw 资源），0 为不播放
         */
        public Builder setMediaResId(int mediaResId) {
            options.mediaResId = mediaResId;
            return this;
        }

        public Builder setScanLineIsMove(boolean scanLineIsMove) {
            options.scanLineIsMove = scanLineIsMove;
            return this;
        }

        public Builder setFrameCornerColor(int frameCornerColor) {
            options.frameCornerColor = frameCornerColor;
            return this;
        }

        /**
         * 角框画在扫描框内（true）还是框外（false）
         */
        public Builder setFrameCornerInside(boolean frameCornerInside) {
            options.frameCornerInside = frameCornerInside;
            return this;
        }

        /**
         * 扫描框与顶部的距离，0 为垂直居中
         */
        public Builder setFrameTopMargin(int frameTopMargin) {
            options.frameTopMargin = frameTopMargin;
            return this;
        }

        /**
         * 扫描框宽高，0 为默认大小
         */
        public Builder setFrameSize(int frameWidth, int frameHeight) {
            options.frameWidth = frameWidth;
            options.frameHeight = frameHeight;
            return this;
        }

        /**
         * 扫描线每帧移动的像素
         */
        public Builder setLaserMoveSpeed(int laserMoveSpeed) {
            options.laserMoveSpeed = laserMoveSpeed;
            return this;
        }

        /**
         * true 识别整个预览画面，false 只识别扫描框内
         */
        public Builder setScanFullScreen(boolean scanFullScreen) {
            options.scanFullScreen = scanFullScreen;
            return this;
        }

        /**
         * 相机变焦倍数，相机不支持变焦或小于等于 1 时不变焦
         */
        public Builder setCameraZoomRatio(double cameraZoomRatio) {
            options.cameraZoomRatio = cameraZoomRatio;
            return this;
        }

        /**
         * Both values are stored together; RES_LINE with id 0 still draws the colored line.
         */
        public Builder setLaserStyle(LaserStyle laserStyle, int laserLineResId) {
            options.laserStyle = laserStyle;
            options.laserLineResId = laserLineResId;
            return this;
        }

        public Builder setTipText(String tipText) {
            options.tipText = tipText;
            return this;
        }

        public ScannerOptions build() {
            return options;
        }
    }
}
