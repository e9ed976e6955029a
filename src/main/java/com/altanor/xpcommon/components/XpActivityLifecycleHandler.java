/*
 * As activity lifecycle callbacks, keeps one static count of started activities that the whole app
 * can read.
 */
package com.altanor.xpcommon.components;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started activities, so the app counts as visible while at least one of them is started.
 */
public class XpActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so isApplicationVisible needs no instance; only the start and stop callbacks change
     * it, one step each.
     */
    private static int started;

    public static boolean isApplicationVisible() {
        // Switching between activities keeps the count above zero, because the new activity starts
        // before the old one stops.
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
