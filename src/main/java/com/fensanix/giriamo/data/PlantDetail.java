/*
 * Holds one plant's name, month, cardinal location and concentration in mutable fields filled by
 * the constructor or the setters. canBeDisplayed decides whether the plant applies now by
 * comparing the stored location and month with the user's current location and today's month.
 */
package com.fensanix.giriamo.data;

import com.fensanix.giriamo.controller.CardinalsManager;
import com.fensanix.giriamo.utils.Constants.PlantConcentration;
import com.fensanix.giriamo.utils.Constants.UserCardinalLocation;

import java.util.Calendar;

public class PlantDetail {

	private String mName;
	private int mMonth;
	private UserCardinalLocation mCardinals;
	private PlantConcentration mConcentration;

	public PlantDetail(String name, int month, UserCardinalLocation cardinals,
		PlantConcentration plantConcentration) {
		mName = name;
		mMonth = month;
		mCardinals = cardinals;
		mConcentration = plantConcentration;
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public int getMonth() {
		return mMonth;
	}

	public void setMonth(int mMonth) {
		this.mMonth = mMonth;
	}

	public UserCardinalLocation getCardinals() {
		return mCardinals;
	}

	public void setCardinals(UserCardinalLocation mCardinals) {
		this.mCardinals = mCardinals;
	}

	public PlantConcentration getConcentration() {
		return mConcentration;
	}

	public void setConcentration(PlantConcentration mConcentration) {
		this.mConcentration = mConcentration;
	}

	/**
	 * Both must match. The location is compared by identity with the value from CardinalsManager's
	 * singleton, which works for enum constants. mMonth is compared with Calendar.MONTH, which
	 * counts from 0, so January is 0 and December is 11.
	 */
	public boolean canBeDisplayed() {
		return (CardinalsManager.instance().getUserCardinalLocation() == mCardinals)
				&& (Calendar.getInstance().get(Calendar.MONTH) == mMonth);
	}
}
