// Stand-in for the Baidu search SDK DrivingRoutePlanOption: from, to and policy (the policy is not used).
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption extends PlanOption<DrivingRoutePlanOption> {

    public enum DrivingPolicy {
        ECAR_DIS_FIRST
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        return this;
    }
}
