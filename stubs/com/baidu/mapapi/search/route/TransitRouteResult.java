// Stand-in for the Baidu search SDK TransitRouteResult: error code and the planned transit route lines.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class TransitRouteResult extends SearchResult {

    private final List<TransitRouteLine> routeLines = new ArrayList<TransitRouteLine>();

    TransitRouteResult(ERRORNO error, TransitRouteLine line) {
        super(error);
        if (line != null) {
            routeLines.add(line);
        }
    }

    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }
}
