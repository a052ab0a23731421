/*
 * Retained fragment that receives permission results, sorts each permission by its outcome and
 * forwards the lists to the PermissionCallback registered under the request code. The callback is
 * taken out of PermissionCallbackRegistry, so each request code is handled at most once.
 */
package com.lorvono.master.newbase;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class KPermissionFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        final List<String> neverAskedPermissions = new ArrayList<>();
        final List<String> deniedPermissions = new ArrayList<>();
        final List<String> grantedPermissions = new ArrayList<>();

        int permissionsIndex = 0;
        for (String permission : permissions) {
            // A denial where the system would still show a rationale counts as denied; one where
            // it would not counts as never asked.
            if (grantResults[permissionsIndex++] == PackageManager.PERMISSION_DENIED) {
                if (shouldShowRequestPermissionRationale(permission)) {
                    deniedPermissions.add(permission);
                } else {
                    neverAskedPermissions.add(permission);
                }
            } else if (grantResults[permissionsIndex - 1] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(permission);
            }
        }

        final PermissionCallback callback = PermissionCallbackRegistry.INSTANCE.takeCallback(requestCode);
        if (callback != null) {
            if (!neverAskedPermissions.isEmpty()) {
                callback.getOnPermissionsNeverAsked().invoke(neverAskedPermissions);
            }
            if (!deniedPermissions.isEmpty()) {
                callback.getOnPermissionsDenied().invoke(deniedPermissions);
            }
            // Fires only when nothing was denied, including when the permissions array is empty;
            // both denial handlers may fire for one request.
            if (neverAskedPermissions.isEmpty() && deniedPermissions.isEmpty()) {
                callback.getOnAllPermissionsGranted().invoke();
            }
        }
    }
}
