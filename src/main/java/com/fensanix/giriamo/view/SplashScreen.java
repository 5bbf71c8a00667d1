package com.fensanix.giriamo.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.fensanix.giriamo.R;
import com.fensanix.giriamo.controller.CardinalsManager;
import com.fensanix.giriamo.utils.Utils;

public class SplashScreen extends Activity {

	private static final int SPLASH_SCREEN_DURATION_MILLISECONDS = 2000;

	private Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		// The returned instance is discarded. Only the effect of calling instance() here matters.
		CardinalsManager.instance();

		// The Handler is created on the UI thread, so run() executes there after the delay. It
		// still fires if the user only leaves the splash screen meanwhile; Back finishes the
		// splash and onDestroy removes it.
		mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Finishing the splash keeps it out of the back stack, so Back from MainActivity
				// does not return to it.
				finish();
				Utils.startActivity(SplashScreen.this, MainActivity.class);
			}
		}, SPLASH_SCREEN_DURATION_MILLISECONDS);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacksAndMessages(null);
	}

}
