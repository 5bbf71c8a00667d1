package com.fensanix.giriamo.view.components;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context for the controllers, which have no view to ask.
 */
public class ApplicationContextProvider extends Application {

	private static Context sContext;

	@Override
	public void onCreate() {
		super.onCreate();
		sContext = getApplicationContext();
	}

	public static Context getContext() {
		return sContext;
	}

}
