/*
 * Wraps one partial wake lock per instance. lock acquires it with no timeout, and unlock releases
 * it only while it is held.
 */
package com.altanor.xpcommon.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU running while a service works. One lock() is undone by one unlock().
 */
public class WakeLockUtil {

    private PowerManager.WakeLock wakeLock;

    public WakeLockUtil(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "careLINK:WakeLockUtil");
        // With counting off, calling lock twice and then unlock once leaves the lock released.
        wakeLock.setReferenceCounted(false);
    }

    public void lock() {
        wakeLock.acquire();
    }

    public void unlock() {
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
