/*
 * Wraps a platform Dialog around one inflated layout that holds a title, a message and three
 * buttons, each made visible by its own setter. Each button setter family funnels into a
 * three-argument method that shows the button (and its separator, for negative and neutral), sets
 * its label or a default, applies an optional typeface and wires a click handler. Callers
 * configure the parts, then call show(). show() and dismiss() also notify the listeners stored on
 * this object.
 */
package com.altanor.xpcommon.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.altanor.xpcommon.R;

public class XpDialog implements XpDialogInterface {

    /**
     * Labels used when a button setter gets a null or empty title.
     */
    private static final String DEFAULT_BUTTON_POSITIVE = "OK";
    private static final String DEFAULT_BUTTON_NEGATIVE = "Cancel";
    private static final String DEFAULT_BUTTON_NEUTRAL = "Dismiss";
    /**
     * Wrapped platform dialog; all showing and closing goes through it.
     */
    private final Dialog dialog;
    /**
     * Root of the inflated layout; every setter finds its target view under it by id.
     */
    private final View dialogView;
    private final int resLayout;
    /**
     * Kept here rather than set on the wrapped Dialog, so these listeners are called only from
     * this class's show() and dismiss().
     */
    private OnDismissListener mDismissListener;
    private OnShowListener mShowListener;

    public XpDialog(Context context) {
        dialog = new Dialog(context);
        resLayout = R.layout.xp_dialog;
        dialogView = LayoutInflater.from(context).inflate(resLayout, null);
        // The window feature must be requested before setContentView, which is why this call comes
        // first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        // The back key does not close it; the buttons or dismiss() do.
        dialog.setCancelable(false);
    }

    public void setTitle(String title) {
        setTitle(title, null);
    }

    public void setTitle(String title, Typeface tf) {
        // A null or empty title leaves the title and its separator as they were, so passing one
        // later does not hide an earlier title.
        if (!TextUtils.isEmpty(title)) {
            final TextView titleView = (TextView) dialogView
                    .findViewById(R.id.xp_dialog_title);
            final View separatorView = dialogView
                    .findViewById(R.id.xp_dialog_title_separator);
            titleView.setVisibility(View.VISIBLE);
            separatorView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            if (null != tf) {
                titleView.setTypeface(tf);
            }
        }
    }

    public void setPositiveButton(String title) {
        setPositiveButton(title, null, null);
    }

    public void setPositiveButton(String title, Typeface tf) {
        setPositiveButton(title, tf, null);
    }

    public void setPositiveButton(String title, final OnClickListener listener) {
        setPositiveButton(title, null, listener);
    }

    public void setPositiveButton(Typeface tf, final OnClickListener listener) {
        setPositiveButton(null, tf, listener);
    }

    public void setPositiveButton(final OnClickListener listener) {
        setPositiveButton(null, null, listener);
    }

    /**
     * Example: setPositiveButton(null, null, null) shows a button labelled OK that just closes the
     * dialog.
     */
    public void setPositiveButton(String title, Typeface tf,
                                  final OnClickListener listener) {
        final Button BtnView = (Button) dialogView
                .findViewById(R.id.xp_dialog_btn_positive);
        // Calling this again reuses the same button, replacing its label and click handler; the
        // typeface changes only if a new one is given.
        BtnView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            BtnView.setText(title);
        } else {
            BtnView.setText(DEFAULT_BUTTON_POSITIVE);
        }
        if (null != tf) {
            BtnView.setTypeface(tf);
        }
        // With a listener, the click does not close the dialog; the listener receives this wrapper
        // and BUTTON_POSITIVE and must call dismiss() itself to close it.
        if (null != listener) {
            BtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(XpDialog.this, BUTTON_POSITIVE);

                }
            });
        } else {
            // Without a listener the click closes the wrapped Dialog directly, so the
            // OnDismissListener held by this object is not called.
            BtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    public void setNegativeButton(String title) {
        setNegativeButton(title, null, null);
    }

    public void setNegativeButton(String title, Typeface tf) {
        setNegativeButton(title, tf, null);
    }

    public void setNegativeButton(String title, final OnClickListener listener) {
        setNegativeButton(title, null, listener);
    }

    public void setNegativeButton(Typeface tf, final OnClickListener listener) {
        setNegativeButton(null, tf, listener);
    }

    public void setNegativeButton(final OnClickListener listener) {
        setNegativeButton(null, null, listener);
    }

    /**
     * Same steps as the positive variant, plus revealing the separator next to the negative
     * button; clicks report BUTTON_NEGATIVE.
     */
    public void setNegativeButton(String title, Typeface tf,
                                  final OnClickListener listener) {
        final Button BtnView = (Button) dialogView
                .findViewById(R.id.xp_dialog_btn_negative);
        final View separatorView = dialogView
                .findViewById(R.id.xp_dialog_btn_negative_separator);
        BtnView.setVisibility(View.VISIBLE);
        separatorView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            BtnView.setText(title);
        } else {
            BtnView.setText(DEFAULT_BUTTON_NEGATIVE);
        }
        if (null != tf) {
            BtnView.setTypeface(tf);
        }
        if (null != listener) {
            BtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(XpDialog.this, BUTTON_NEGATIVE);

                }
            });
        } else {
            BtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    public void setNeutralButton(String title) {
        setNeutralButton(title, null, null);
    }

    public void setNeutralButton(String title, Typeface tf) {
        setNeutralButton(title, tf, null);
    }

    public void setNeutralButton(String title, final OnClickListener listener) {
        setNeutralButton(title, null, listener);
    }

    public void setNeutralButton(Typeface tf, final OnClickListener listener) {
        setNeutralButton(null, tf, listener);
    }

    public void setNeutralButton(final OnClickListener listener) {
        setNeutralButton(null, null, listener);
    }

    /**
     * Same steps as the negative variant, with its own separator; clicks report BUTTON_NEUTRAL and
     * the default label is Dismiss.
     */
    public void setNeutralButton(String title, Typeface tf,
                                 final OnClickListener listener) {
        final Button BtnView = (Button) dialogView
                .findViewById(R.id.xp_dialog_btn_neutral);
        final View separatorView = dialogView
                .findViewById(R.id.xp_dialog_btn_neutral_separator);
        BtnView.setVisibility(View.VISIBLE);
        separatorView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            BtnView.setText(title);
        } else {
            BtnView.setText(DEFAULT_BUTTON_NEUTRAL);
        }
        if (null != tf) {
            BtnView.setTypeface(tf);
        }
        if (null != listener) {
            BtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(XpDialog.this, BUTTON_NEUTRAL);
                }
            });
        } else {
            BtnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    public void setMessage(String message) {
        setMessage(message, null);
    }

    /**
     * Unlike setTitle, a null or empty message still makes the view visible and sets its text.
     */
    public void setMessage(String message, Typeface tf) {
        final TextView messageView = (TextView) dialogView
                .findViewById(R.id.xp_dialog_message);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        if (null != tf) {
            messageView.setTypeface(tf);
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        mDismissListener = listener;
    }

    public void setOnShowListener(OnShowListener listener) {
        mShowListener = listener;
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
        if (null != mDismissListener) {
            mDismissListener.onDismiss(XpDialog.this);
        }
    }

    /**
     * The show listener runs right after the platform show() call returns, on the calling thread.
     */
    public void show() {
        dialog.show();
        if (null != mShowListener) {
            mShowListener.onShow(XpDialog.this);
        }
    }
}
