/*
 * Drives the nearby-jobs map and the route screen under Robolectric against the stub server's
 * shared state, opening each screen from the intent an earlier screen started. Tests reach the map
 * either from the main screen's near radio or from a job detail's location, then read markers from
 * the MapView's map and job cards from the ViewPager. openMap waits for both an adapter and
 * attached pager children, because card lookups scan attached children rather than the adapter.
 * The failed-route test changes the static MyApplication coordinates and restores them in finally,
 * so later tests start from the usual position.
 */
package com.ralnetra.jobhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.ralnetra.jobhelper.MyApplication;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.TestSupport;
import com.ralnetra.jobhelper.data.JobBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.State;

/** Nearby jobs on the map (J29) and the route to a job (J30). */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /**
     * Expected values such as job 17's name and user 1's favourites are read from this shared
     * state instead of being written into the assertions.
     */
    private final State st = TestSupport.server().state();

    /** Builds the map screen from the intent that opened it and waits for the cards. */
    private static MapActivity openMap(Activity from) {
        MapActivity map = TestSupport.open(from, MapActivity.class);
        ViewPager pager = (ViewPager) map.findViewById(R.id.vp_near_job_list);
        // The adapter is set once the jobs have arrived, but cards exist only after the pager has
        // laid out children, so both conditions are awaited.
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        TestSupport.waitFor(() -> pager.getChildCount() > 0);
        return map;
    }

    /** Main screen → the job list's "near" radio → the map. */
    private static MapActivity openMapFromTheJobList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> main.findViewById(R.id.radio_near) != null);
        main.findViewById(R.id.radio_near).performClick();
        return openMap(main);
    }

    private static BaiduMap baiduMap(Activity a) {
        return ((MapView) a.findViewById(R.id.bmapView)).getMap();
    }

    /**
     * Markers are told apart by z-index: these tests treat 1000 as the user's own draggable
     * position marker and a job's id as that job's marker. Returns null when nothing matches.
     */
    private static Marker marker(MapActivity map, int zIndex) {
        for (Marker m : baiduMap(map).getMarkers()) {
            if (m.getZIndex() == zIndex) {
                return m;
            }
        }
        return null;
    }

    /** The card view showing job (found by its name and company). */
    private static View card(MapActivity map, JobBean job) {
        ViewPager pager = (ViewPager) map.findViewById(R.id.vp_near_job_list);
        // Only children currently attached to the pager are searched, so a caller moves the pager
        // near a job before looking for its card.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View v = pager.getChildAt(i);
            if (((TextView) v.findViewById(R.id.tv_job_name)).getText().toString().equals(job.getJobName())
                    && ((TextView) v.findViewById(R.id.tv_company_name)).getText().toString().equals(job.getEnterpriseName())) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void j29NearbyJobsFromTheJobList() {
        MapActivity map = openMapFromTheJobList();
        ViewPager pager = (ViewPager) map.findViewById(R.id.vp_near_job_list);

        // The user's marker must be draggable and placed at the application's current latitude.
        Marker me = marker(map, 1000);
        assertTrue(me.isDraggable());
        assertEquals(MyApplication.latitude, me.getPosition().latitude, 1e-9);
        List<JobBean> jobs = map.jobs;
        assertEquals(10, jobs.size());
        assertEquals(10, pager.getAdapter().getCount());
        // Ten job markers plus the user's marker give 11.
        assertEquals(11, baiduMap(map).getMarkers().size());
        JobBean first = jobs.get(0);
        assertEquals(first.getSalary() + "元/月", ((TextView) card(map, first).findViewById(R.id.tv_job_salory)).getText());

        // Selecting page 2 is expected to recentre the map on job 2 and switch that job's marker
        // to the deep icon.
        pager.setCurrentItem(2);
        LatLng target = baiduMap(map).getMapStatus().target;
        assertEquals(jobs.get(2).getLatitude(), target.latitude, 1e-9);
        assertEquals(R.drawable.ic_nearby_position_deep, marker(map, jobs.get(2).getJobId()).getIcon().getResourceId());

        // Selection also works the other way: clicking job 5's marker moves the pager to page 5.
        baiduMap(map).performMarkerClick(marker(map, jobs.get(5).getJobId()));
        assertEquals(5, pager.getCurrentItem());

        card(map, jobs.get(5)).performClick();
        Intent detail = TestSupport.started(map, JobDetailActivity.class);
        assertEquals(jobs.get(5).getJobId(), ((JobBean) detail.getSerializableExtra("EXTRA_JOB_BEAN")).getJobId());
        // The detail type extra is 1 for a reward job and 0 otherwise, so the expectation follows
        // whatever job 5 is.
        assertEquals(jobs.get(5).isReward() ? 1 : 0, detail.getIntExtra("EXTRA_JOB_DETAIL_TYPE", -1));
        // Finds the first reward job among the ten, which relies on the stub data having one, so
        // the reward branch is always exercised.
        int reward = 0;
        while (!jobs.get(reward).isReward()) {
            reward++;
        }
        pager.setCurrentItem(reward);
        card(map, jobs.get(reward)).performClick();
        assertEquals(1, TestSupport.started(map, JobDetailActivity.class).getIntExtra("EXTRA_JOB_DETAIL_TYPE", -1));

        // Dragging the user's marker reloads the jobs; the wait compares list identity, so it ends
        // only when the activity has replaced its list.
        baiduMap(map).performMarkerDrag(marker(map, 1000), new LatLng(39.91, 116.40));
        TestSupport.waitFor(() -> map.jobs != jobs);
        // Around the new point there are two jobs, giving two job markers plus the user's marker,
        // with job 17 listed first.
        assertEquals(2, map.jobs.size());
        assertEquals(3, baiduMap(map).getMarkers().size());
        assertEquals(39.91, marker(map, 1000).getPosition().latitude, 1e-9);
        assertEquals(st.job(17).jobName, map.jobs.get(0).getJobName());
    }

    @Test
    public void cardHeartFavouritesTheJobFromTheDetailsMap() {
        JobDetailActivity detail = JobDetailTest.openFromList(true, j -> true);
        detail.findViewById(R.id.tv_job_location).performClick();
        MapActivity map = openMap(detail);
        JobBean job = map.jobs.get(0);
        // The previous state is recorded so the toggle is checked whichever way it goes.
        boolean was = st.user(1).favorites.contains(job.getJobId());
        assertEquals("操作成功", TestSupport.tap(card(map, job).findViewById(R.id.tv_collection)));
        assertEquals(!was, st.user(1).favorites.contains(job.getJobId()));
    }

    @Test
    public void cardHeartLoggedOutOffersTheLoginScreen() {
        MapActivity map = openMapFromTheJobList();
        card(map, map.jobs.get(0)).findViewById(R.id.tv_collection).performClick();
        // A logged-out tap on the heart must offer a confirm dialog leading to LoginActivity,
        // after which the map finishes.
        TestSupport.confirm(map, "登录后才能操作哦！", LoginActivity.class);
        assertTrue(map.isFinishing());
    }

    /** Job detail → address → mode chooser → the navigation screen for that mode. */
    private static NavigationActivity navigate(JobDetailActivity detail, int mode) {
        detail.findViewById(R.id.tv_job_address).performClick();
        // The chooser's first row must read 驾车; mode is the index of the row clicked.
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("驾车", shadowOf(chooser).getItems()[0].toString());
        shadowOf(chooser).clickOnItem(mode);
        Intent intent = TestSupport.started(detail, NavigationActivity.class);
        // Toasts from the detail screen are cleared so only the navigation screen's toast is
        // checked.
        ShadowToast.reset();
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }

    @Test
    public void j30RouteToAJob() {
        JobDetailActivity detail = JobDetailTest.openFromList(false, j -> true);
        NavigationActivity nav = navigate(detail, 1);
        // A found route shows exactly two markers, the start at the user's position and the end at
        // the job.
        TestSupport.waitFor(() -> baiduMap(nav).getMarkers().size() == 2);
        List<Marker> route = baiduMap(nav).getMarkers();
        assertEquals(MyApplication.latitude, route.get(0).getPosition().latitude, 1e-9);
        assertEquals(detail.job.getLatitude(), route.get(1).getPosition().latitude, 1e-9);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedRouteSearchSaysNothingWasFound() {
        JobDetailActivity detail = JobDetailTest.openFromList(false, j -> true);
        // With the position set to 0,0 and mode 3, the search is expected to fail with a toast and
        // no markers.
        double lat = MyApplication.latitude, lon = MyApplication.longitude;
        MyApplication.latitude = 0;
        MyApplication.longitude = 0;
        try {
            NavigationActivity nav = navigate(detail, 3);
            TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("抱歉，未找到结果", ShadowToast.getTextOfLatestToast());
            assertEquals(0, baiduMap(nav).getMarkers().size());
        } finally {
            MyApplication.latitude = lat;
            MyApplication.longitude = lon;
        }
    }
}
