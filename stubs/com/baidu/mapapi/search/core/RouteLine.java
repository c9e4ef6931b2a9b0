// Stand-in for the Baidu search SDK RouteLine: start, end, distance (m) and duration (s) of a planned route.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class RouteLine {

    private final RouteNode starting;
    private final RouteNode terminal;
    private final int distance;
    private final int duration;

    protected RouteLine(LatLng from, LatLng to, int distance, int duration) {
        this.starting = new RouteNode(from);
        this.terminal = new RouteNode(to);
        this.distance = distance;
        this.duration = duration;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }
}
