/*
 * Default rationale handler shared by PermissionCallback instances: instead of showing an
 * explanation, it calls requestPermissions on the PermissionRequest it receives, then returns
 * Unit.
 */
package com.lorvono.master.newbase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RationaleAction extends Lambda implements Function1 {

    public static final RationaleAction INSTANCE = new RationaleAction();

    RationaleAction() {
        super(1);
    }

    public final void accept(PermissionRequest it) {
        it.requestPermissions();
    }

    @Override
    public Object invoke(Object p1) {
        accept((PermissionRequest) p1);
        return Unit.INSTANCE;
    }
}
