/*
 * Shared no-op handler for the all-granted case; PermissionCallback's default constructor uses it,
 * and invoke just returns Unit.
 */
package com.lorvono.master.newbase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GrantedAction extends Lambda implements Function0 {

    public static final GrantedAction INSTANCE = new GrantedAction();

    GrantedAction() {
        super(0);
    }

    public final void performAction() {
    }

    @Override
    public Object invoke() {
        performAction();
        return Unit.INSTANCE;
    }
}
