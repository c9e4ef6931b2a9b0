// Stand-in for the base of Baidu's overlayutil route overlays (demo code apps copy): start and end markers of a route line.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

/**
 * addToMap() adds one marker at the line's start and one at its end (no icon); zoomToSpan() moves
 * the map to the middle of the two, keeping the zoom.
 */
public abstract class RouteOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    private RouteLine line;

    RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(RouteLine line) {
        this.line = line;
    }

    public void addToMap() {
        // Only two bare markers; the SDK overlays also draw the route polyline and its step nodes.
        baiduMap.addOverlay(new MarkerOptions().position(line.getStarting().getLocation()));
        baiduMap.addOverlay(new MarkerOptions().position(line.getTerminal().getLocation()));
    }

    public void zoomToSpan() {
        LatLng from = line.getStarting().getLocation();
        LatLng to = line.getTerminal().getLocation();
        LatLng centre = new LatLng((from.latitude + to.latitude) / 2, (from.longitude + to.longitude) / 2);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(centre), 300);
    }

    /** A tap on a route marker is not handled here. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
