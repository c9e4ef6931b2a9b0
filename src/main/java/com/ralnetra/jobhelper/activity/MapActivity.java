/*
 * Shows a map of jobs near the user and lets the user pick the search point by dragging a marker.
 * The first location fix that carries a non-empty city centres the map and places a draggable
 * position marker. It also asks JobApi for nearby jobs under request code 8245. Dropping that
 * marker elsewhere repeats the search from the new point. Each 8245 response adds one marker per
 * job and fills a ViewPager of jobs, whose listeners can redraw the map around one job through
 * showJobOnMap. Favourite changes go out as request code 8241.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.ralnetra.jobhelper.MyApplication;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class MapActivity extends AbstractFragmentActivity implements View.OnClickListener {

    /**
     * Created from the layout in initViews; onResume, onPause and onDestroy forward to it because
     * the Baidu MapView must receive its host's lifecycle calls.
     */
    private MapView mapView = null; // 地图View
    private BaiduMap baiduMap;//百度地图
    /**
     * Registered with the inherited locationClient in initViews and unregistered in onDestroy, so
     * fixes stop reaching a destroyed activity.
     */
    public BDLocationListener locationListener = new MapLocationListener();

    private MapStatus mapStatus;
    private MapStatusUpdate mapStatusUpdate;
    /**
     * Centre of the position marker; set only by the first accepted location fix, and showJobOnMap
     * redraws the position marker here.
     */
    LatLng currentLatLng;

    /**
     * Jobs from the latest 8245 response; showJobOnMap iterates this list, so it needs a response
     * to have arrived first.
     */
    List<JobBean> jobs;

    JobBean selectedJob;

    float zoomLevel = 14F;
    ViewPager jobPager;

    /**
     * Set once the user drops the position marker; after that a location fix no longer overwrites
     * currentLatLng.
     */
    boolean locationFixed = false;
    /**
     * Lets only the first fix with a city name centre the map and start a search; later fixes just
     * update MyApplication's coordinates.
     */
    private boolean located = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        setTitleWithLeft(getString(R.string.str_near_job), R.drawable.ic_return);
        initViews();
    }

    private void initViews() {
        loadUserInfo();
        mapView = (MapView) findViewById(R.id.bmapView);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        jobPager = (ViewPager) this.findViewById(R.id.vp_near_job_list);
        baiduMap = mapView.getMap();
        // Listener registration comes before start() so that the first fix is delivered to this
        // activity.
        locationClient.registerLocationListener(locationListener);
        locationClient.start();

        baiduMap.setOnMarkerClickListener(new MapMarkerClickListener(this));

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
            }
        });

        baiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // Marks the position as chosen by hand before the new search starts.
                locationFixed = true;
                double latitude = marker.getPosition().latitude;
                double longitude = marker.getPosition().longitude;
                requestNearbyJobs(latitude, longitude);
                // As for a new fix, the previous search's job markers go; the position marker is
                // put back where it was dropped.
                baiduMap.clear();
                baiduMap.addOverlay(new MarkerOptions().position(marker.getPosition()).icon(marker.getIcon())
                        .zIndex(1000).draggable(true));
            }

            @Override
            public void onMarkerDragStart(Marker marker) {

            }
        });
    }

    /**
     * Sends a nearby-jobs query for one point: the fixed value 500000, then longitude before
     * latitude, 10 results from page 0, answered under request code 8245.
     */
    private void requestNearbyJobs(double latitude, double longitude) {
        JobApi api = new JobApi(this);
        api.getNearJobs(userId, 500000D, longitude, latitude, 10, 0, new HttpCallback(8245));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, Object data, String respose) {
        super.onHttpSuccess(requestCode, data, respose);
        // Each job marker's zIndex is its job id, while the position marker uses 1000.
        if (requestCode == 8245) {
            dismissProgressDialog();
            ResultListBean<JobBean> result = JsonParser.parse(respose, new JobListTypeToken(this));
            if (result != null) {
                // Replaces the previous job list; the new markers are added to whatever overlays
                // the map already holds.
                jobs = result.getResults();
                BitmapDescriptor iconMeRed = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_nearby_position);
                if (jobs != null && jobs.size() > 0) {
                    int i = 0;
                    for (JobBean element : jobs) {
                        // Stores the job's index in the list on the bean, e.g. the third job gets
                        // 2.
                        element.setMarkPosition(i);
                        LatLng point = new LatLng(element.getLatitude(), element.getLongitude());
                        //覆盖物选项
                        MarkerOptions option = new MarkerOptions()
                                .position(point)
                                .icon(iconMeRed)
                                .zIndex(element.getJobId());
                        //在地图上添加覆盖物
                        baiduMap.addOverlay(option);
                        i++;
                    }
                }
                // Called even when the list is null or empty, so the pager is rebuilt for every
                // response.
                showJobPager(jobs);
            }
        }

        // Reply to setFavorite; the progress dialog it opened is closed and a success toast is
        // shown.
        if (requestCode == 8241) {
            dismissProgressDialog();
            ToastUtil.show(this, "操作成功");
        }
    }

    private void showJobPager(final List<JobBean> jobs) {
        // Keeps up to 3 job pages on each side of the current page alive while swiping.
        jobPager.setOffscreenPageLimit(3);
        jobPager.setOnPageChangeListener(new JobPageChangeListener(this, jobs));
        jobPager.setAdapter(new JobPagerAdapter(this, jobs));
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        locationClient.unRegisterLocationListener(locationListener);
    }

    /**
     * 地图定位监听器
     */
    public class MapLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            MyApplication.latitude =location.getLatitude();
            MyApplication.longitude = location.getLongitude();
            // Every fix updates the app-wide coordinates, but the map only reacts to a fix whose
            // city is non-blank, and only once.
            if (location.getCity() != null && location.getCity().trim().length() > 0 &&!located) {
                located = true;
                if(!locationFixed) {
                    currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                }

                // The search uses the fix itself even when locationFixed keeps currentLatLng at a
                // hand-picked point.
                requestNearbyJobs(location.getLatitude(), location.getLongitude());
                baiduMap.clear();

                // Centres on currentLatLng at zoomLevel 14 and animates there over 600 ms after
                // the marker is added.
                mapStatus = new MapStatus.Builder()
                        .target(currentLatLng)
                        .zoom(zoomLevel)
                        .build();
                mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);


                BitmapDescriptor iconMeRed = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_position_nearby);
                //覆盖物选项
                MarkerOptions option = new MarkerOptions()
                        .position(currentLatLng)
                        .icon(iconMeRed)
                        .zIndex(1000)
                        .draggable(true);

                //在地图上添加覆盖物
                baiduMap.addOverlay(option);
                baiduMap.animateMapStatus(mapStatusUpdate, 600);
            }
        }
    }

    /**
     * Redraws the whole map for one chosen job and pans to that job over 500 ms. All overlays are
     * cleared, the draggable position marker is put back at currentLatLng, and every job in jobs
     * is drawn again. A job whose latitude equals the target's gets the deep icon, and every other
     * job gets the plain one.
     */
    void showJobOnMap(JobBean target) {
        baiduMap.clear();

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(target.getLatitude(), target.getLongitude()));
        baiduMap.animateMapStatus(mapStatusUpdate, 500);

        BitmapDescriptor iconMeRed = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_position_nearby);
        //覆盖物选项
        MarkerOptions option = new MarkerOptions()
                .position(currentLatLng)
                .icon(iconMeRed)
                .zIndex(1000)
                .draggable(true);

        //在地图上添加覆盖物
        baiduMap.addOverlay(option);

        BitmapDescriptor iconDotBlack = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_nearby_position);

        BitmapDescriptor iconDotRed = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_nearby_position_deep);
        for (JobBean element : jobs) {
            LatLng point = new LatLng(element.getLatitude(), element.getLongitude());
            //覆盖物选项
            MarkerOptions foption = new MarkerOptions()
                    .position(point)
                    .zIndex(element.getJobId());
            if (target.getLatitude() == element.getLatitude()) {
                foption.icon(iconDotRed);
            } else {
                foption.icon(iconDotBlack);
            }
            //在地图上添加覆盖物
            baiduMap.addOverlay(foption);
        }
    }

    /**
     * Returns true when a user is loaded. Otherwise it returns false and shows a confirm dialog
     * whose listener, MapLoginRedirectListener, handles the login choice.
     */
    final boolean checkLogin() {
        boolean loggedIn = false;
        if (user == null) {
            DialogHelper.showConfirmDialog(this,
                    getString(R.string.common_attention),
                    "登录后才能操作哦！", getString(R.string.login), getString(R.string.got_it),
                    new MapLoginRedirectListener(this));
        } else if (user != null) {
            loggedIn = true;

        }
        return loggedIn;
    }

    /**
     * Shows a progress dialog and sends the favourite flag for one job under request code 8241;
     * onHttpSuccess closes the dialog.
     */
    public void setFavorite(int jobId, boolean favorite) {
        showProgressDialog(null);
        JobApi api = new JobApi(this);
        api.setJobFavorite(userId, jobId, favorite, new HttpCallback(8241));
    }
}
