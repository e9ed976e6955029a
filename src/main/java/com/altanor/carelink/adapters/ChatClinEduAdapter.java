/*
 * Adapts a list of education items for a list view, one row of the custom_lv_item_clin_edu layout
 * per item, showing only the item's name. The list is kept by reference, so the adapter always
 * reads the caller's current list.
 */
package com.altanor.carelink.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altanor.carelink.R;
import com.altanor.carelinkservices.chat.response.XpGetEducationItemsListResponse.XpEducationItemList;

import java.util.List;

/**
 * Lists the education items a provider can send in a chat, one name per row.
 */
public class ChatClinEduAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<XpEducationItemList> items;

    public ChatClinEduAdapter(Context context, List<XpEducationItemList> itemList) {
        mInflater = LayoutInflater.from(context);
        items = itemList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position and not the item when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is reset, so a new row is inflated only when
        // the list view has none to offer.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.custom_lv_item_clin_edu, parent, false);
        }
        TextView nameView = (TextView) convertView.findViewById(R.id.custom_lv_item_clin_edu_name);
        nameView.setText(items.get(position).getXpEducationItemName());
        return convertView;
    }
}
