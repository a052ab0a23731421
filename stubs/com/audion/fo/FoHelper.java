// Stands in for the FoHelper obfuscation library. The app's data ships plain here, so the
// stand-in decodes nothing and returns its input.
package com.audion.fo;

public class FoHelper {

    public static String fo(String text) {
        return text;
    }
}
