package com.lorvono.master.util.newpart;

import d.e.a.g_2;

import f.y.d.k;

public final class JsonUtils {

    public static final JsonUtils INSTANCE = new JsonUtils();

    /**
     * Built from GsonInitializer, which calls buildGson, so every configuration choice lives in
     * buildGson.
     */
    private static final f.e_2<d.e.a.f_2> gsonLazy =
            f.f_2.a(JsonUtils.GsonInitializer.INSTANCE);

    private JsonUtils() {
        super();
    }

    private d.e.a.f_2 buildGson() {
        return new g_2().f().e().g().c().d().b();
    }

    public final d.e.a.f_2 getGson() {
        return JsonUtils.gsonLazy.getValue();
    }

    public final boolean isJsonLike(String content) {
        return (f.d0.g_2.x(content, "{", false, 2, null) && f.d0.g_2.k(content, "}", false, 2, null))
                || (f.d0.g_2.x(content, "[", false, 2, null) && f.d0.g_2.k(content, "]", false, 2, null));
    }

    /**
     * Supplier given to gsonLazy when the class loads. Its invoke delegates to buildGson.
     */
    static final class GsonInitializer extends k<d.e.a.f_2> implements f.y.c.a<d.e.a.f_2> {
        public static final JsonUtils.GsonInitializer INSTANCE = new JsonUtils.GsonInitializer();

        GsonInitializer() {
            super(0);
        }

        @Override
        public final d.e.a.f_2 invoke() {
            return JsonUtils.INSTANCE.buildGson();
        }
    }
}
