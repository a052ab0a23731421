/*
 * Routes register and unregister to EventBus's default instance, so every caller shares one bus;
 * each register needs a matching unregister.
 */
package com.lorvono.master.util;

import org.greenrobot.eventbus.EventBus;

/**
 * Subscribes and unsubscribes a screen on the default event bus.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
