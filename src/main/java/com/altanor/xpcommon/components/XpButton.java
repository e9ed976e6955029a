/*
 * Button whose background comes from up to three drawables given as XML attributes: normal,
 * pressed and disabled. The constructor reads them and, only when a normal drawable is present,
 * combines them into one state list so the platform switches images as the button's enabled and
 * pressed states change.
 */
package com.altanor.xpcommon.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.Button;

import com.altanor.xpcommon.R;

public class XpButton extends Button {

    public XpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.XpButton);
        Drawable btnNormalState = null;
        Drawable btnPressedState = null;
        Drawable btnDisabledState = null;
        // Only attributes actually set in XML are visited, so unset drawables stay null.
        int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.XpButton_xpButtonBackground) {
                btnNormalState = a.getDrawable(attr);
            } else if (attr == R.styleable.XpButton_xpButtonClickedBackground) {
                btnPressedState = a.getDrawable(attr);
            } else if (attr == R.styleable.XpButton_xpButtonDisabledBackground) {
                btnDisabledState = a.getDrawable(attr);
            }
        }
        if (null != btnNormalState) {
            StateListDrawable states = new StateListDrawable();
            // A state list uses its first matching entry, so disabled is tested before pressed and
            // the wildcard comes last as the fallback; a disabled button that is pressed still
            // shows the disabled drawable.
            states.addState(new int[]{-android.R.attr.state_enabled},
                    btnDisabledState);
            states.addState(new int[]{android.R.attr.state_pressed},
                    btnPressedState);
            states.addState(StateSet.WILD_CARD, btnNormalState);
            this.setBackgroundDrawable(states);
        }
        // Returns the styled array to the system; it must not be read after this.
        a.recycle();
    }
}
