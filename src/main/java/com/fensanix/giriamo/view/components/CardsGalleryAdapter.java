/*
 * Supplies the card gallery with fourteen views built from two parallel arrays of resource ids,
 * one for images and one for titles. getCount follows the image array and getView indexes both
 * arrays with the same position, so the two arrays must keep the same length and order.
 */
package com.fensanix.giriamo.view.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensanix.giriamo.R;

/**
 * Gallery adapter for the info cards, each an image and its title. The order follows
 * MainActivity.handleCardClick: positions 0 to 4 hold cards 10 to 14, positions 5 to 13 cards 1 to 9.
 */
public class CardsGalleryAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	private int mCardImages[] = { R.drawable.card_10, R.drawable.card_11, R.drawable.card_12, R.drawable.card_13,
			R.drawable.card_14, R.drawable.card_1, R.drawable.card_2, R.drawable.card_3, R.drawable.card_4,
			R.drawable.card_5, R.drawable.card_6, R.drawable.card_7, R.drawable.card_8, R.drawable.card_9, };

	/**
	 * Must match mCardImages entry for entry: getView reads both arrays at each position, so a
	 * shorter title array would throw past its end.
	 */
	private int mCardTitles[] = { R.string.card_10, R.string.card_11, R.string.card_12, R.string.card_13,
			R.string.card_14, R.string.card_1, R.string.card_2, R.string.card_3, R.string.card_4, R.string.card_5,
			R.string.card_6, R.string.card_7, R.string.card_8, R.string.card_9, };

	public CardsGalleryAdapter(Context c) {
		mLayoutInflater = LayoutInflater.from(c);
	}

	public int getCount() {
		return mCardImages.length;
	}

	/**
	 * Returns the position itself rather than a resource id, so callers get only the index back.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View card = convertView;

		// A recycled view is reused and card_item is inflated only when none is offered; either
		// way both the image and the title are set again, so a recycled card never keeps its old
		// content.
		if (card == null) {
			card = mLayoutInflater.inflate(R.layout.card_item, parent, false);
		}

		((ImageView) card.findViewById(R.id.card_image)).setImageResource(mCardImages[position]);
		((TextView) card.findViewById(R.id.card_text)).setText(mCardTitles[position]);
		return card;
	}

}
