/*
 * Hands out one default Gson, created on the first call and reused by later calls.
 */
package com.lorvono.master.util;

/**
 * description: 存放Gson
 */
public class GsonHolder {

    private static com.google.gson.Gson gson;

    public static com.google.gson.Gson getGson() {
        if (gson == null) {
            gson = new com.google.gson.Gson();
        }
        return gson;
    }
}
