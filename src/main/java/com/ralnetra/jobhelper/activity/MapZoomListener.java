/*
 * Map status listener that writes the zoom level into the activity only when a status change
 * finishes. zoomLevel therefore lags during a gesture, and start and in-progress changes are
 * ignored.
 */
package com.ralnetra.jobhelper.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapZoomListener implements BaiduMap.OnMapStatusChangeListener {

	MapZoomListener(final MapActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onMapStatusChange(final MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(final MapStatus status) {
    	activity.zoomLevel = status.zoom;
    }

    @Override
    public void onMapStatusChangeStart(final MapStatus status) {
    }

	final MapActivity activity;

}
