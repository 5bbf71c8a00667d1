/*
 * Gathers the app's fixed asset file names, one external page address, and two enums for the
 * user's area and a plant's concentration. The class only serves its static members.
 */
package com.fensanix.giriamo.utils;

public class Constants {

	/**
	 * These names are relative to the assets folder. MainActivity maps card indices to them with
	 * an offset, so index 0 opens card_10 and index 5 opens card_1.
	 */
	public static final String URL_CARD_1 = "card_1.html";
	public static final String URL_CARD_2 = "card_2.html";
	public static final String URL_CARD_3 = "card_3.html";
	public static final String URL_CARD_4 = "card_4.html";
	public static final String URL_CARD_5 = "card_5.html";
	public static final String URL_CARD_6 = "card_6.html";
	public static final String URL_CARD_7 = "card_7.html";
	public static final String URL_CARD_8 = "card_8.html";
	public static final String URL_CARD_9 = "card_9.html";
	public static final String URL_CARD_10 = "card_10.html";
	public static final String URL_CARD_11 = "card_11.html";
	public static final String URL_CARD_12 = "card_12.html";
	public static final String URL_CARD_13 = "card_13.html";
	public static final String URL_CARD_14 = "card_14.html";

	public static final String URL_FAQ = "faq.html";
	public static final String URL_INFO = "info.html";
	public static final String URL_CREDIT = "credits.html";
	/**
	 * This is an image, not a page, yet it is loaded into the same WebView as the pages.
	 */
	public static final String URL_CALENDAR = "calendar.png";

	public static final String URL_FACEBOOK = "https://www.facebook.com/pages/SamplePharma/100000000000000";

	/**
	 * NONE is an ordinary constant here, and PlantDetail.canBeDisplayed compares it by identity
	 * like the others.
	 */
	public static enum UserCardinalLocation {
		NONE,
		NORTH,
		CENTER,
		SOUTH
	}

	public static enum PlantConcentration {
		MEDIUM,
		HIGH
	}

	/**
	 * Private, so the class cannot be instantiated.
	 */
	private Constants() {
	}

}
