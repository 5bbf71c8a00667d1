/*
 * Shows a static image over a rotating image and turns the rotating one in 60-degree steps, from
 * its buttons or by swipes. A swipe longer than MIN_SWIPE_DISTANCE rotates only while zoomed. Any
 * other release of a touch toggles zoom, and a double tap also toggles it through the
 * GestureDetector. zoom() switches this view's own layout params between a full-size layout and a
 * square of sZoomSize, moving the arrow buttons each time. Their original margins are recorded
 * after the first layout so they can be put back.
 */
package com.fensanix.giriamo.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fensanix.giriamo.R;

/**
 * Component with a rotating image. Tap, swipe or double tap to zoom; swipe rotates when zoomed.
 */
public class RouletteComponent extends RelativeLayout implements View.OnTouchListener {
	/**
	 * The angle in degrees added by one step; PREV turns the same amount the other way.
	 */
	private static final int NEXT = 60;
	private static final int PREV = -60;
	private static final int ZOOM_IN = -1;
	private static final int ZOOM_OUT = 1;
	/**
	 * These defaults are replaced from resources in every init(). They are static, so all
	 * instances share the last values read.
	 */
	private static int sZoomSize = 820;
	private static int sZoomMarginLeft = -200;
	/**
	 * The swipe threshold, compared against the raw horizontal screen position in pixels.
	 */
	private static final int MIN_SWIPE_DISTANCE = 100;

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			zoom();
			return true;
		}
	}

	private RouletteComponent mBaseContent;
	/**
	 * The current angle. It stays within (-360, 360) because of the modulo in rotate, and can go
	 * negative after PREV steps.
	 */
	private int mCurrentRotation = 0;
	private ImageButton mNextButton;
	private ImageButton mPrevButton;
	private ImageView mRotatingImage;
	private ImageView mStaticImage;
	private boolean mIsZoomed = false;
	private GestureDetector mGestureDetector;
	private int mLastControlButtonsMargins;
	private int mLastControlButtonsMarginsTop;
	private int mScreenWidth;
	/**
	 * A value of -1 means no press is being tracked.
	 */
	private int mStartPress = -1;

	public RouletteComponent(final Context context) {
		super(context);
		init();
	}

	public RouletteComponent(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RouletteComponent(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public void init() {
		mGestureDetector = new GestureDetector(getContext(), new GestureListener());
		LayoutInflater.from(getContext()).inflate(R.layout.roulette_component, this, true);

		mNextButton = (ImageButton) findViewById(R.id.next_button);
		mPrevButton = (ImageButton) findViewById(R.id.previous_button);
		mRotatingImage = (ImageView) findViewById(R.id.moving_image);
		mStaticImage = (ImageView) findViewById(R.id.static_image);

		mBaseContent = this;
		sZoomSize = getContext().getResources().getInteger(R.integer.roulette_zoom_size);
		sZoomMarginLeft = getContext().getResources().getInteger(R.integer.roulette_zoom_margin_left);

		setOnTouchListener(this);

		mNextButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				rotate(NEXT);
			}
		});

		mPrevButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				rotate(PREV);
			}
		});

		// This runs once, after the first layout. It records the button margins from the XML
		// before zoom() can change them, so un-zooming can restore them.
		mNextButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			public void onGlobalLayout() {
				mNextButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);

				mLastControlButtonsMargins = ((RelativeLayout.LayoutParams) mNextButton.getLayoutParams()).rightMargin;
				mLastControlButtonsMarginsTop = ((RelativeLayout.LayoutParams) mNextButton.getLayoutParams()).topMargin;
			}
		});

		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressWarnings("deprecation")
			public void onGlobalLayout() {
				getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// The width can only be read after measurement, which is why this waits for a
				// global layout pass.
				mScreenWidth = mBaseContent.getMeasuredWidth();
			}
		});
	}

	public void setStaticImageResource(final int imageResource) {
		mStaticImage.setImageResource(imageResource);
	}

	public void setRotatingImageResource(final int imageResource) {
		mRotatingImage.setImageResource(imageResource);
	}

	/**
	 * Rotates the image.
	 * 
	 * @param direction
	 *            degrees to rotate by, e.g. NEXT or PREV
	 */
	public void rotate(final int direction) {
		// The animation runs from the stored angle to the unreduced target. For example, 300 + 60
		// animates 300 to 360, so the image keeps turning forward even though the stored value
		// wraps to 0.
		final RotateAnimation rotation = new RotateAnimation(mCurrentRotation, mCurrentRotation + direction,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		// Java's % keeps the sign: from 0, PREV stores -60 rather than 300.
		mCurrentRotation = (mCurrentRotation + direction) % 360;
		rotation.setInterpolator(new LinearInterpolator());
		rotation.setDuration(500);
		rotation.setFillEnabled(true);
		// Fill-after holds the end angle once the animation ends. Without it the image would snap
		// back to its unrotated drawable.
		rotation.setFillAfter(true);
		mRotatingImage.startAnimation(rotation);
	}

	/**
	 * Handle swipe and double tap to zoom.
	 */
	public boolean onTouch(final View v, final MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mStartPress = (int) event.getRawX();
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			int endPress = (int) event.getRawX();
			// Example: a press at 100 and a release at 250 give 150 > 100, so the image rotates
			// NEXT if zoomed and zooms otherwise. A move of exactly 100 falls through to the plain
			// zoom branch.
			if (endPress > mStartPress && endPress - mStartPress > MIN_SWIPE_DISTANCE) {
				if (mIsZoomed) {
					rotate(NEXT);
				} else {
					zoom();
				}
			} else if (endPress < mStartPress && mStartPress - endPress > MIN_SWIPE_DISTANCE) {
				if (mIsZoomed) {
					rotate(PREV);
				} else {
					zoom();
				}
			} else {
				zoom();
			}
			// Resets the tracked start so the next gesture must begin with a new ACTION_DOWN.
			mStartPress = -1;
		}
		// The event is also passed to the GestureDetector, which can call zoom() a second time on
		// a double tap.
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * Zoom in and out the roulette
	 */
	public void zoom() {
		// The zoomed state is read from the current width, not from mIsZoomed. Any layout width
		// equal to sZoomSize counts as zoomed.
		if (mBaseContent.getLayoutParams().width == sZoomSize) {
			// This cast needs the parent to give LinearLayout params; TabComponent sets exactly
			// those before adding this view.
			final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBaseContent.getLayoutParams();
			params.leftMargin = 0;
			params.height = LayoutParams.MATCH_PARENT;
			params.width = LayoutParams.MATCH_PARENT;

			((RelativeLayout.LayoutParams) mNextButton.getLayoutParams()).rightMargin = mLastControlButtonsMargins;
			((RelativeLayout.LayoutParams) mNextButton.getLayoutParams()).topMargin = mLastControlButtonsMarginsTop;
			((RelativeLayout.LayoutParams) mPrevButton.getLayoutParams()).leftMargin = mLastControlButtonsMargins;
			((RelativeLayout.LayoutParams) mPrevButton.getLayoutParams()).topMargin = mLastControlButtonsMarginsTop;

			mIsZoomed = false;
		} else {
			// Zooming in makes the view a square of sZoomSize with a negative left margin and
			// pushes the arrows inward using margins from resources.
			final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBaseContent.getLayoutParams();
			params.leftMargin = sZoomMarginLeft;
			params.height = sZoomSize;
			params.width = sZoomSize;

			((RelativeLayout.LayoutParams) mNextButton.getLayoutParams()).rightMargin = getContext().getResources()
					.getInteger(R.integer.roulette_next_prev_margins);
			((RelativeLayout.LayoutParams) mNextButton.getLayoutParams()).topMargin = getContext().getResources()
					.getInteger(R.integer.roulette_next_prev_margin_top);
			((RelativeLayout.LayoutParams) mPrevButton.getLayoutParams()).leftMargin = getContext().getResources()
					.getInteger(R.integer.roulette_next_prev_margins);
			((RelativeLayout.LayoutParams) mPrevButton.getLayoutParams()).topMargin = getContext().getResources()
					.getInteger(R.integer.roulette_next_prev_margin_top);
			mIsZoomed = true;
		}

		// The params were changed in place, so a layout pass has to be requested explicitly.
		mBaseContent.requestLayout();
		mBaseContent.invalidate();

		// Starts an animation from the stored angle to itself, so after relayout the image is
		// shown at its current angle.
		rotate(0);
	}

}
