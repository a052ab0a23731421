package com.lorvono.base.activity;

/**
 * Common superclass of the event objects posted through EventBus; it adds nothing.
 */
public class EmptyHolder {
}
