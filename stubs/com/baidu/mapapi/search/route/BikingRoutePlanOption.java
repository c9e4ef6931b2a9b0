// Stand-in for the Baidu search SDK BikingRoutePlanOption: from and to.
package com.baidu.mapapi.search.route;

public class BikingRoutePlanOption extends PlanOption<BikingRoutePlanOption> {
}
