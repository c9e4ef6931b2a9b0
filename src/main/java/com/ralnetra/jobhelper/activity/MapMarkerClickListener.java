/*
 * Marker tap handler for the map that matches a marker's z-index against job ids. A z-index of
 * 1000 is handled on its own and only shows a fixed toast.
 */
package com.ralnetra.jobhelper.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.JobBean;

class MapMarkerClickListener implements BaiduMap.OnMarkerClickListener {

    MapMarkerClickListener(final MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(final Marker mkr) {
        if (mkr.getZIndex() != 1000) {
            // The scan keeps the last job whose id equals the z-index. If none matches,
            // selectedJob keeps its earlier value.
            for (final JobBean jobBean : activity.jobs) {
                if (mkr.getZIndex() == jobBean.getJobId()) {
                    activity.selectedJob = jobBean;
                }
            }
            if (null != activity.selectedJob) {
                // The job's markPosition serves as its pager index, so the pager moves to that
                // card before the job is shown on the map.
                final int position = activity.selectedJob.getMarkPosition();
                activity.jobPager.setCurrentItem(position);
                activity.showJobOnMap(activity.selectedJob);
            }

            return false;
        } else {
            // This marker only shows a fixed toast message.
            ToastUtil.show(activity, "\u4f60\u5728\u8fd9\u91cc\uff0c\u770b\u4e0b\u9644\u4ef6\u7684\u804c\u4f4d\u5427");
            return false;
        }
    }

    final MapActivity activity;
}
