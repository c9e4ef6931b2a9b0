// Stand-in for what the Baidu search SDK route results share: the error code and the planned route lines.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

abstract class RouteResult extends SearchResult {

    private final List<RouteLine> routeLines = new ArrayList<RouteLine>();

    /** NO_ERROR with the line, or RESULT_NOT_FOUND without one. */
    RouteResult(RouteLine line) {
        super(line == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR);
        if (line != null) {
            routeLines.add(line);
        }
    }

    public List<RouteLine> getRouteLines() {
        return routeLines;
    }
}
