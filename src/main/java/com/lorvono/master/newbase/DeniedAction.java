/*
 * Shared no-op handler taking the list of denied permissions; PermissionCallback's default
 * constructor uses it, and invoke ignores the list and returns Unit.
 */
package com.lorvono.master.newbase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class DeniedAction extends Lambda implements Function1 {

    public static final DeniedAction INSTANCE = new DeniedAction();

    DeniedAction() {
        super(1);
    }

    public final void accept(List<String> it) {
    }

    @Override
    public Object invoke(Object p1) {
        accept((List) p1);
        return Unit.INSTANCE;
    }
}
