// Stand-in for the Baidu map SDK OverlayOptions: base of the options given to BaiduMap.addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    OverlayOptions() {
    }

    abstract Overlay build();
}
