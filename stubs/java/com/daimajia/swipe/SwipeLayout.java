/*
 * Stand-in for the daimajia swipe list library: only the members CareLink calls.
 * A list row whose last child (the surface) slides left over its first child (the hidden
 * actions) when swiped left, and back when swiped right. A tap on a closed row clicks the list
 * item; a tap on an open row closes it. The layout attributes are not read.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartTranslation;
    private boolean mDragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The surface always slides left by the bottom view's width. The library also has other drag
     * edges, a pull-out show mode and SwipeListener callbacks, and none of these exist here.
     */
    private void open() {
        getSurfaceView().animate().translationX(-getBottomView().getWidth()).setDuration(200).start();
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        View surface = getSurfaceView();
        surface.animate().cancel();
        if (smooth) {
            surface.animate().translationX(0).setDuration(200).start();
        } else {
            surface.setTranslationX(0);
        }
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes over from a child (such as the action button) once a horizontal drag starts.
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && !mDragging) {
            onTap();
        }
        return true;
    }

    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mStartTranslation = getSurfaceView().getTranslationX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    float x = Math.min(0, Math.max(-getBottomView().getWidth(), mStartTranslation + dx));
                    getSurfaceView().setTranslationX(x);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    if (ev.getX() < mDownX) {
                        open();
                    } else {
                        close();
                    }
                }
                break;
        }
        return mDragging;
    }

    private void onTap() {
        if (getSurfaceView().getTranslationX() != 0) {
            close();
            return;
        }
        for (ViewParent parent = getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(this);
                if (position != AdapterView.INVALID_POSITION) {
                    list.performItemClick(this, position, list.getItemIdAtPosition(position));
                }
                return;
            }
        }
    }
}
