// Stand-in for what the Baidu search SDK route plan options share: from and to, and the straight line between them.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

abstract class PlanOption<T extends PlanOption<T>> {

    private PlanNode from;
    private PlanNode to;

    @SuppressWarnings("unchecked")
    public T from(PlanNode from) {
        this.from = from;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T to(PlanNode to) {
        this.to = to;
        return (T) this;
    }

    /** The line from start to end, or null when either point is at 0,0 (no fix yet). */
    RouteLine line() {
        return known(from.getLocation()) && known(to.getLocation())
                ? new RouteLine(from.getLocation(), to.getLocation()) : null;
    }

    private static boolean known(LatLng point) {
        return point.latitude != 0 || point.longitude != 0;
    }
}
