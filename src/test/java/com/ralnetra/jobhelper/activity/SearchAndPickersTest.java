/*
 * Drives the search screen, the city chooser, the industry and job-type pickers and the resume
 * match under Robolectric, against a shared stub server, and checks both the lists on screen and
 * the server's State. Each test reaches a screen by clicking real views, then takes the activity
 * that was started with TestSupport.open. Picker results are handed back explicitly with back().
 * State and MyApplication's static location fields outlive a test, so tests that change them
 * restore them in finally blocks. Steps that read data loaded from the server follow a waitFor
 * that polls until the reply has been applied.
 */
package com.ralnetra.jobhelper.activity;

import static com.ralnetra.jobhelper.TestSupport.list;
import static com.ralnetra.jobhelper.TestSupport.open;
import static com.ralnetra.jobhelper.TestSupport.row;
import static com.ralnetra.jobhelper.TestSupport.tapRow;
import static com.ralnetra.jobhelper.TestSupport.text;
import static com.ralnetra.jobhelper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnetra.jobhelper.MyApplication;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.TestSupport;
import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.data.JobSearchCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import stubserver.State;

/** Choosing a city (J7) and a job type (J8), searching jobs (J20), matching jobs to my resume (J21). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SearchAndPickersTest {

    private ActivityController<MainActivity> mainCtl;
    private MainActivity main;
    /**
     * The stub server's live state: reads see what the app changed through the server, and writes
     * change what the server answers next.
     */
    private final State st = TestSupport.server().state();
    /**
     * User 1 is the account whose work field, type and favourites the logged-in screens are
     * compared against.
     */
    private final State.User me = st.user(1);

    /** The main screen, after its location fix. */
    private void openMain(boolean login) {
        // Login happens before setup, so MainActivity is created already logged in.
        if (login) {
            TestSupport.login(RuntimeEnvironment.getApplication());
        }
        mainCtl = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainCtl.get();
        // Both the chooser's located-city row and the main job list depend on a nonzero latitude
        // and a known cityName, so nothing proceeds before the fix.
        waitFor(() -> MyApplication.latitude != 0 && MyApplication.cityName != null);
    }

    /** Hands a finished picker's result back to the screen that started it. */
    private static void back(Activity from, Activity picker) {
        // receiveResult matches the picker's own start intent against the caller's pending
        // request, so it must be given the intent the caller started the picker with.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps a chooser row, then the named item of the list dialog; returns the items offered. */
    private static List<CharSequence> pick(Activity a, int rowId, String item) {
        a.findViewById(rowId).performClick();
        // The chooser row shows its items in the most recent AlertDialog, so pick must run right
        // after the click.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        List<CharSequence> items = Arrays.asList(shadowOf(d).getItems());
        // The item must be one of the offered entries; its position in the returned list is the
        // position clicked.
        shadowOf(d).clickOnItem(items.indexOf(item));
        return items;
    }

    /** Taps the view that opens the city chooser; waits for the server's hot cities. */
    private static CityChooserActivity openChooser(Activity from, View opener) {
        opener.performClick();
        CityChooserActivity chooser = open(from, CityChooserActivity.class);
        waitFor(() -> chooser.displayItems.size() > 42);
        return chooser;
    }

    /**
     * String.valueOf turns each mapped value into text, so lists compare with plain string lists
     * in assertions.
     */
    private static <T> List<String> map(List<T> items, Function<T, Object> f) {
        List<String> out = new ArrayList<>();
        for (T t : items) {
            out.add(String.valueOf(f.apply(t)));
        }
        return out;
    }

    private static List<String> cities(List<CityChooserActivity.CityItem> items) {
        return map(items, c -> c.getCityInfo().getName());
    }

    private static List<String> jobNames(List<JobBean> jobs) {
        return map(jobs, JobBean::getJobName);
    }

    private MyResumeActivity openResume() {
        TestSupport.login(RuntimeEnvironment.getApplication());
        MyResumeActivity resume = TestSupport.fromMeTab(R.id.rlay_mine_resume, MyResumeActivity.class);
        // Once loaded, the resume's job line reads field_type (for example 物流_分拣员), so the
        // underscore shows the server reply has arrived.
        waitFor(() -> text(resume, R.id.tv_what_job).contains("_"));
        return resume;
    }

    private SearchActivity openSearch(boolean login) {
        openMain(login);
        main.findViewById(R.id.actionbar_search).performClick();
        // open returns the SearchActivity that main started from the action-bar search button.
        return open(main, SearchActivity.class);
    }

    private static void submit(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_search_box)).setText(keyword);
        search.findViewById(R.id.btn_search).performClick();
    }

    private static SearchResultActivity search(SearchActivity search, String keyword) {
        submit(search, keyword);
        SearchResultActivity result = open(search, SearchResultActivity.class);
        // The results screen counts as loaded once its progress dialog has closed.
        waitFor(() -> !result.isProgressDialogShowing());
        return result;
    }

    @Test
    public void chooseACityFromTheMainTitleBar() {
        openMain(false);
        // Choosing a city rewrites these static fields, so they are saved here and put back in
        // finally for later tests.
        String address = MyApplication.address, region = MyApplication.region, street = MyApplication.street;
        try {
            CityChooserActivity chooser = openChooser(main, main.getLeftView());
            // 全部, the located city, the server's hot cities (most jobs first), then the city table
            assertEquals(Arrays.asList("全部", "武汉市", "武汉", "北京", "上海", "安庆"), cities(chooser.displayItems).subList(0, 6));
            assertEquals("当前定位", chooser.displayItems.get(1).getTitle());
            tapRow(chooser.cityListView, R.id.tv_city_list_item_name, "北京");
            // The caller is paused while the chooser is on top and resumed after its result, in
            // the same order as on a device.
            mainCtl.pause();
            back(main, chooser);
            mainCtl.resume();
            assertEquals("北京", ((TextView) main.getLeftView()).getText().toString());
            ListView jobs = list(main, R.id.lv_jobs);
            // The adapter count includes footer views, so four jobs means 4 plus the footer count.
            waitFor(() -> jobs.getAdapter().getCount() == 4 + jobs.getFooterViewsCount());
            for (int i = 2; i < 4; i++) {
                assertEquals("北京", ((JobBean) jobs.getAdapter().getItem(i)).getCity());
            }
        } finally {
            MyApplication.address = address;
            MyApplication.region = region;
            MyApplication.street = street;
        }
    }

    @Test
    public void cityListJumpsByLetterAndFiltersByNameOrPinyin() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        CityChooserActivity chooser = openChooser(search, search.findViewById(R.id.rlay_job_position));
        String[] letters = chooser.alphabetBar.getAlphabet();
        // Aims at the middle of the letter's band: with letter index i, bar height h and n
        // letters, y = (i + 0.5) * h / n; for example i = 2, h = 520, n = 26 gives y = 50.
        float y = (Arrays.asList(letters).indexOf("C") + 0.5f) * chooser.alphabetBar.getHeight() / letters.length;
        chooser.alphabetBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        // An always-true wait lets pending UI work, such as the scroll to the letter's section,
        // run before the first visible position is read.
        waitFor(() -> true);
        assertEquals("成都", chooser.displayItems.get(chooser.cityListView.getFirstVisiblePosition()).getCityInfo().getName());
        // lift the finger, scroll back to the top by hand, touch the same letter again
        chooser.alphabetBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        // Scrolling back by hand proves that touching the same letter again scrolls again and is
        // not skipped as unchanged.
        chooser.cityListView.setSelection(0);
        waitFor(() -> true);
        assertEquals(0, chooser.cityListView.getFirstVisiblePosition());
        chooser.alphabetBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        waitFor(() -> true);
        assertEquals("成都", chooser.displayItems.get(chooser.cityListView.getFirstVisiblePosition()).getCityInfo().getName());

        chooser.searchEdit.setText("hai");
        // A pinyin fragment matches every city whose pinyin contains it; a Chinese character
        // matches by name, and bj matches by initials.
        assertEquals(Arrays.asList("上海", "珠海"), cities(chooser.filteredItems));
        chooser.searchEdit.setText("庆");
        assertEquals(Arrays.asList("安庆", "重庆"), cities(chooser.filteredItems));
        chooser.searchEdit.setText("bj");
        // While a filter is active the alphabet bar is hidden, and the list holds only the
        // filtered rows.
        assertEquals(View.GONE, chooser.alphabetBar.getVisibility());
        assertEquals(1, chooser.cityListView.getAdapter().getCount());
        tapRow(chooser.cityListView, R.id.tv_city_list_item_name, "北京");
        back(search, chooser);
        assertEquals("北京", text(search, R.id.tv_job_position));
    }

    @Test
    public void chooseIndustryAndJobTypeForTheResume() {
        MyResumeActivity resume = openResume();
        resume.findViewById(R.id.rlay_what_job).performClick();
        JobsActivity2 jobs = open(resume, JobsActivity2.class);
        // The picker opens with the resume's current industry already shown.
        assertEquals(me.workField, jobs.industryText.getText().toString());
        assertEquals(Arrays.asList("餐饮", "零售", "物流", "制造", "酒店", "家政"), pick(jobs, R.id.rlay_industry_category, "物流"));
        // Choosing an industry clears the job type, because the offered types depend on the
        // industry.
        assertEquals("", jobs.jobTypeText.getText().toString());
        assertEquals(Arrays.asList("快递员", "仓库管理员", "分拣员", "司机", "装卸工"), pick(jobs, R.id.rlay_job_type, "分拣员"));
        // The action bar's right button confirms the pair and finishes the picker with it as the
        // result.
        jobs.getRightView().performClick();
        back(resume, jobs);
        assertEquals("物流_分拣员", text(resume, R.id.tv_what_job));
    }

    @Test
    public void judgeTabSendsTheChosenJobTypeToTheServer() {
        openMain(true);
        // The test changes user 1's field and type on the server, so both are saved and restored
        // in finally.
        String field = me.workField, type = me.workType;
        try {
            main.findViewById(R.id.radio_judge).performClick();
            // The field icon becomes visible once the judge tab has loaded, and only then does
            // tapping the field open the picker.
            waitFor(() -> main.findViewById(R.id.iv_judge_job_field).getVisibility() == View.VISIBLE);
            main.findViewById(R.id.tv_judge_job_field).performClick();
            JobsActivity2 jobs = open(main, JobsActivity2.class);
            pick(jobs, R.id.rlay_industry_category, "餐饮");
            pick(jobs, R.id.rlay_job_type, "厨师");
            jobs.getRightView().performClick();
            // The picker finishes only after the server accepts the submitted pair.
            waitFor(jobs::isFinishing);
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
            assertEquals(Arrays.asList("餐饮", "厨师"), Arrays.asList(me.workField, me.workType));
        } finally {
            me.workField = field;
            me.workType = type;
        }
    }

    @Test
    public void searchJobsByKeywordPlaceIndustryAndType() {
        SearchActivity search = openSearch(false);
        CityChooserActivity chooser = openChooser(search, search.findViewById(R.id.rlay_job_position));
        tapRow(chooser.cityListView, R.id.tv_city_list_item_name, "武汉");
        back(search, chooser);
        pick(search, R.id.rlay_industry_category, "物流");
        pick(search, R.id.rlay_job_type, "仓库管理员");
        SearchResultActivity result = search(search, "仓库");
        JobSearchCondition c = result.searchCondition;
        assertEquals(Arrays.asList("仓库", "武汉", "物流", "仓库管理员"),
                Arrays.asList(c.getKeyWord(), c.getPlace(), c.getIndustryCatagory(), c.getJobCatagory()));
        assertEquals(Arrays.asList("仓库管理员"), jobNames(result.jobs));

        tapRow(list(result, R.id.lv_search_jobs), R.id.tv_job_name, "仓库管理员");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped JobBean as a Serializable extra under
        // EXTRA_JOB_BEAN.
        assertEquals(6, ((JobBean) detail.getSerializableExtra("EXTRA_JOB_BEAN")).getJobId());
        heart(result, "仓库管理员");
        // When logged out, the heart shows a login dialog instead of calling the server.
        assertEquals("登录后才可以操作哦！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void searchRulesSortNoMatchJobTypeNeedsIndustryAndHeart() {
        // Integer.valueOf makes this call remove(Object), not remove by index, so job 4 starts
        // unfavourited whatever earlier tests left.
        me.favorites.remove(Integer.valueOf(4));
        SearchActivity search = openSearch(true);
        // The type chooser refuses to open until an industry is chosen.
        search.findViewById(R.id.rlay_job_type).performClick();
        assertEquals("请选择行业类别", ShadowToast.getTextOfLatestToast());

        pick(search, R.id.rlay_industry_category, "餐饮");
        // An empty keyword still searches, filtered by the chosen industry alone.
        SearchResultActivity result = search(search, "");
        // highest pay first; the distance radio reloads nearest first, so the 北京 job goes last
        assertEquals(Arrays.asList("中餐厨师", "餐厅服务员", "餐厅服务员", "传菜员"), jobNames(result.jobs));
        assertEquals("北京", result.jobs.get(1).getCity());
        // the heart favourites the row's job on the server, and again takes it back
        heart(result, "中餐厨师");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(me.favorites.contains(4) && result.jobs.get(0).isFavorite());
        heart(result, "中餐厨师");
        assertFalse(me.favorites.contains(4) || result.jobs.get(0).isFavorite());

        result.findViewById(R.id.rb_order_by_distance).performClick();
        list(result, R.id.lv_search_jobs).scrollListBy(500);   // scrolled before the reply
        // The old list already holds four jobs, so the wait also requires the 北京 job to be last,
        // which is true only after the distance-ordered reply.
        waitFor(() -> result.jobs.size() == 4 && "北京".equals(result.jobs.get(3).getCity()));
        assertEquals("北京", result.jobs.get(3).getCity());

        search(search, "宇航员");
        assertEquals("对不起，没有找到合适职位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchHistoryKeepsTheFiveNewestAndClears() {
        openMain(false);
        main.findViewById(R.id.actionbar_search).performClick();
        // Building the activity from the intent main started keeps that intent's extras, and gives
        // a controller that can pause and resume the screen.
        ActivityController<SearchActivity> ctl = Robolectric.buildActivity(SearchActivity.class,
                TestSupport.started(main, SearchActivity.class)).setup();
        SearchActivity search = ctl.get();
        for (String k : new String[]{"一", "二", "三", "四", "五", "六"}) {
            submit(search, k);
            // Takes the results-screen intent each submit starts, so the queue holds only the
            // history tap's intent later.
            shadowOf(search).getNextStartedActivity();
            // Pausing and resuming makes the screen reload its stored history, as it does when the
            // results screen returns.
            ctl.pause().resume();
        }
        ListView history = search.findViewById(R.id.lv_search_history);
        // Six keywords went in: newest first and capped at five, so the oldest, 一, is dropped.
        assertEquals(Arrays.asList("六", "五", "四", "三", "二"), map(search.searchHistory, JobSearchCondition::getKeyWord));
        assertEquals("六", history.getAdapter().getItem(0));

        // Position 1 is the second newest entry, 五; tapping it searches again with its stored
        // condition.
        history.performItemClick(null, 1, 0);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("五", ((JobSearchCondition) again.getSerializableExtra("EXTRA_SEARCH_CONDITION")).getKeyWord());

        search.findViewById(R.id.tv_clear_history).performClick();
        assertEquals("历史记录已清空", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming reloads from storage, so the empty list proves the history was
        // removed, not just hidden.
        ctl.pause().resume();
        assertEquals(0, history.getAdapter().getCount());
    }

    /** Taps the heart of that job's result row. */
    private static void heart(SearchResultActivity result, String job) {
        ListView lv = list(result, R.id.lv_search_jobs);
        // The row exists only after the results load, so the wait precedes the lookup.
        waitFor(() -> row(lv, R.id.tv_job_name, job) != null);
        row(lv, R.id.tv_job_name, job).findViewById(R.id.tv_collection).performClick();
        // The heart calls the server, and favourite state changes only after its progress dialog
        // closes.
        waitFor(() -> !result.isProgressDialogShowing());
    }

    @Test
    public void matchJobsToMyResume() {
        MyResumeActivity resume = openResume();
        resume.findViewById(R.id.tv_match).performClick();
        SearchResultActivity match = open(resume, SearchResultActivity.class);
        assertEquals("简历匹配", match.getCustomActionBar().getTitle().getText().toString());
        // In resume-match mode the sort-order radio group is hidden.
        assertEquals(View.GONE, match.findViewById(R.id.rg_search_order).getVisibility());
        waitFor(() -> match.jobs.size() > 0);
        for (JobBean j : match.jobs) {
            State.Job job = st.job(j.getJobId());
            // Every match shares the resume's job type or its work field, and reward jobs are
            // never offered.
            assertTrue(job.workType.equals(me.workType) || job.workField.equals(me.workField));
            assertFalse(job.isReward);
        }
        assertTrue(jobNames(match.jobs).contains("电子装配工"));
    }
}
