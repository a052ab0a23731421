/*
 * onDenied receives only the permissions the user refused, never the granted ones.
 */
package com.lorvono.base;

import java.util.List;

/**
 * Answer to BaseActivity#checkAndRequestPermissions.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
