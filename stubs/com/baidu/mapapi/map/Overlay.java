// Stand-in for the Baidu map SDK Overlay: base of what BaiduMap.addOverlay returns.
package com.baidu.mapapi.map;

public abstract class Overlay {

    Overlay() {
    }
}
