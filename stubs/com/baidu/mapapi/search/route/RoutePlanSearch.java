// Stand-in for the Baidu search SDK RoutePlanSearch: plans a straight-line route between the two nodes.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteLine;

/**
 * Each search answers later on the main thread, so a listener set after the search still gets it.
 * The answer is one line from start to end, or RESULT_NOT_FOUND when a node is at 0,0 (no fix yet).
 */
public class RoutePlanSearch {

    private static final int DRIVING = 0;
    private static final int TRANSIT = 1;
    private static final int BIKING = 2;
    private static final int WALKING = 3;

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
        // The SDK asks its online route service and may return several road-following lines; here
        // every search gives the one straight line from option.line().
        answer(DRIVING, option.line());
    }

    public void transitSearch(TransitRoutePlanOption option) {
        answer(TRANSIT, option.line());
    }

    public void bikingSearch(BikingRoutePlanOption option) {
        answer(BIKING, option.line());
    }

    public void walkingSearch(WalkingRoutePlanOption option) {
        answer(WALKING, option.line());
    }

    private void answer(final int mode, final RouteLine line) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (mode) {
                case DRIVING:
                    listener.onGetDrivingRouteResult(new DrivingRouteResult(line));
                    break;
                case TRANSIT:
                    listener.onGetTransitRouteResult(new TransitRouteResult(line));
                    break;
                case BIKING:
                    listener.onGetBikingRouteResult(new BikingRouteResult(line));
                    break;
                default:
                    listener.onGetWalkingRouteResult(new WalkingRouteResult(line));
                    break;
                }
            }
        });
    }
}
