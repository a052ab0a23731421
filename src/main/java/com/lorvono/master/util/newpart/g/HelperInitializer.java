/*
 * Initializer for CacheDatabase's lazy helper. When invoked, it builds a CacheInfoHelper on the
 * application context, which opens or creates its database right away.
 */
package com.lorvono.master.util.newpart.g;

import android.content.Context;

import com.lorvono.master.BaseApplication;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HelperInitializer extends Lambda<CacheInfoHelper> implements Function0<CacheInfoHelper> {
    public static final HelperInitializer instance = new HelperInitializer();

    @Override
    public final CacheInfoHelper invoke() {
        Context context = BaseApplication.getAppContext();
        return new CacheInfoHelper(context);
    }

    HelperInitializer() {
        super(0);
    }
}
