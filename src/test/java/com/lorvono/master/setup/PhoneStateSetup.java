/*
 * Test fixture that grants READ_PHONE_STATE to the Robolectric application and does nothing else.
 */
package com.lorvono.master.setup;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.robolectric.RuntimeEnvironment;

/**
 * Grants the phone state access the start screen asks for, so agreeing to the terms goes straight
 * on to the splash.
 */
public class PhoneStateSetup implements Runnable {

    @Override
    public void run() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }
}
