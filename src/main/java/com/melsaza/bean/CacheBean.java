/*
 * Row persisted through LitePal, holding cache tag, content and time strings.
 */
package com.melsaza.bean;

import org.litepal.crud.LitePalSupport;

public class CacheBean extends LitePalSupport {
    public String cacheTag;
    public String cacheContent;
    public String cacheTime;
}
