/*
 * Reports opening and closing through OnSpinnerEventsListener: performClick marks the spinner
 * open, and the owner calls performClosedEvent to mark it closed.
 */
package com.altanor.xpcommon.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Spinner that tells its listener when its drop-down list opens and closes.
 */
public class XpSpinnerInternalComponent extends Spinner {

    private OnSpinnerEventsListener listener;
    /**
     * True from a click until performClosedEvent; hasBeenOpened returns it.
     */
    private boolean opened;

    public XpSpinnerInternalComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The flag is set and the listener told before super.performClick shows the list.
        opened = true;
        if (listener != null) {
            listener.onSpinnerOpened();
        }
        return super.performClick();
    }

    /**
     * Called by the owner when the window gets focus back, which means the list was closed.
     */
    public void performClosedEvent() {
        // Resets and reports closing even when no click opened the list, so the owner should call
        // it only after one.
        opened = false;
        if (listener != null) {
            listener.onSpinnerClosed();
        }
    }

    public boolean hasBeenOpened() {
        return opened;
    }
}
