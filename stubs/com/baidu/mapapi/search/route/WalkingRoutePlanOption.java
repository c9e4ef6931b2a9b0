// Stand-in for the Baidu search SDK WalkingRoutePlanOption: from and to.
package com.baidu.mapapi.search.route;

public class WalkingRoutePlanOption extends PlanOption<WalkingRoutePlanOption> {
}
