/*
 * Draws a route on a Baidu map from the location held in MyApplication to a job's coordinates. The
 * job bean and a travel style arrive in the intent. The style string picks a driving, transit or
 * biking search, and any other style gets a walking search. The result arrives in one of the four
 * listener callbacks. Each shows a toast on failure and, on success, draws the first route line as
 * an overlay and zooms the map to fit it.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.BikingRouteOverlay;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.ralnetra.jobhelper.MyApplication;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.JobBean;

public class NavigationActivity extends AbstractFragmentActivity implements 
		OnGetRoutePlanResultListener {
	private PlanNode startNode;
	private BaiduMap baiduMap;
	private PlanNode endNode;
	private JobBean job;
	/**
	 * Kept as a field only for the driving search; the other styles build their options inline.
	 */
	private DrivingRoutePlanOption drivingOption;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		setTitleWithLeft(getString(R.string.str_navigation),
				R.drawable.ic_return);
		planRoute();
	}

	private void planRoute() {
		// The intent must carry both extras: the job supplies the destination and the style
		// chooses the search.
		job = (JobBean) getIntent().getSerializableExtra("EXTRA_JOB_BEAN");
		String style = getIntent().getStringExtra("NAVIGATION_STYLE");
		MapView mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		initNodes();
		// One search object serves whichever style is chosen; results come back through this
		// activity's callbacks.
		RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
		if (style.equals("驾车")) {
			drivingOption = new DrivingRoutePlanOption();
			// Driving uses the distance-first policy.
			drivingOption.from(startNode).to(endNode)
					.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
			mSearch.drivingSearch(drivingOption);
		} else if (style.equals("公交")) {
			// Transit needs a city name, taken from MyApplication, and uses the time-first policy.
			mSearch.transitSearch((new TransitRoutePlanOption())
					.from(startNode).city(MyApplication.cityName).to(endNode)
					.policy(TransitRoutePlanOption.TransitPolicy.EBUS_TIME_FIRST));
			
		} else if (style.equals("骑车")) {
			mSearch.bikingSearch((new BikingRoutePlanOption())
					.from(startNode).to(endNode));
		} else {
			mSearch.walkingSearch((new WalkingRoutePlanOption())
					.from(startNode).to(endNode));
		}
		mSearch.setOnGetRoutePlanResultListener(this);

	}

	private void initNodes() {
		// The start is the latitude/longitude held in MyApplication; the end is the job's own
		// coordinates.
		startNode = PlanNode.withLocation(new LatLng(MyApplication.latitude,
				MyApplication.longitude));
		endNode = PlanNode.withLocation(new LatLng(job
				.getLatitude(), job.getLongitude()));
	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult result) {
		// Any error or null result shows the not-found toast. An ambiguous address then stops
		// here, while other errors reach the no-error test below and draw nothing.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtil.showToast(this, "抱歉，未找到结果");
		}
		if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有歧义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			 BikingRouteOverlay overlay = new BikingRouteOverlay(baiduMap);   
			   baiduMap.setOnMarkerClickListener(overlay);   
			   // Only the first route line is drawn. The overlay also becomes the map's marker
			   // click listener.
			   overlay.setData(result.getRouteLines().get(0));   
			   overlay.addToMap();   
			   // zoomToSpan fits the view to the drawn route.
			   overlay.zoomToSpan();   
		}
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// Same error handling as the biking callback.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtil.showToast(this, "抱歉，未找到结果");
		}
		if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有歧义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			DrivingRouteOverlay overlay = new DrivingRouteOverlay(baiduMap);   
			   baiduMap.setOnMarkerClickListener(overlay);   
			   overlay.setData(result.getRouteLines().get(0));   
			   overlay.addToMap();   
			   overlay.zoomToSpan();   
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		// Same error handling as the biking callback.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtil.showToast(this, "抱歉，未找到结果");
		}
		if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有歧义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			TransitRouteOverlay overlay = new TransitRouteOverlay(baiduMap,this);   
			   baiduMap.setOnMarkerClickListener(overlay);   
			   overlay.setData(result.getRouteLines().get(0));   
			   overlay.addToMap();   
			   overlay.zoomToSpan();  
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		// Same error handling as the biking callback.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtil.showToast(this, "抱歉，未找到结果");
		}
		if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有歧义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			 WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);   
			   baiduMap.setOnMarkerClickListener(overlay);   
			   overlay.setData(result.getRouteLines().get(0));   
			   overlay.addToMap();   
			   overlay.zoomToSpan();   
		}
	}

}
