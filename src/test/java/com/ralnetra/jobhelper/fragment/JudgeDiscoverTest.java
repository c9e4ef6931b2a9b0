/*
 * Covers the Judge tab's salary evaluation and the Discover tab's job market, service stores and
 * townees, each reached by building MainActivity and clicking a tab and then an entry. Rows are
 * found by flattening every TextView under a view into "[text]" pieces and searching that string,
 * so a row is matched by its whole text. Pull-to-refresh lists are driven by raw touch sequences:
 * a pull from the end loads the next page, and a pull from the start reloads the first page. Tests
 * change the shared stub server state (users, favourites, salary, QQ and WeChat IDs) and put it
 * back in finally blocks. A test that sets a system property also clears it and the cached city
 * afterwards.
 */
package com.ralnetra.jobhelper.fragment;

import static com.ralnetra.jobhelper.TestSupport.confirm;
import static com.ralnetra.jobhelper.TestSupport.list;
import static com.ralnetra.jobhelper.TestSupport.open;
import static com.ralnetra.jobhelper.TestSupport.press;
import static com.ralnetra.jobhelper.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnetra.jobhelper.MyApplication;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.TestSupport;
import com.ralnetra.jobhelper.activity.*;
import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.widget.citychooser.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import stubserver.State;

/** J40 salary evaluation (Judge tab) and J45–J47 of the Discover tab, each from the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class JudgeDiscoverTest {

    /**
     * The Robolectric application context, used for login, shared preferences and the clipboard.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void salaryEvaluationTicksTheResumeListsSimilarJobsAndOffersResumeAndShare() {
        TestSupport.login(app);
        MainActivity main = tab(R.id.radio_judge);
        // The certificate tick appears only after the user's info has loaded, so it marks the
        // point where all the ticks can be checked.
        TestSupport.waitFor(() -> main.findViewById(R.id.iv_judge_job_cer).getVisibility() == View.VISIBLE);
        for (int icon : new int[]{R.id.iv_judge_job_field, R.id.iv_judge_job_type, R.id.iv_judge_exp,
                R.id.iv_judge_job_place, R.id.iv_judge_job_basic}) {
            assertEquals(View.VISIBLE, main.findViewById(icon).getVisibility());
        }
        main.findViewById(R.id.bt_start_judge).performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        // The server stores the evaluated range on the user as review, so the test reads the
        // expected text from there.
        String salary = TestSupport.server().state().user(1).review;
        // wanted 3000~3999, 2 + 1 months of experience (not a full year), education 4: 3000 + 400
        assertEquals("3400~4399元/月", salary);
        // The result dialog's title is exactly the evaluated range.
        assertEquals(salary, shadowOf(result).getTitle().toString());
        ListView similar = main.findViewById(R.id.lv_similar_jobs);
        assertEquals(View.VISIBLE, main.findViewById(R.id.llay_similar_jobs_title).getVisibility());
        assertTrue(similar.getAdapter().getCount() > 0);
        // The similar-jobs list has no header here, so position 0 is adapter item 0.
        similar.performItemClick(null, 0, 0);
        assertEquals(((JobBean) similar.getAdapter().getItem(0)).getJobId(),
                ((JobBean) started(main, JobDetailActivity.class).getSerializableExtra("EXTRA_JOB_BEAN")).getJobId());
        // The positive button leads to the resume screen.
        press(result, AlertDialog.BUTTON_POSITIVE);
        started(main, MyResumeActivity.class);

        // Again; this time "share" (mode 3) shares the user's result.
        main.findViewById(R.id.bt_start_judge).performClick();
        // Compares against the first dialog so the wait ends only when a new dialog has been
        // shown.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != result);
        press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_qq).performClick();
        TestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The title sent to the QQ platform is this prefix plus the user's own range.
        assertEquals("我的身价评估：" + salary, ShareSDK.getPlatform(QQ.NAME).getLastShareParams().getTitle());
    }

    @Test
    public void aSecondReviewWithoutSimilarJobsKeepsTheListAndItsFavouriteButtons() {
        TestSupport.login(app);
        State.User me = TestSupport.server().state().user(1);
        String salary = me.salary;
        List<Integer> favourites = new ArrayList<>(me.favorites);
        try {
            MainActivity main = tab(R.id.radio_judge);
            ListView similar = main.findViewById(R.id.lv_similar_jobs);
            main.findViewById(R.id.bt_start_judge).performClick();
            TestSupport.waitFor(() -> similar.getChildCount() > 0);
            AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
            first.dismiss();
            // A salary this high should match no similar jobs, so the second review comes back
            // without any.
            me.salary = "99999元以上";
            main.findViewById(R.id.bt_start_judge).performClick();
            TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            // Item 0 comes from the list the first review filled in; the test checks that it is
            // still there after the empty second reply.
            JobBean job = (JobBean) similar.getAdapter().getItem(0);
            // The starting state is read first, so the test passes whichever way the button
            // toggles.
            boolean was = me.favorites.contains(job.getJobId());
            similar.getChildAt(0).findViewById(R.id.tv_collection).performClick();
            TestSupport.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(!was, me.favorites.contains(job.getJobId()));
            // The favourite flag is changed on the same JobBean the adapter holds, not only on the
            // server.
            assertEquals(!was, job.isFavorite());
            assertTrue(similar.getAdapter().getCount() > 0);
        } finally {
            me.salary = salary;
            me.favorites.clear();
            me.favorites.addAll(favourites);
        }
    }

    @Test
    public void anUnreadableUserInfoReplyEndsTheLoadingAndTheWorkFieldRowWaitsForIt() throws Exception {
        TestSupport.login(app);
        // A network that answers every request with its own web page.
        TestSupport.answering("", "<html><body>请先登录网络</body></html>", () -> {
            MainActivity main = tab(R.id.radio_judge);
            // The loading dialog must close even though the reply cannot be parsed.
            TestSupport.waitFor(() -> !main.isProgressDialogShowing());
            assertFalse(main.isProgressDialogShowing());
            main.findViewById(R.id.tv_judge_job_field).performClick();
            main.findViewById(R.id.tv_judge_job_type).performClick();
            // Without the user's info, neither the work-field row nor the work-type row starts a
            // screen.
            assertNull(shadowOf(main).getNextStartedActivity());
        });
    }

    @Test
    public void judgeRowsOpenTheResumeScreensAndLoginWhenLoggedOut() {
        MainActivity out = tab(R.id.radio_judge);
        // Logged out, each of these rows and the start button leads only to the login prompt.
        for (int row : new int[]{R.id.tv_judge_job_field, R.id.tv_judge_exp, R.id.tv_judge_job_cer, R.id.bt_start_judge}) {
            out.findViewById(row).performClick();
            started(out, LoginActivity.class);
        }
        TestSupport.login(app);
        MainActivity in = tab(R.id.radio_judge);
        // Waits for the user's info, since the rows below pass its values on.
        TestSupport.waitFor(() -> in.findViewById(R.id.iv_judge_job_field).getVisibility() == View.VISIBLE);
        in.findViewById(R.id.tv_judge_job_type).performClick();
        Intent jobs = started(in, JobsActivity2.class);
        assertTrue(jobs.getBooleanExtra("isFromJudge", false));
        State.User me = TestSupport.server().state().user(1);
        // The request content is the user's work field and work type joined with "_".
        assertEquals(me.workField + "_" + me.workType, jobs.getStringExtra("REQUEST_JOB_CONTENT"));
        int[] rows = {R.id.tv_judge_exp, R.id.tv_judge_job_place, R.id.tv_judge_job_basic, R.id.tv_judge_job_cer};
        // Matched to rows by index, so both arrays must stay in the same order.
        Class<?>[] screens = {WorkExperienceActivity.class, MyResumeActivity.class, ResumeBasicInfoActivity.class,
                VocationalCertificateActivity.class};
        for (int i = 0; i < rows.length; i++) {
            in.findViewById(rows[i]).performClick();
            started(in, screens[i]);
        }
    }

    @Test
    public void jobMarketListsJobSeekers() {
        ListView list = list(discover(R.id.tv_career_fair, JobMarketActivity.class), R.id.lv_job_market);
        TestSupport.waitFor(() -> texts(list).contains("小李"));
        String shown = texts(list);
        // Checks pieces of the flattened row text: the name, then the start of the age text, its 岁
        // ending, the work type and the salary.
        assertTrue(shown, shown.contains("[小李][   ") && shown.contains("岁][") && shown.contains("[普工][3000~3999]")
                && shown.contains("小芳"));
        assertFalse(shown.contains("北漂小刘"));
    }

    @Test
    public void jobMarketShowsNoAgeForASeekerWithoutOne() {
        JobMarketActivity market = discover(R.id.tv_career_fair, JobMarketActivity.class);
        PullToRefreshListView pull = market.findViewById(R.id.lv_job_market);
        ListView list = pull.getRefreshableView();
        TestSupport.waitFor(() -> texts(list).contains("小李"));
        // A new seeker without a birthday takes the first row, the one that showed 小李.
        State.User newcomer = new State.User();
        newcomer.userId = 950;
        newcomer.isPublic = 1;
        newcomer.nickName = "新人";
        // A release time ahead of the current clock makes this seeker the newest one.
        newcomer.releasetime = System.currentTimeMillis() + 1000;
        List<State.User> users = TestSupport.server().state().users;
        users.add(newcomer);
        try {
            // A pull from the start reloads the first page, which now holds the newcomer.
            pull(pull, false);
            TestSupport.waitFor(() -> texts(list).contains("新人"));
            TextView age = row(list, "新人").findViewById(R.id.tv_user_age);
            assertEquals("", age.getText().toString());
            // A seeker without a birthday gets an empty age and no left-hand icon.
            assertNull(age.getCompoundDrawables()[0]);
        } finally {
            users.remove(newcomer);
        }
    }

    @Test
    public void discoverListsPageOnPullFromTheEndAndReloadOnPullFromTheStart() {
        List<State.User> users = TestSupport.server().state().users;
        // Job seekers without a name, up to 12 public ones.
        for (int i = 900; users.stream().filter(u -> u.isPublic == 1).count() < 12; i++) {
            State.User u = new State.User();
            u.userId = i;
            u.isPublic = 1;
            users.add(u);
        }
        try {
            JobMarketActivity market = discover(R.id.tv_career_fair, JobMarketActivity.class);
            PullToRefreshListView pull = market.findViewById(R.id.lv_job_market);
            ListView list = pull.getRefreshableView();
            TestSupport.waitFor(() -> rows(list) > 0);
            assertEquals(10, rows(list));
            pull(pull, true);
            TestSupport.waitFor(() -> rows(list) > 10);
            // The next page is appended, so there are ten plus two rows.
            assertEquals(12, rows(list));
            // Seekers without a name are shown as 某某.
            assertTrue(texts(list).contains("某某"));
            pull(pull, false);
            list.scrollListBy(list.getHeight());   // a finger scrolls the list before the reply
            // The reload replaces the appended rows with a first page of ten, even though the list
            // was scrolled before the reply arrived.
            TestSupport.waitFor(() -> rows(list) == 10);
            assertEquals(10, rows(list));
        } finally {
            users.removeIf(u -> u.userId >= 900);
        }
    }

    @Test
    public void serviceStoresEntrustAndCancelAndOpenTheCompany() {
        TestSupport.login(app);
        ServiceStoreActivity stores = discover(R.id.tv_service_store, ServiceStoreActivity.class);
        ListView list = list(stores, R.id.lv_service_store);
        TestSupport.waitFor(() -> texts(list).contains("大汉劳务派遣有限公司"));
        State.User me = TestSupport.server().state().user(1);
        // Two rounds toggle the entrust for company 6 and then toggle it back, so the user's
        // entrusts end as they began.
        for (int i = 0; i < 2; i++) {
            // Entrust (or cancel), then the other way back.
            boolean on = me.entrusts.contains(6);
            TextView entrust = row(list, "大汉劳务派遣有限公司").findViewById(R.id.tv_entrust);
            assertEquals(on ? "已委托" : "委托", entrust.getText().toString());
            // Reset so the wait below sees this click's toast and not the one from the round
            // before.
            ShadowToast.reset();
            entrust.performClick();
            TestSupport.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(!on, me.entrusts.contains(6));
        }
        list.performItemClick(null, 1, 0);
        // Item 1 of the list is the store for company 5.
        assertEquals(5, started(stores, CompDetailActivity.class).getIntExtra("EXTRA_COMP_ID", 0));
    }

    @Test
    public void serviceStoreEntrustAndTowneesNeedLogin() {
        ServiceStoreActivity stores = discover(R.id.tv_service_store, ServiceStoreActivity.class);
        ListView list = list(stores, R.id.lv_service_store);
        TestSupport.waitFor(() -> texts(list).contains("大汉劳务派遣有限公司"));
        row(list, "大汉劳务派遣有限公司").findViewById(R.id.tv_entrust).performClick();
        // Runs pending main-thread work so the login prompt is showing before confirm looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        confirm(stores, "登录后才能委托！", LoginActivity.class);

        MainActivity main = tab(R.id.radio_discover);
        main.findViewById(R.id.tv_search_friends).performClick();
        // Searching for townees also needs a login.
        confirm(main, "登录后才可以操作哦！", LoginActivity.class);
    }

    @Test
    public void towneesOfTheLocatedThenTheChosenCityAndCopyingTheirQq() {
        TestSupport.login(app);
        // The property supplies the located city; the finally block clears it and the cached
        // MyApplication.cityName so later tests do not inherit 北京市.
        System.setProperty("jobhelper.city", "北京市");
        FriendsActivity friends;
        try {
            friends = discover(R.id.tv_search_friends, FriendsActivity.class);
        } finally {
            System.clearProperty("jobhelper.city");
            MyApplication.cityName = null;
        }
        ListView list = list(friends, R.id.lv_friends);
        TestSupport.waitFor(() -> texts(list).contains("北漂小刘"));
        assertEquals("北京市", ((TextView) friends.getRightView()).getText().toString());
        // Only one townee belongs to 北京市.
        assertEquals(1, rows(list));

        friends.getRightView().performClick();
        Intent choose = started(friends, CityChooserActivity.class);
        // Returns 武汉 as the chosen city, as CityChooserActivity would.
        shadowOf(friends).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("city", new City("", "武汉")));
        TestSupport.waitFor(() -> texts(list).contains("阿强"));
        assertEquals(3, rows(list));
        // The chosen city is saved under selectedCity in the "config" preferences.
        assertEquals("武汉", app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("selectedCity", ""));
        // Long-pressing a QQ number copies it to the clipboard and shows a toast.
        row(list, "10002").findViewById(R.id.tv_user_qq).performLongClick();
        assertEquals("10002", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制qq号成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void towneesNeedAQqOrWechatIdFirst() {
        TestSupport.login(app);
        State.User me = TestSupport.server().state().user(1);
        String qq = me.qqId, wx = me.weixinId;
        me.qqId = "";
        me.weixinId = "";
        try {
            FriendsActivity friends = discover(R.id.tv_search_friends, FriendsActivity.class);
            // With neither ID filled in, the screen sends the user to their info and closes
            // itself.
            confirm(friends, "填写QQ和微信号才能找到老乡哦", UserInfoActivity.class);
            assertTrue(friends.isFinishing());
        } finally {
            me.qqId = qq;
            me.weixinId = wx;
        }
    }

    // ---- helpers ----

    private MainActivity tab(int radio) {
        // Called only for what it does, so the stub server is running before the activity makes
        // its first request.
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(radio).performClick();
        // Lets the tab switch and any work it posts finish before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private <T extends Activity> T discover(int entry, Class<T> screen) {
        MainActivity main = tab(R.id.radio_discover);
        main.findViewById(entry).performClick();
        // Returns the activity that the entry's click started.
        return open(main, screen);
    }

    /** Data rows of a pull list (its adapter also counts the header and footer). */
    private static int rows(ListView list) {
        // The pull list adds one header and one footer, so an adapter count of 12 means 10 data
        // rows.
        return list.getAdapter().getCount() - 2;
    }

    /** Scrolls to the end (or start) and drags on: down, past the slop, a short pull, a long pull, up. */
    private static void pull(PullToRefreshListView pull, boolean fromEnd) {
        // Scrolls far past either end, so the list is at its end or its start before the drag.
        pull.getRefreshableView().scrollListBy(fromEnd ? 100000 : -100000);
        // From the end: 500, 460 (past the slop), 496, then 0 and release, a 500 px drag up. From
        // the start: the mirror image, a drag down to 900.
        float[] ys = fromEnd ? new float[]{500, 460, 496, 0, 0} : new float[]{100, 140, 104, 900, 900};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // The first event is DOWN, the last is UP and those in between are MOVE, 10 ms apart.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, 100, ys[i], 0));
        }
    }

    /** The shown row (a direct child of the list) holding a text view with this text. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // The brackets make this a whole-text match, so "10002" does not match a longer number
            // that contains it.
            if (texts(list.getChildAt(i)).contains("[" + text + "]")) {
                return list.getChildAt(i);
            }
        }
        // Includes the flattened list text in the failure so it shows what was on screen.
        throw new AssertionError("no row with " + text + " in" + texts(list));
    }

    private static String texts(View view) {
        StringBuilder b = new StringBuilder();
        // Buttons and edit texts are TextViews too, so their text is included; each text is
        // wrapped in brackets.
        if (view instanceof TextView) {
            b.append('[').append(((TextView) view).getText()).append(']');
        }
        // Recurses depth-first into every child, so the string follows the view tree's order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            b.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }
}
