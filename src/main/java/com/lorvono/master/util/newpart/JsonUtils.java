/*
 * Shares one Gson built on the first getGson call through a Kotlin lazy holder whose initializer
 * is GsonInitializer, and offers a quick JSON shape check.
 */
package com.lorvono.master.util.newpart;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class JsonUtils {

    public static final JsonUtils INSTANCE = new JsonUtils();

    private static final Lazy<Gson> gsonLazy =
            LazyKt.lazy(JsonUtils.GsonInitializer.INSTANCE);

    private JsonUtils() {
    }

    private Gson buildGson() {
        // Lenient parsing, null fields written out, indented output, no HTML escaping of
        // characters such as '<', and maps with complex keys written as arrays of key-value pairs.
        return new GsonBuilder().setLenient().serializeNulls().setPrettyPrinting().disableHtmlEscaping().enableComplexMapKeySerialization().create();
    }

    public final Gson getGson() {
        return JsonUtils.gsonLazy.getValue();
    }

    public final boolean isJsonLike(String content) {
        // Compares only the first and last characters without trimming, so " {}" and "{]" are both
        // false; null input throws.
        return (content.startsWith("{") && content.endsWith("}"))
                || (content.startsWith("[") && content.endsWith("]"));
    }

    static final class GsonInitializer extends Lambda<Gson> implements Function0<Gson> {
        public static final JsonUtils.GsonInitializer INSTANCE = new JsonUtils.GsonInitializer();

        GsonInitializer() {
            super(0);
        }

        @Override
        public final Gson invoke() {
            return JsonUtils.INSTANCE.buildGson();
        }
    }
}
