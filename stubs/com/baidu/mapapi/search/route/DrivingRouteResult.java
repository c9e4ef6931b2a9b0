// Stand-in for the Baidu search SDK DrivingRouteResult: error code and the planned driving route lines.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class DrivingRouteResult extends RouteResult {

    DrivingRouteResult(RouteLine line) {
        super(line);
    }
}
