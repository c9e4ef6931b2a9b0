// Stand-in for the Baidu search SDK WalkingRouteResult: error code and the planned walking route lines.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class WalkingRouteResult extends SearchResult {

    private final List<WalkingRouteLine> routeLines = new ArrayList<WalkingRouteLine>();

    WalkingRouteResult(ERRORNO error, WalkingRouteLine line) {
        super(error);
        if (line != null) {
            routeLines.add(line);
        }
    }

    public List<WalkingRouteLine> getRouteLines() {
        return routeLines;
    }
}
