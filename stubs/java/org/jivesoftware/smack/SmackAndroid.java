/*
 * Stand-in for aSmack's SmackAndroid: only the members CareLink calls.
 * Smack 4.0.7 needs no Android set-up here: the chat connection names its host and port, so no
 * DNS resolver or connectivity receiver is installed.
 */
package org.jivesoftware.smack;

import android.content.Context;

public class SmackAndroid {

    private SmackAndroid() {
    }

    /**
     * The context is ignored and each call makes a new object, whereas Smack's init keeps one
     * shared instance.
     */
    public static SmackAndroid init(Context context) {
        return new SmackAndroid();
    }
}
