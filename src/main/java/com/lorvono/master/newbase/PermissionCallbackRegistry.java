/*
 * Process-wide map from request code to PermissionCallback, reached through INSTANCE.
 */
package com.lorvono.master.newbase;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class PermissionCallbackRegistry {

    public static final PermissionCallbackRegistry INSTANCE = new PermissionCallbackRegistry();
    @NotNull
    private static final AtomicInteger requestCodeCounter = new AtomicInteger(255);

    @NotNull
    private static final Map<Integer, PermissionCallback> callbacks = new LinkedHashMap<>();

    private PermissionCallbackRegistry() {
    }

    /**
     * Removes and returns the callback, so a second call with the same code, or any unknown code,
     * gives null and KPermissionFragment then does nothing.
     */
    public final PermissionCallback takeCallback(int requestCode) {
        PermissionCallback permissionCallback = callbacks.get(requestCode);
        callbacks.remove(requestCode);

        return permissionCallback;
    }

}
