/*
 * Two-state switch shown as two labels from an inflated layout, one for on and one for off. The
 * isChecked flag and the labels' visibility are kept in step by setChecked and toggle, and every
 * constructor starts in the off state.
 */
package com.altanor.xpcommon.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altanor.xpcommon.R;

public class XpToggleButton extends RelativeLayout {

    private TextView toggleOnTv;
    private TextView toggleOffTv;
    private boolean isChecked;

    public XpToggleButton(Context context) {
        super(context);
        init(context);
    }

    public XpToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XpToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.xp_toggle, this);
        toggleOnTv = (TextView) findViewById(R.id.xp_toggle_on);
        toggleOffTv = (TextView) findViewById(R.id.xp_toggle_off);
        setChecked(false);
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        if (isChecked) {
            toggleOnTv.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden label's space, so the layout size does
            // not change between states.
            toggleOffTv.setVisibility(View.INVISIBLE);
        } else {
            toggleOnTv.setVisibility(View.INVISIBLE);
            toggleOffTv.setVisibility(View.VISIBLE);
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Flips the state and returns the new one: from off it shows the on label and returns true.
     */
    public boolean toggle() {
        if (isChecked) {
            toggleOnTv.setVisibility(View.INVISIBLE);
            toggleOffTv.setVisibility(View.VISIBLE);
        } else {
            toggleOnTv.setVisibility(View.VISIBLE);
            toggleOffTv.setVisibility(View.INVISIBLE);
        }
        isChecked = !isChecked;
        return isChecked;
    }
}
