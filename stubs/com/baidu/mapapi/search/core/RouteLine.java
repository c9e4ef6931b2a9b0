// Stand-in for the Baidu search SDK RouteLine: the start and end of a planned route.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteLine {

    private final RouteNode starting;
    private final RouteNode terminal;

    public RouteLine(LatLng from, LatLng to) {
        this.starting = new RouteNode(from);
        this.terminal = new RouteNode(to);
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }
}
