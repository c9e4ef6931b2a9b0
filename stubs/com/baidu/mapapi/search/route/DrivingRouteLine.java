// Stand-in for the Baidu search SDK DrivingRouteLine: a straight driving route between two points.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public class DrivingRouteLine extends RouteLine {

    DrivingRouteLine(LatLng from, LatLng to, int distance, int duration) {
        super(from, to, distance, duration);
    }
}
