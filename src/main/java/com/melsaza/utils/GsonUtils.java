package com.melsaza.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obs.services.ObsClient;

/**
 * One shared Gson, so that what it writes it reads back the same way. A photo upload's result
 * (PutObjectResult, an ObsFSFolder) carries the OBS client itself: that is no data, and is left out.
 */
public class GsonUtils {

    private static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            return field.getDeclaredClass() == ObsClient.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }).create();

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
