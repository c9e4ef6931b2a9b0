// Stand-in for the Baidu search SDK RoutePlanSearch: plans a straight-line route between the two nodes.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;

/**
 * Each search answers later on the main thread, so a listener set after the search still gets it.
 * The answer is one line from start to end: its distance is the great-circle distance (m), its
 * duration that distance at the mode's speed (s). A node without a location, or at 0,0 (no fix yet),
 * gives RESULT_NOT_FOUND.
 */
public class RoutePlanSearch {

    private static final int DRIVING = 0;
    private static final int TRANSIT = 1;
    private static final int BIKING = 2;
    private static final int WALKING = 3;
    /** Speed in m/s for each mode: 40, 20, 15 and 5 km/h. */
    private static final double[] SPEEDS = { 40 / 3.6, 20 / 3.6, 15 / 3.6, 5 / 3.6 };
    private static final double EARTH_RADIUS = 6371000d;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public void drivingSearch(DrivingRoutePlanOption option) {
        plan(DRIVING, option.from, option.to);
    }

    public void transitSearch(TransitRoutePlanOption option) {
        plan(TRANSIT, option.from, option.to);
    }

    public void bikingSearch(BikingRoutePlanOption option) {
        plan(BIKING, option.from, option.to);
    }

    public void walkingSearch(WalkingRoutePlanOption option) {
        plan(WALKING, option.from, option.to);
    }

    private void plan(final int mode, PlanNode fromNode, PlanNode toNode) {
        final LatLng from = fromNode == null ? null : fromNode.getLocation();
        final LatLng to = toNode == null ? null : toNode.getLocation();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                boolean found = known(from) && known(to);
                ERRORNO error = found ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND;
                int distance = found ? (int) Math.round(distance(from, to)) : 0;
                int duration = (int) Math.round(distance / SPEEDS[mode]);
                switch (mode) {
                case DRIVING:
                    listener.onGetDrivingRouteResult(new DrivingRouteResult(error,
                            found ? new DrivingRouteLine(from, to, distance, duration) : null));
                    break;
                case TRANSIT:
                    listener.onGetTransitRouteResult(new TransitRouteResult(error,
                            found ? new TransitRouteLine(from, to, distance, duration) : null));
                    break;
                case BIKING:
                    listener.onGetBikingRouteResult(new BikingRouteResult(error,
                            found ? new BikingRouteLine(from, to, distance, duration) : null));
                    break;
                default:
                    listener.onGetWalkingRouteResult(new WalkingRouteResult(error,
                            found ? new WalkingRouteLine(from, to, distance, duration) : null));
                    break;
                }
            }
        });
    }

    private static boolean known(LatLng point) {
        return point != null && (point.latitude != 0 || point.longitude != 0);
    }

    /** Haversine distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }
}
