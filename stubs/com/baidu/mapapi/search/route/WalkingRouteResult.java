// Stand-in for the Baidu search SDK WalkingRouteResult: error code and the planned walking route lines.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class WalkingRouteResult extends RouteResult {

    WalkingRouteResult(RouteLine line) {
        super(line);
    }
}
