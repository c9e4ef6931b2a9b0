// Stand-in for the Baidu search SDK TransitRoutePlanOption: from, to, city and policy (city and policy are not used).
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {

    public enum TransitPolicy {
        EBUS_TIME_FIRST
    }

    PlanNode from;
    PlanNode to;

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public TransitRoutePlanOption city(String city) {
        return this;
    }

    public TransitRoutePlanOption policy(TransitPolicy policy) {
        return this;
    }
}
