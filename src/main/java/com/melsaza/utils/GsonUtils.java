package com.melsaza.utils;

import com.google.gson.Gson;

/**
 * One shared Gson, so that what it writes it reads back the same way.
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String bean2Json(Object object) {
        return gson.toJson(object);
    }
}
