// Stand-in for the Baidu search SDK BikingRouteResult: error code and the planned biking route lines.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class BikingRouteResult extends RouteResult {

    BikingRouteResult(RouteLine line) {
        super(line);
    }
}
