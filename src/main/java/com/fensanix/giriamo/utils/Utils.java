package com.fensanix.giriamo.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public class Utils {

	public static void startActivity(Context context, Class<?> activityClass) {
		context.startActivity(new Intent(context, activityClass));
	}

	/**
	 * Asks for confirmation: the positive button runs positiveListener, the negative one listener.
	 */
	public static void showAlertDialog(Context context, String title, String message,
			DialogInterface.OnClickListener listener, DialogInterface.OnClickListener positiveListener) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.yes, positiveListener)
				.setNegativeButton(android.R.string.no, listener).show();
	}

	/**
	 * Shows a message with a single button, which runs listener.
	 */
	public static void showInfoDialog(Context context, String title, String message,
			DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, listener).show();
	}

	private Utils() {
	}

}
