package com.lorvono.master.util;

/**
 * description: 存放Gson
 */
public class GsonHolder {

    private static d.e.a.f_2 gson;

    /**
     * Built on the first call and reused afterwards, with no locking.
     */
    public static d.e.a.f_2 getGson() {
        if (gson == null) {
            gson = new d.e.a.f_2();
        }
        return gson;
    }
}
