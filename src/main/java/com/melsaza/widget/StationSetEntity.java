package com.melsaza.widget;

/**
 * One shortcut of the station home's grid (HeaderStationSetView): its label and icon.
 */
public class StationSetEntity {

    private String name;
    private int imageRes;

    public StationSetEntity(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }

    public String getName() {
        return name;
    }

    public int getImageRes() {
        return imageRes;
    }
}
