// Stand-in for the Baidu location SDK LocationClient: start() delivers one fix taken from System properties.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * After start(), the registered listeners get one fix on the main thread, unless stop() comes first.
 * The fix is read from the System properties jobhelper.lat, jobhelper.lng, jobhelper.city,
 * jobhelper.province, jobhelper.district and jobhelper.address (defaults: Hongshan, Wuhan).
 */
public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    /** The options do not change the stand-in's fix. */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        // One fix per start(), whatever the scan span; the SDK repeats fixes at the scan span when
        // it is 1000 ms or more.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation fix = new BDLocation(
                        Double.parseDouble(System.getProperty("jobhelper.lat", "30.5928")),
                        Double.parseDouble(System.getProperty("jobhelper.lng", "114.3055")),
                        System.getProperty("jobhelper.city", "武汉市"),
                        System.getProperty("jobhelper.province", "湖北省"),
                        System.getProperty("jobhelper.district", "洪山区"),
                        System.getProperty("jobhelper.address", "湖北省武汉市洪山区"));
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
