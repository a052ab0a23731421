/*
 * Holds the permissions of one request and the handlers for its outcomes: all granted, denied,
 * never asked and show rationale. KPermissionFragment reads the first three handlers through the
 * getters after sorting the results. Equality, hash code and text form cover all five fields.
 */
package com.lorvono.master.newbase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class PermissionCallback {

    private List<String> permissions;
    private Function0<Unit> onAllPermissionsGranted;
    private Function1<? super List<String>, Unit> onPermissionsDenied;
    private Function1<? super List<String>, Unit> onPermissionsNeverAsked;
    private Function1<? super PermissionRequest, Unit> onShowRationale;

    public PermissionCallback() {
        // Defaults: an empty list, no-op handlers for the three outcomes, and a rationale handler
        // that requests the permissions straight away.
        this(new ArrayList<>(), GrantedAction.INSTANCE, DeniedAction.INSTANCE, NeverAskedAction.INSTANCE,
                RationaleAction.INSTANCE);
    }

    public PermissionCallback(@NotNull List<String> permissions, @NotNull Function0<Unit> onAllPermissionsGranted, @NotNull Function1<? super List<String>, Unit> onPermissionsDenied,
                              @NotNull Function1<? super List<String>, Unit> onPermissionsNeverAsked, @NotNull Function1<? super PermissionRequest, Unit> onShowRationale) {
        this.permissions = permissions;
        this.onAllPermissionsGranted = onAllPermissionsGranted;
        this.onPermissionsDenied = onPermissionsDenied;
        this.onPermissionsNeverAsked = onPermissionsNeverAsked;
        this.onShowRationale = onShowRationale;
    }

    public final Function0<Unit> getOnAllPermissionsGranted() {
        return onAllPermissionsGranted;
    }

    public final Function1<List<String>, Unit> getOnPermissionsDenied() {
        // The raw cast drops the wildcard; the stored function accepts any supertype of
        // List<String>, so invoking it with a List<String> works.
        return (Function1<List<String>, Unit>) (Function1) onPermissionsDenied;
    }

    public final Function1<List<String>, Unit> getOnPermissionsNeverAsked() {
        return (Function1<List<String>, Unit>) (Function1) onPermissionsNeverAsked;
    }

    @NotNull
    @Override
    public String toString() {
        return "PermissionCallback(permissions=" + this.permissions + ", onAllPermissionsGranted=" + this.onAllPermissionsGranted + ", onPermissionsDenied=" + this.onPermissionsDenied + ", onPermissionsNeverAsked=" + this.onPermissionsNeverAsked + ", onShowRationale=" + this.onShowRationale + ")";
    }

    @Override
    public int hashCode() {
        // Each step adds a field's hash and multiplies by 31, with int overflow wrapping; if every
        // field hashed to 1 the result would be ((((31+1)*31+1)*31+1)*31)+1 = 954305. Fields must
        // be non-null or this throws.
        int result = this.permissions.hashCode() * 31;
        result = (result + this.onAllPermissionsGranted.hashCode()) * 31;
        result = (result + this.onPermissionsDenied.hashCode()) * 31;
        result = (result + this.onPermissionsNeverAsked.hashCode()) * 31;

        return result + this.onShowRationale.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PermissionCallback)) {
            return false;
        }
        PermissionCallback permissionCallback = (PermissionCallback) other;
        // Intrinsics.areEqual compares null-safely with equals, so the shared default handlers
        // match each other and different lambdas match only if their equals says so.
        return Intrinsics.areEqual(this.permissions, permissionCallback.permissions) && Intrinsics.areEqual(this.onAllPermissionsGranted, permissionCallback.onAllPermissionsGranted) && Intrinsics.areEqual(this.onPermissionsDenied, permissionCallback.onPermissionsDenied) && Intrinsics.areEqual(this.onPermissionsNeverAsked, permissionCallback.onPermissionsNeverAsked) && Intrinsics.areEqual(this.onShowRationale, permissionCallback.onShowRationale);
    }
}
