/*
 * Shows a list of strings in an ArrayAdapter, one dialog_list_item row per string, with the text
 * placed in the row's text1 view.
 */
package com.jaldenex.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldenex.android.R;

import java.util.ArrayList;

public class StringListAdapter extends ArrayAdapter<String> {

    public StringListAdapter(Context context, ArrayList<String> list) {
        super(context, R.layout.dialog_list_item, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String listItem = getItem(position);

        // A recycled row is reused as is and only a missing one is inflated. The text is reset
        // either way.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_list_item, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.text1);
        textView.setText(listItem);

        return convertView;
    }

}
