// Stand-in for Baidu's overlayutil TransitRouteOverlay (demo code apps copy): shows a transit route line.
package com.baidu.mapapi.overlayutil;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;

public class TransitRouteOverlay extends RouteOverlay {

    public TransitRouteOverlay(BaiduMap baiduMap, Context context) {
        super(baiduMap);
    }
}
