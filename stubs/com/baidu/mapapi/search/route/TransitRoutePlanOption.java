// Stand-in for the Baidu search SDK TransitRoutePlanOption: from, to, city and policy (city and policy are not used).
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption extends PlanOption<TransitRoutePlanOption> {

    public enum TransitPolicy {
        /**
         * Only one policy here; the Baidu SDK's TransitPolicy also has EBUS_TRANSFER_FIRST and
         * EBUS_WALK_FIRST.
         */
        EBUS_TIME_FIRST
    }

    public TransitRoutePlanOption city(String city) {
        return this;
    }

    public TransitRoutePlanOption policy(TransitPolicy policy) {
        return this;
    }
}
