package com.selralio.aarthi.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Shows each string in the given layout, whose root is a TextView.
 */
public class CustomListAdapter extends ArrayAdapter<String> {

	public CustomListAdapter(Context context, int layout, String[] items) {
		super(context, layout, items);
	}
}
