/*
 * Stores a string in the LitePal database under a tag, together with the time it was saved, and
 * deletes rows by tag.
 */
package com.melsaza.utils;

import com.melsaza.bean.CacheBean;

import java.util.List;

import org.litepal.LitePal;

public class CacheUtile {
    public static void cacheData(String cacheTag, String cacheContent) {
        // Clearing first means this tag keeps only the row saved below.
        clearData(cacheTag);
        CacheBean cacheBean = new CacheBean();
        cacheBean.cacheTag = cacheTag;
        cacheBean.cacheContent = cacheContent;
        String date = DateUtil.getCurrentTimeStr("yyyy年M月d日 HH:mm:ss");
        cacheBean.cacheTime = date;
        cacheBean.save();
    }

    /**
     * Deletes every row with this tag.
     */
    public static void clearData(String cacheTag) {
        List<CacheBean> list = LitePal.where("cacheTag = ?", cacheTag).find(CacheBean.class);
        for (CacheBean bean : list) {
            bean.delete();
        }
    }
}
