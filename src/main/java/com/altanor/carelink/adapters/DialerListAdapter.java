/*
 * Shows each choice of the call dialog as text with an icon. The icon depends only on the
 * position, so the order of the given list matters: the first entry gets the call icon, every
 * later entry the call_image_green icon.
 */
package com.altanor.carelink.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altanor.carelink.R;

import java.util.List;

/**
 * Rows of the call choice dialog: position 0 is the regular call, any other the recorded call.
 */
public class DialerListAdapter extends ArrayAdapter<String> {

    public DialerListAdapter(Context context, List<String> items) {
        super(context, R.layout.dialer_list_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered; the text and icon are set on every
            // call because a reused row still shows the old ones.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dialer_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt)).setText(getItem(position));
        ((ImageView) convertView.findViewById(R.id.image))
                .setImageResource(position == 0 ? R.drawable.call : R.drawable.call_image_green);
        return convertView;
    }
}
