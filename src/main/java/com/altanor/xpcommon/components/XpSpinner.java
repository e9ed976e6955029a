/*
 * Drop-down picker built from an EditText that shows a hint or the chosen text, and an internal
 * list view that is swapped in when the hint is tapped. Entries come from XML string arrays or
 * from setList and setKeyValueList; in key/value mode two parallel arrays share one index. Open
 * and close callbacks from the internal view switch back to the hint and copy the selected entry
 * into it. The isInit flag stays true until a selection is made or the list is first opened, and
 * while it is true the getters return empty strings.
 */
package com.altanor.xpcommon.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.altanor.xpcommon.R;

public class XpSpinner extends LinearLayout implements
        OnSpinnerEventsListener {

    private XpSpinnerInternalComponent spinnerView;
    // list_id gives data list
    // value_list_id gives corresponding value of data list
    private int data_list_id;
    private int value_list_id;
    /**
     * Displayed entries, also used as keys; their indexes match the adapter's positions.
     */
    private String[] data;
    /**
     * Values paired with data by position; only read when isKeyValue is true.
     */
    private String[] value;
    private ArrayAdapter<String> listAdapter;
    private String hint;
    /**
     * True after setKeyValueList, including when both arrays come from XML; setList and init clear
     * it.
     */
    private boolean isKeyValue;
    private EditText hintView;
    /**
     * True from construction until the first selection or the first opening of the list.
     */
    private boolean isInit;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public XpSpinner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            // init must run before initAttr, which writes to the hint and list views that init
            // looks up.
            init(context);
            initAttr(context, attrs);
        }
    }

    public XpSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context);
            initAttr(context, attrs);
        }
    }

    public XpSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context);
            initAttr(context, attrs);
        }
    }

    public XpSpinner(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context);
            // No attributes exist in this constructor, so hint is still null here and the default
            // hint is always used.
            if (TextUtils.isEmpty(hint)) {
                hintView.setHint("Select One");
            } else {
                hintView.setHint(hint);
            }
        }
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.XpSpinner, 0, 0);
        hint = typedArray.getString(R.styleable.XpSpinner_hint);
        // -1 marks an attribute that was not set in XML.
        data_list_id = typedArray.getResourceId(
                R.styleable.XpSpinner_entries, -1);
        value_list_id = typedArray.getResourceId(
                R.styleable.XpSpinner_entries_id, -1);
        typedArray.recycle();

        if (TextUtils.isEmpty(hint)) {
            hintView.setHint("Select One");
        } else {
            hintView.setHint(hint);
        }
        // A value list given without an entries list is ignored.
        if (value_list_id != -1 && data_list_id != -1) {
            data = getResources().getStringArray(data_list_id);
            value = getResources().getStringArray(value_list_id);
            setKeyValueList(data, value);
        } else if (data_list_id != -1) {
            data = getResources().getStringArray(data_list_id);
            listAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_spinner_item, data);
            listAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerView.setAdapter(listAdapter);

        }
    }

    private void init(Context context) {
        isInit = true;
        isKeyValue = false;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.xp_spinner, this, true);
        spinnerView = (XpSpinnerInternalComponent) findViewById(R.id.xpspinner_list);
        spinnerView.setSpinnerEventsListener(this);
        hintView = (EditText) findViewById(R.id.xpspinner_hint);
        // Must follow the hint lookup, because setEnabled attaches a click handler to hintView.
        setEnabled(true);
    }

    public void setHint(String hint) {
        this.hint = hint;
        hintView.setHint(hint);

    }

    @Override
    public void setEnabled(boolean flag) {
        if (flag) {
            hintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    spinnerView.setVisibility(View.VISIBLE);
                    hintView.setVisibility(View.GONE);
                    spinnerView.performClick();
                }
            });
            hintView.setEnabled(true);
        } else {
            hintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // do nothing

                }
            });
            hintView.setEnabled(false);
        }
    }

    /**
     * values needs at least as many entries as keys, since both are indexed by the same position;
     * example: keys {Red, Green}, values {r, g} and selection 1 give key Green and value g.
     */
    public void setKeyValueList(String[] keys, String[] values) {
        data = keys;
        value = values;
        isKeyValue = true;
        listAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, data);
        listAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerView.setAdapter(listAdapter);
    }

    /**
     * Replacing the list leaves key/value mode, so getSelectedItemValue and getSelectedItemKey
     * return empty strings afterwards.
     */
    public void setList(String[] data) {
        this.data = data;
        isKeyValue = false;
        listAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, data);
        listAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerView.setAdapter(listAdapter);

    }

    public String getSelectedItemValue() {
        // Returns the value at the list view's current position, but only once something has been
        // selected or the list opened, and only in key/value mode.
        if (!isInit && isKeyValue) {
            return value[spinnerView.getSelectedItemPosition()];
        } else {
            return "";
        }
    }

    public String getSelectedItemKey() {
        if (!isInit && isKeyValue) {
            return data[spinnerView.getSelectedItemPosition()];
        } else {
            return "";
        }
    }

    public boolean setSelection(int position) {
        boolean result = false;
        // Needs entries to have been set from XML or a setter first; a position equal to or past
        // the count is rejected with false.
        if (!listAdapter.isEmpty() && listAdapter.getCount() > position) {
            // Unlike the string overload, the hint text is not updated here, so getText keeps the
            // old text until the list is next closed.
            spinnerView.setSelection(position);
            isInit = false;
            result = true;
        }
        return result;
    }

    /**
     * Matches the text against the displayed entries, not the value array, and writes it into the
     * hint; returns false if it is empty or not found.
     */
    public boolean setSelection(String value) {
        boolean result = false;
        if (!listAdapter.isEmpty() && !TextUtils.isEmpty(value)) {
            final int position = listAdapter.getPosition(value);
            if (position >= 0) {
                spinnerView.setSelection(position);
                hintView.setText(value);
                isInit = false;
                result = true;
            }
        }
        return result;
    }

    public void setTypeface(Typeface typeface) {
        hintView.setTypeface(typeface);
    }

    /**
     * Trimmed hint text, which holds the last chosen entry; empty while isInit is true.
     */
    public String getText() {
        if (isInit) {
            return "";
        }
        return hintView.getText().toString().trim();
    }

    /**
     * Errors show on the hint view; onSpinnerClosed clears them.
     */
    public void setError(String error) {
        hintView.setError(error);
    }

    public void setError(String error, Drawable icon) {
        hintView.setError(error, icon);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        // if it was open dismiss the drop down list
        if (spinnerView.hasBeenOpened() && hasFocus) {
            spinnerView.performClosedEvent();
        }
    }

    @Override
    public void onSpinnerOpened() {
        // The first opening only clears isInit; later openings hide the list view and show the
        // hint again.
        if (isInit) {
            isInit = false;

        } else {
            spinnerView.setVisibility(GONE);
            hintView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onSpinnerClosed() {
        // Copies the selected entry into the hint, returns to the hint view and clears any error;
        // data must be set, since it is indexed by the selected position.
        hintView.setText(data[spinnerView.getSelectedItemPosition()]);
        spinnerView.setVisibility(GONE);
        hintView.setVisibility(VISIBLE);
        hintView.setError(null);
    }
}
