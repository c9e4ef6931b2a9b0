/*
 * Drives the main screen's home job list under Robolectric against the stub server and checks its
 * rows, sorting, paging, reward countdown, banner and favourites, plus the favourites screen.
 * Every test starts with openHome or a login, and waits on the main looper until the list or
 * server state shows the expected change. The server state is shared: tests edit the user's
 * favourites, score, name, deliveries and score records directly. The @Before and @After methods
 * and each test's finally block put those values back so later tests see the state as before.
 */
package com.ralnetra.jobhelper.fragment;

import static com.ralnetra.jobhelper.TestSupport.row;
import static com.ralnetra.jobhelper.TestSupport.tapRow;
import static com.ralnetra.jobhelper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.TestSupport;
import com.ralnetra.jobhelper.activity.JobDetailActivity;
import com.ralnetra.jobhelper.activity.LoginActivity;
import com.ralnetra.jobhelper.activity.MainActivity;
import com.ralnetra.jobhelper.activity.MyCollectionActivity;
import com.ralnetra.jobhelper.activity.MyResumeActivity;
import com.ralnetra.jobhelper.data.JobBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.State;

/** The home job list (J16), favourites (J17), grabbing reward jobs (J18), my favourite jobs (J19), the banner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class JobListTest {

    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private JobListFragment list;
    /**
     * The stub server's state; tests both change it to set up a case and read it to check what the
     * app sent.
     */
    private final State st = TestSupport.server().state();
    private final State.User me = st.user(1);
    /**
     * JUnit creates a new instance for each test, so this snapshot is taken before unfavouriteJob1
     * runs and still holds job 1 if it was a favourite.
     */
    private final List<Integer> favourites = new ArrayList<>(me.favorites);

    /** Tests start with job 1 not favourited and leave the favourites as they found them. */
    @Before
    public void unfavouriteJob1() {
        // Boxed so that, if favorites is a List, this removes the value 1 and not the element at
        // index 1.
        me.favorites.remove(Integer.valueOf(1));
    }

    @After
    public void restoreFavourites() {
        // Clears before adding back, so favourites added during the test do not survive.
        me.favorites.clear();
        me.favorites.addAll(favourites);
    }

    /** Opens the main screen and waits for the home list. */
    private void openHome(boolean login) {
        if (login) {
            // Logging in before the activity is built lets the main screen start in the logged-in
            // state.
            TestSupport.login(RuntimeEnvironment.getApplication());
        }
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        // This is the tag FragmentPagerAdapter gives the fragment on page 0 of the view pager.
        list = (JobListFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        // More than three shown rows means the server's first page has been loaded and laid out.
        waitFor(() -> list.listView.getChildCount() > 3);
    }

    private static void check(BooleanSupplier cond) {
        // The assertion after the wait makes a condition that never turns true fail the test at
        // this point.
        waitFor(cond);
        assertTrue(cond.getAsBoolean());
    }

    private View button(String job, int id) {
        // Waits for the row because the list fills in asynchronously; the row is then looked up
        // again because rows can be rebuilt while waiting.
        waitFor(() -> row(list.listView, R.id.tv_job_name, job) != null);
        return row(list.listView, R.id.tv_job_name, job).findViewById(id);
    }

    /** The countdown's HH:MM:SS in seconds. */
    private static int secondsLeft(TextView timer) {
        // Needs exactly three colon-separated numbers; for example, "01:02:03" gives 3600 + 120 +
        // 3 = 3723 seconds.
        String[] hms = timer.getText().toString().split(":");
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }

    private int heart(String job) {
        // Reads which drawable resource the heart's background was inflated from, so the test can
        // tell the filled heart from the empty one.
        return shadowOf(button(job, R.id.tv_collection).getBackground()).getCreatedFromResId();
    }

    @Test
    public void homeListShowsTheServersJobsARowOpensTheDetailRowActionsNeedLogin() {
        openHome(false);
        assertEquals(10, list.jobs.size());
        assertEquals("电子装配工", list.jobs.get(0).getJobName());
        tapRow(list.listView, R.id.tv_job_name, "质检员");
        Intent next = TestSupport.started(main, JobDetailActivity.class);
        // Tapping 质检员 sends job 2, and an ordinary list row opens the detail with type 0.
        assertEquals(2, ((JobBean) next.getSerializableExtra("EXTRA_JOB_BEAN")).getJobId());
        assertEquals(0, next.getIntExtra("EXTRA_JOB_DETAIL_TYPE", -1));

        // row actions need a login first
        button("电子装配工", R.id.tv_collection).performClick();
        TestSupport.confirm(main, "登录后才可以操作哦！", LoginActivity.class);
        // Without a login the tap only asks the user to log in, so nothing reaches the server.
        assertFalse(me.favorites.contains(1));
    }

    @Test
    public void sortBarsPagingAndTheRewardSwitchReloadFromTheServer() {
        openHome(false);
        main.findViewById(R.id.rb_order_by_salory).performClick();
        // Scrolling before the sorted reply arrives checks that the reply still replaces the rows
        // of a list that has moved.
        list.listView.scrollListBy(500);   // scrolled before the reply
        check(() -> list.jobs.size() == 10 && list.jobs.get(0).getSalary().equals("3000-8000"));

        // scroll to the end, then drag further up and let go: the next page is appended
        View pull = main.findViewById(R.id.lv_jobs);
        list.listView.setSelection(list.listView.getCount() - 2);
        waitFor(() -> true);
        // Down at 1000, then 900 (past the touch slop), 890, then a long drag up to 100 and
        // release, with events 20 ms apart. This pulls up past the end of the list.
        float[] ys = {1000, 900, 890, 100, 100};
        int move = MotionEvent.ACTION_MOVE;
        int[] actions = {MotionEvent.ACTION_DOWN, move, move, move, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], 100, ys[i], 0));
        }
        // The next page adds two jobs to the ten already shown.
        check(() -> list.jobs.size() == 12);

        // Turning on the reward switch reloads the list with only the four reward jobs.
        list.seekCheck.performClick();
        waitFor(() -> list.jobs.size() == 4);
        assertEquals("叉车司机", list.jobs.get(0).getJobName());
        assertEquals("马上抢", ((TextView) button("叉车司机", R.id.tv_grab_btn)).getText().toString());
        TextView timer = (TextView) button("叉车司机", R.id.tv_time_left);
        int left = secondsLeft(timer);
        // Advancing the main looper's clock by one second must make the countdown drop by exactly
        // one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(left - 1, secondsLeft(timer));
        tapRow(list.listView, R.id.tv_job_name, "叉车司机");
        // A reward job opens its detail with type 1, not 0.
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("EXTRA_JOB_DETAIL_TYPE", -1));

        main.findViewById(R.id.rb_order_by_distance).performClick();
        // Sort order 7 comes with the reward list still on, so there are still four jobs, now led
        // by 传菜员.
        check(() -> list.sortOrder == 7 && list.jobs.size() == 4 && list.jobs.get(0).getJobName().equals("传菜员"));
    }

    @Test
    public void theListScrollsWhileItReloadsOnReturnToTheMainScreen() {
        openHome(false);
        // Going through the whole lifecycle back to the foreground makes the list reload, and the
        // scroll below happens while that reload is running.
        screen.pause().stop().restart().start().resume();
        list.listView.scrollListBy(300);
        check(() -> list.jobs.size() == 10 && list.listView.getChildCount() > 3);
    }

    @Test
    public void theBannerShowsTheServersSlides() {
        openHome(false);
        // The banner's ViewPager is the first child of the slider view.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.slider)).getChildAt(0);
        check(() -> pager.getAdapter().getCount() == st.banners.size());
    }

    @Test
    public void favouriteAndUnfavouriteFromARow() {
        openHome(true);
        assertEquals(R.drawable.ic_collection_no, heart("电子装配工"));
        button("电子装配工", R.id.tv_collection).performClick();
        waitFor(() -> heart("电子装配工") == R.drawable.ic_collection_yes);
        assertTrue(me.favorites.contains(1));
        // The heart changes only after the server replies, and that reply also shows this toast.
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        button("电子装配工", R.id.tv_collection).performClick();
        waitFor(() -> heart("电子装配工") == R.drawable.ic_collection_no);
        assertFalse(me.favorites.contains(1));
    }

    /** Opens the reward list and taps the grab button of that job. */
    private void grab(String job) {
        // Clicks only when the switch is off, so calling grab twice does not switch the reward
        // list off again.
        if (!list.seekCheck.isChecked()) {
            list.seekCheck.performClick();
        }
        button(job, R.id.tv_grab_btn).performClick();
    }

    @Test
    public void grabARewardJob() {
        openHome(true);
        int score = me.score;
        try {
            grab("传菜员");
            waitFor(() -> "已抢".equals(((TextView) button("传菜员", R.id.tv_grab_btn)).getText().toString()));
            assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
            assertFalse(button("传菜员", R.id.tv_grab_btn).isEnabled());
            assertTrue(st.delivery(1, 12).reward);
            // Grabbing costs 5 points, and the server records a reward delivery for user 1 and job
            // 12.
            assertEquals(score - 5, me.score);
        } finally {
            // Removes the delivery, the score record and the score change this grab made, so later
            // grabs of 传菜员 are not refused.
            st.deliveries.removeIf(d -> d.userId == 1 && d.jobId == 12);
            st.scoreRecords.removeIf(s -> s.userId == 1 && s.additional.equals("抢岗位：传菜员"));
            me.score = score;
        }
    }

    @Test
    public void grabRefusalsShowTheServersMessageOrAskForTheResume() {
        openHome(true);
        int score = me.score;
        String name = me.name;
        try {
            // With no points left, the server refuses the grab and the app shows the server's
            // message.
            me.score = 0;
            grab("SMT操作工");
            check(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));

            // An empty name makes the app ask for the basic resume before it sends the grab.
            me.name = "";
            grab("包装工");
            TestSupport.confirm(main, "请先完善基本简历！", MyResumeActivity.class);
            // Neither refused grab leaves a delivery for job 9 or job 10.
            assertNull(st.delivery(1, 9));
            assertNull(st.delivery(1, 10));
        } finally {
            me.score = score;
            me.name = name;
        }
    }

    @Test
    public void myFavouriteJobsListTheServersFavouritesAndUnfavourite() {
        TestSupport.login(RuntimeEnvironment.getApplication());
        // Job 1 was removed in the @Before method, so this makes it a known favourite.
        me.favorites.add(1);
        MyCollectionActivity mine = TestSupport.fromMeTab(R.id.rlay_mine_collection, MyCollectionActivity.class);
        ListView lv = TestSupport.list(mine, R.id.lv_collection_jobs);
        // The adapter count also includes any header and footer views, so those are added to the
        // number of favourites.
        int rows = me.favorites.size() + lv.getHeaderViewsCount() + lv.getFooterViewsCount();
        check(() -> lv.getAdapter().getCount() == rows);
        // The first data row comes after the headers and holds job 1.
        assertEquals(1, ((JobBean) lv.getAdapter().getItem(lv.getHeaderViewsCount())).getJobId());

        tapRow(lv, R.id.tv_job_name, "SMT操作工");
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(9, ((JobBean) detail.getSerializableExtra("EXTRA_JOB_BEAN")).getJobId());
        // Opening a job from the favourites screen uses detail type 1.
        assertEquals(1, detail.getIntExtra("EXTRA_JOB_DETAIL_TYPE", -1));

        row(lv, R.id.tv_job_name, "电子装配工").findViewById(R.id.tv_collection).performClick();
        // Unfavouriting removes the row from the list as well as from the server.
        check(() -> row(lv, R.id.tv_job_name, "电子装配工") == null && !me.favorites.contains(1));
    }
}
