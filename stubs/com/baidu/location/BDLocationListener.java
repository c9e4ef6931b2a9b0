// Stand-in for the Baidu location SDK BDLocationListener (pre-4.x shape: one callback).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
