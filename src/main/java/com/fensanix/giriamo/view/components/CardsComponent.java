/*
 * Wraps a horizontal Gallery of cards with two arrow buttons that scroll it, and forwards card
 * taps to one optional listener. init() inflates the bottom bar layout into this view, so all
 * three constructors share the same setup.
 */
package com.fensanix.giriamo.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.fensanix.giriamo.R;

/**
 * The listener is called only after setCardsListener has given one; until then card taps are
 * dropped.
 */
public class CardsComponent extends RelativeLayout {
	public interface CardsClickListener {
		public void onCardClicked(int position);
	}

	private Gallery mCardsGallery;
	private ImageButton mNextButton;
	private ImageButton mPrevButton;
	private CardsClickListener mCardsListener;

	public CardsComponent(Context context) {
		super(context);
		init();
	}

	public CardsComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CardsComponent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void setCardsListener(CardsClickListener cardsListener) {
		this.mCardsListener = cardsListener;
	}

	public void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.bottom_bar, this, true);

		mNextButton = (ImageButton) findViewById(R.id.cards_right_arrow);
		mPrevButton = (ImageButton) findViewById(R.id.cards_left_arrow);
		mCardsGallery = (Gallery) findViewById(R.id.cards_list);

		// The adapter is built from this view's context, and the gallery starts at index 1, the
		// second card.
		mCardsGallery.setAdapter(new CardsGalleryAdapter(getContext()));
		mCardsGallery.setSelection(1);

		mCardsGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if (mCardsListener != null) {
					mCardsListener.onCardClicked(position);
				}
			}
		});

		// Each arrow fakes a fling on the Gallery. A negative horizontal velocity moves towards
		// later cards, and a positive one moves back, so one press scrolls about as far as a swipe
		// would.
		mNextButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mCardsGallery.onFling(null, null, -1000, 0);
			}
		});

		mPrevButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mCardsGallery.onFling(null, null, 1000, 0);
			}
		});
	}

}
