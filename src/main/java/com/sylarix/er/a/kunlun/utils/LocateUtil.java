/*
 * Tracks the device location and reports each fix as address text. startLocate stores the address
 * listener, registers one LocationListener on each enabled provider, and reports the newest cached
 * fix right away. Every fix goes to resolveAddress, which geocodes on a new thread and posts the
 * text back through mHandler. mAddressListener is the shared state: stopLocate clears it and
 * startLocate replaces it, and a pending result is dropped when the listener captured for it is no
 * longer the current one.
 */
package com.sylarix.er.a.kunlun.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位工具：用系统定位（GPS 与网络）取得位置，再逆地理编码成地址文字。
 * Updates keep coming until stopLocate. Every fix is turned into an address off the main thread
 * and handed to the listener on the main thread. Where no address can be found, the coordinates
 * are given as text instead.
 */
public class LocateUtil {
    /**
     * Passed to requestLocationUpdates as the minimum interval between updates (5000 ms) and the
     * minimum movement between updates (10 m).
     */
    private static final long MIN_TIME_MS = 5000;
    private static final float MIN_DISTANCE_M = 10;

    private Context mContext;
    private LocationManager mLocationManager;
    private LocationListener mLocationListener;
    private AddressListener mAddressListener;
    /**
     * Bound to the main looper, so results reach the listener on the main thread whichever thread
     * did the geocoding.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public LocateUtil(Context context) {
        // The application context is kept rather than the caller's, so a long-lived instance does
        // not hold an activity; the geocoding thread also uses it.
        mContext = context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public interface AddressListener {
        void onLocationSuccess(String address);
    }

    /**
     * Starts listening on every enabled provider. The newest last known fix, if any, is reported
     * at once. Without location permission nothing is reported.
     */
    @SuppressLint("MissingPermission")
    public void startLocate(AddressListener addressListener) {
        mAddressListener = addressListener;
        // Without the system service nothing is registered, yet the listener stays stored.
        if (mLocationManager == null) {
            return;
        }
        // Without this, a second startLocate would leave the old registration feeding
        // resolveAddress alongside the new one.
        if (mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                resolveAddress(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            Location best = null;
            String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
            for (String provider : providers) {
                if (!mLocationManager.isProviderEnabled(provider)) {
                    continue;
                }
                Location last = mLocationManager.getLastKnownLocation(provider);
                // Keeps the fix with the later timestamp: a GPS fix at time 1000 and a network fix
                // at time 3000 give the network fix. When both are null, nothing is reported until
                // an update arrives.
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
                // Updates are delivered on the main looper. When both providers are disabled,
                // nothing is registered and no error is raised.
                mLocationManager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, mLocationListener, Looper.getMainLooper());
            }
            // Placed after the loop so that only one cached fix is reported, not one per provider.
            if (best != null) {
                resolveAddress(best);
            }
        } catch (SecurityException e) {
            //没有定位权限
            e.printStackTrace();
        }
    }

    /**
     * Stops the updates. Addresses still being resolved are no longer reported.
     */
    public void stopLocate() {
        if (mLocationManager != null && mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
        // Clearing the listener makes any geocoding still in flight fail its delivery check.
        mLocationListener = null;
        mAddressListener = null;
    }

    private void resolveAddress(final Location location) {
        // Captured when the fix arrives, so the delivery check can tell whether the caller has
        // since stopped or changed listeners.
        final AddressListener listener = mAddressListener;
        if (listener == null) {
            return;
        }
        // Geocoder blocks on the network, so it runs on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String address = null;
                // When no geocoder backend is present, the coordinate fallback below is used.
                if (Geocoder.isPresent()) {
                    try {
                        // Asks for at most one result and uses the first address line of that
                        // result.
                        List<Address> list = new Geocoder(mContext, Locale.CHINA)
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (list != null && list.size() > 0) {
                            address = list.get(0).getAddressLine(0);
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(address)) {
                    // Longitude comes first, at six decimals: longitude 116.397128 and latitude
                    // 39.916527 give "经度116.397128,纬度39.916527".
                    address = String.format(Locale.CHINA, "经度%.6f,纬度%.6f", location.getLongitude(), location.getLatitude());
                }
                final String result = address;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The check compares references, so starting again with the same listener
                        // object still lets older results through.
                        if (mAddressListener == listener) {
                            listener.onLocationSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }
}
