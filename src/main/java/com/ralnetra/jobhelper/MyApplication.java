/*
 * Keeps process-wide state in static fields that any screen reads and writes directly, with no
 * locking, so the values are shared across activities for the life of the process. onCreate runs
 * before any activity starts, so the instance and the image loader are ready by the time screens
 * use them.
 */
package com.ralnetra.jobhelper;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: holds the last location fix and address for every screen, and sets up the
 * image loader once per process.
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs; getInstance returns this reference.
     */
    private static MyApplication instance;

    public static double latitude;
    public static double longitude;
    public static String address;
    public static String region;
    public static String street;
    public static String cityName;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static void setAddress(String address) {
        MyApplication.address = address;
    }

    public static void setRegion(String region) {
        MyApplication.region = region;
    }

    public static void setStreet(String street) {
        MyApplication.street = street;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // False when there is no active network, and also when one exists but is not connected.
        return info != null && info.isConnected();
    }
}
