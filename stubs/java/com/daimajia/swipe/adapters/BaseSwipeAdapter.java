/*
 * Stand-in for the daimajia swipe list library: only the members CareLink calls.
 * A list adapter whose rows hold a SwipeLayout; rows are made by generateView and filled by
 * fillValues, and open rows can be closed by position or all at once.
 */
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    /** Each row's SwipeLayout and the position it shows now. */
    private final Map<SwipeLayout, Integer> mLayouts = new HashMap<>();

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    /**
     * The library's adapter also tracks which rows are open and, in its single mode, closes the
     * others when one opens. This stub keeps no open state and only closes rows on request.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = generateView(position, parent);
        }
        SwipeLayout layout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        if (layout != null) {
            Integer shown = mLayouts.put(layout, position);
            if (shown != null && shown != position) {
                // A recycled row starts closed.
                layout.close(false);
            }
        }
        fillValues(position, view);
        return view;
    }

    public void closeItem(int position) {
        for (Map.Entry<SwipeLayout, Integer> entry : mLayouts.entrySet()) {
            if (entry.getValue() == position) {
                entry.getKey().close();
            }
        }
    }

    public void closeAll() {
        for (SwipeLayout layout : mLayouts.keySet()) {
            layout.close();
        }
    }
}
