/*
 * Checks the active network once through ConnectivityManager and reports the result as an int
 * status rather than a boolean.
 */
package com.altanor.xpcommon.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
public class NetworkUtil {

    public static final int TYPE_NOT_CONNECTED = 0;

    /** Returns TYPE_NOT_CONNECTED without a connection, 1 with one. */
    public static int getConnectivityStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means there is no default network, and a non-null one can still be
        // connecting, so isConnected is checked as well.
        if (info != null && info.isConnected()) {
            return 1;
        }
        return TYPE_NOT_CONNECTED;
    }
}
