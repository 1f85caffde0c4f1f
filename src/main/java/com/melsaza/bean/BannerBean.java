package com.melsaza.bean;

/**
 * A home banner: image URL and the page a tap opens.
 */
public class BannerBean {

    private String img;
    private String link;

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
