/*
 * Supplies the rows of a fixed list of eight plants, each a TextView showing a localized name with
 * its thumbnail drawn to the left of the text.
 */
package com.fensanix.giriamo.view.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fensanix.giriamo.R;

public class PlantsListAdapter extends BaseAdapter {
	/**
	 * This must equal the length of both resource arrays below, because getView indexes them by
	 * position.
	 */
	private static final int PLANTS_NUMBER = 8;
	private LayoutInflater mLayoutInflater;
	private int mPlantNames[] = { R.string.plant_1_name, R.string.plant_2_name, R.string.plant_3_name,
			R.string.plant_4_name, R.string.plant_5_name, R.string.plant_6_name, R.string.plant_7_name,
			R.string.plant_8_name, };

	private int mPlantThumbs[] = { R.drawable.plant_1_thumb, R.drawable.plant_2_thumb, R.drawable.plant_3_thumb,
			R.drawable.plant_4_thumb, R.drawable.plant_5_thumb, R.drawable.plant_6_thumb, R.drawable.plant_7_thumb,
			R.drawable.plant_8_thumb, };

	public PlantsListAdapter(Context c) {
		mLayoutInflater = LayoutInflater.from(c);
	}

	public int getCount() {
		return PLANTS_NUMBER;
	}

	/**
	 * The item is just its own position; callers map it back to the name and image arrays by
	 * index.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is. This works only because the root of plant_list_item is a
		// TextView.
		TextView textView = (TextView) convertView;

		if (textView == null) {
			textView = (TextView) mLayoutInflater.inflate(R.layout.plant_list_item, parent, false);
		}

		textView.setText(mPlantNames[position]);
		// A zero for the top, right and bottom slots means no drawable there.
		textView.setCompoundDrawablesWithIntrinsicBounds(mPlantThumbs[position], 0, 0, 0);
		return textView;
	}

}
