/*
 * A LinearLayout that lets each touch event it dispatches pass through unchanged, but first logs
 * it and calls OnAlarmReceiver.scheduleAlarm with the view's context. The four constructors only
 * forward to the matching LinearLayout constructors, so the layout can be inflated from XML like a
 * plain LinearLayout.
 */
package com.altanor.carelink.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.altanor.carelink.service.OnAlarmReceiver;

public class XpInteractionInterceptorLayer extends LinearLayout {

    @TargetApi(21)
    public XpInteractionInterceptorLayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public XpInteractionInterceptorLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XpInteractionInterceptorLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XpInteractionInterceptorLayer(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        Log.i(XpInteractionInterceptorLayer.class.getSimpleName(), "dispatchTouchEvent");
        // Reschedule the alarm on every touch
        OnAlarmReceiver.scheduleAlarm(getContext());
        // Returning the superclass result keeps normal delivery to child views intact; this layout
        // neither consumes nor alters the event.
        return super.dispatchTouchEvent(motionEvent);
    }
}
