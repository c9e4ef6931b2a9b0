// Stand-in for the Baidu search SDK BikingRouteResult: error code and the planned biking route lines.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class BikingRouteResult extends SearchResult {

    private final List<BikingRouteLine> routeLines = new ArrayList<BikingRouteLine>();

    BikingRouteResult(ERRORNO error, BikingRouteLine line) {
        super(error);
        if (line != null) {
            routeLines.add(line);
        }
    }

    public List<BikingRouteLine> getRouteLines() {
        return routeLines;
    }
}
