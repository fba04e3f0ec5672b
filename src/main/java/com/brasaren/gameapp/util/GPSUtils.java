/*
 * Reports the device location through a callback, first from the last known fix and then on each
 * update. getLngAndLat picks a provider, delivers any cached fix synchronously and registers the
 * shared locationListener. removeListener unregisters it and needs getLngAndLat to have run first,
 * since that call sets locationManager.
 */
package com.brasaren.gameapp.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

public class GPSUtils {
    private static GPSUtils instance = null;
    private Context mContext;
    private LocationManager locationManager;
    private OnLocationResultListener mOnLocationListener;

    private GPSUtils(Context context) {
        mContext = context;
    }

    /**
     * The first call's Context is kept for the life of the instance; later arguments are ignored.
     */
    public static GPSUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GPSUtils(context);
        }
        return instance;
    }

    public String getLngAndLat(OnLocationResultListener onLocationListener) {
        mOnLocationListener = onLocationListener;
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        //  获取所有可用的位置提供器
        List<String> providers = locationManager.getProviders(true);
        String locationProvider;
        // GPS wins over network when both are enabled; with neither, nothing is registered.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            return null;
        }

        //获取Location
        Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            //不为空,回调当前位置
            if (mOnLocationListener != null) {
                mOnLocationListener.onLocationResult(location);
            }
        }
        //监视地理位置变化
        locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);

        return null;
    }

    public void removeListener() {
        locationManager.removeUpdates(locationListener);
    }

    public LocationListener locationListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            if (mOnLocationListener != null) {
                mOnLocationListener.OnLocationChange(location);
            }
        }
    };

    public interface OnLocationResultListener {
        void onLocationResult(Location location);

        void OnLocationChange(Location location);
    }

}
