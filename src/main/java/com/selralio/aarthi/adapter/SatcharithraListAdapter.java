package com.selralio.aarthi.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Shows each chapter or aarthi title in the given layout, whose root is a TextView.
 */
public class SatcharithraListAdapter extends ArrayAdapter<String> {

	public SatcharithraListAdapter(Context context, int layout, String[] items) {
		super(context, layout, items);
	}
}
