/*
 * Keeps one shared listener that asks the system location service for GPS and network updates and
 * reduces each reported latitude to NORTH, CENTER or SOUTH. instance() creates it lazily, and the
 * constructor starts the search at once. getUserCardinalLocation() restarts that search while the
 * area is still NONE, then returns the last area stored by onLocationChanged, so callers may see
 * NONE until a first fix arrives. removeLocationListener() stops the updates, and
 * searchForLocation() can register them again.
 */
package com.fensanix.giriamo.controller;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.fensanix.giriamo.utils.Constants;
import com.fensanix.giriamo.view.components.ApplicationContextProvider;

/**
 * CardinalsManager listens for the user location and maps its latitude to a north, center or south area
 */
public class CardinalsManager implements LocationListener {

    /**
     * A latitude strictly above this bound is NORTH, and one strictly below CENTER_LINE_BOTTOM is
     * SOUTH. Both bounds themselves count as CENTER, e.g. 44.103365 gives CENTER and 44.2 gives
     * NORTH.
     */
    private static final double CENTER_LINE_TOP = 44.103365;
    private static final double CENTER_LINE_BOTTOM = 41.787697;

    private static CardinalsManager sInstance = null;
    private LocationManager mLocationManager;
    /**
     * Passed with a minimum time of 0, so updates are limited only by a movement of at least 1000
     * metres.
     */
    private static final float MINIMUM_DISTANCE_TO_UPDATE = 1000; // in meters

    private boolean mHasLocation = false;
    private Constants.UserCardinalLocation mUserCardinalLocation = Constants.UserCardinalLocation.NONE;


    private CardinalsManager() {
        searchForLocation();
    }

    public static CardinalsManager instance() {
        if (sInstance == null){
            sInstance = new CardinalsManager();
        }
        return sInstance;
    }

    public boolean hasLocation(){
        return mHasLocation;
    }

    public Constants.UserCardinalLocation getUserCardinalLocation(){
        if (mUserCardinalLocation == Constants.UserCardinalLocation.NONE){
            searchForLocation();
        }
        return mUserCardinalLocation;
    }

    public void removeLocationListener(){
        if (mLocationManager != null){
            mLocationManager.removeUpdates(this);
        }
    }

    /**
     * Checks if can receive user location from GPS or Network
     * If location provider availables,
     * registers LocationListeners to those matching location providers
     */
    public void searchForLocation() {

        // Drops any earlier registration before requesting again, so after repeated calls this
        // listener stays registered only through the requests made below.
        removeLocationListener();

        mLocationManager = (LocationManager) ApplicationContextProvider.getContext()
                .getSystemService(Context.LOCATION_SERVICE);

        boolean isGPSEnabled = false;
        boolean isNetworkEnabled = false;

        // An exception from either check is ignored, and that provider is then treated as
        // disabled.
        try {
            isGPSEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        catch (Exception e){}
        try {
            isNetworkEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        catch (Exception e){}

        if (isGPSEnabled || isNetworkEnabled) {
            if (isGPSEnabled){
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        0,
                        MINIMUM_DISTANCE_TO_UPDATE, this);
            }
            if (isNetworkEnabled){
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                    0,
                    MINIMUM_DISTANCE_TO_UPDATE, this);
            }
        }
        else{
            // Only the flag is cleared; the last area found stays in mUserCardinalLocation.
            mHasLocation = false;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location.getLatitude() > CENTER_LINE_TOP){
            mHasLocation = true;
            mUserCardinalLocation = Constants.UserCardinalLocation.NORTH;
        } else if (location.getLatitude() < CENTER_LINE_BOTTOM) {
            mHasLocation = true;
            mUserCardinalLocation = Constants.UserCardinalLocation.SOUTH;
        } else{
            mHasLocation = true;
            mUserCardinalLocation = Constants.UserCardinalLocation.CENTER;
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

}
