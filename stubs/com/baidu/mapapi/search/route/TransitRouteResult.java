// Stand-in for the Baidu search SDK TransitRouteResult: error code and the planned transit route lines.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;

public class TransitRouteResult extends RouteResult {

    TransitRouteResult(RouteLine line) {
        super(line);
    }
}
