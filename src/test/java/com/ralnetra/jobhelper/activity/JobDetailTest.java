/*
 * Checks the job detail screen, its company and comment tabs, the separate company screen, praise,
 * favourites, applying and calling, all against the stub server's State. Every test reaches a
 * detail screen through openFromList. That helper builds the main screen, picks the first job row
 * that matches a predicate, clicks it and opens the started detail activity once the job name is
 * filled. Assertions compare what the screen shows with the State objects. Tests that change State
 * fields put them back in finally blocks, so later tests see the original data.
 */
package com.ralnetra.jobhelper.activity;

import static com.ralnetra.jobhelper.TestSupport.tap;
import static com.ralnetra.jobhelper.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.TestSupport;
import com.ralnetra.jobhelper.data.CommentBean;
import com.ralnetra.jobhelper.data.JobBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.State;

/** Job detail (J22-J25), company detail, praise and comments (J26-J28), each reached from the job list. */
@RunWith(RobolectricTestRunner.class)
public class JobDetailTest {

    /**
     * JUnit creates a new instance for each test method, so this initialiser makes sure the stub
     * server is set up before every test.
     */
    private final State st = TestSupport.server().state();

    /** Main screen → job list → the first row whose job passes which → its detail, loaded. */
    static JobDetailActivity openFromList(boolean login, Predicate<JobBean> which) {
        // Login comes before the main screen is built, so both the list and the detail load as the
        // signed-in user.
        if (login) {
            TestSupport.login(RuntimeEnvironment.getApplication());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = TestSupport.list(main, R.id.lv_jobs);
        TestSupport.waitFor(() -> list.getItemAtPosition(2) instanceof JobBean);
        // Scanning starts at position 2, the first job row, and stops at the first job the
        // predicate accepts; the predicate must match some row that is already loaded.
        int p = 2;
        while (!which.test((JobBean) list.getItemAtPosition(p))) {
            p++;
        }
        // A null view with position p and id 0 fires the list's item-click listener as a tap on
        // that row; the detail activity it starts is then picked up by openDetail.
        list.performItemClick(null, p, 0);
        return openDetail(main);
    }

    private static JobDetailActivity openDetail(Activity from) {
        JobDetailActivity a = TestSupport.open(from, JobDetailActivity.class);
        // The detail data arrives asynchronously, so a non-empty job name is the signal that the
        // screen is filled.
        TestSupport.waitFor(() -> text(a, R.id.tv_job_name).length() > 0);
        return a;
    }

    /** A praise tap: "操作成功", the count beside it moves by one and the server's flag flips. */
    private static void praiseFlips(Activity a, int id, BooleanSupplier praised) {
        // The flag and the count are read before the tap, so the check works whichever way the
        // praise starts.
        boolean was = praised.getAsBoolean();
        int count = Integer.parseInt(text(a, id));
        assertEquals("操作成功", tap(a, id));
        // For example, with the flag false and "12" shown, the view must read "13" afterwards and
        // the flag must be true; with the flag true, it must read "11" and the flag must be false.
        assertEquals(String.valueOf(was ? count - 1 : count + 1), text(a, id));
        assertEquals(!was, praised.getAsBoolean());
    }

    /**
     * User 1 is the account whose favourites, praise sets and deliveries these tests check after
     * logging in.
     */
    private State.User me() {
        return st.user(1);
    }

    @Test
    public void j22ViewAJob() {
        // Job 1 is opened logged out, and the literal strings below are the stub data for that
        // job.
        JobDetailActivity a = openFromList(false, j -> j.getJobId() == 1);
        State.Job j = st.job(1);
        assertEquals("电子装配工", text(a, R.id.tv_job_name));
        assertEquals(j.lowPay + "-" + j.highPay + "元/月", text(a, R.id.tv_job_salory));
        assertEquals(st.enterprise(1).enterpriseName, text(a, R.id.tv_job_comp_name));
        assertEquals("共招人数：20  |  已招3人", text(a, R.id.tv_need_count));
        assertTrue(text(a, R.id.tv_job_des).startsWith("1、按要求完成本岗位日常工作\n2、"));
        // Two numbers are shown on separate lines; aSinglePhoneNumberShowsWhole covers the
        // one-number case.
        assertEquals("13900000001\n027-87654321", text(a, R.id.tv_job_phone));
        assertEquals(j.workplace, text(a, R.id.tv_job_address));
        // There is one tag view per ';'-separated benefit entry; for example, "a;b;c" gives three.
        // String.split drops trailing empty strings, so "a;b;" counts two.
        assertEquals(j.benefit.split(";").length, ((ViewGroup) a.findViewById(R.id.llay_benifit_tag_contenter)).getChildCount());
        // The slideshow's first child is its ViewPager, and its adapter holds one page per
        // environment picture.
        ViewPager slides = (ViewPager) ((ViewGroup) a.findViewById(R.id.sl_comp_environment)).getChildAt(0);
        assertEquals(j.environment.size(), slides.getAdapter().getCount());

        // The company tab loads on demand, so the test waits for the company name before checking
        // it.
        a.findViewById(R.id.rb_comp_detail).performClick();
        TestSupport.waitFor(() -> text(a, R.id.tv_comp_det_name).length() > 0);
        assertEquals(st.enterprise(1).enterpriseName, text(a, R.id.tv_comp_det_name));
        assertTrue(((ListView) a.findViewById(R.id.lv_other_jobs)).getCount() > 0);
        a.findViewById(R.id.rb_commont).performClick();
        ListView comments = (ListView) a.findViewById(R.id.lv_job_comment);
        TestSupport.waitFor(() -> comments.getCount() > 0);
        // The tab must list exactly the server's comments for job 1, no more and no fewer.
        assertEquals(st.comments.stream().filter(c -> c.jobId == 1).count(), comments.getCount());

        a.findViewById(R.id.rb_job_detail).performClick();
        ListView similar = (ListView) a.findViewById(R.id.lv_similar_jobs);
        // The first similar job's id is read before clicking it, so the second detail screen can
        // be matched against the server's job name.
        int similarId = ((JobBean) similar.getItemAtPosition(0)).getJobId();
        similar.performItemClick(null, 0, 0);
        JobDetailActivity next = openDetail(a);
        assertEquals(st.job(similarId).jobName, text(next, R.id.tv_job_name));
    }

    @Test
    public void j23ApplyToANormalJob() {
        // Picks a job that user 1 has not applied to yet, so the apply button starts enabled and a
        // new delivery can be created.
        JobDetailActivity a = openFromList(true, j -> st.delivery(1, j.getJobId()) == null);
        int jobId = a.job.getJobId();
        // The posted total is read before applying; for example, 5 must show as a text ending in
        // "6人已投简历".
        int posted = a.jobDetail.getPostedTotal();
        a.findViewById(R.id.bt_vote_resume).performClick();
        TestSupport.waitFor(() -> text(a, R.id.bt_vote_resume).equals("已投递"));
        assertFalse(a.findViewById(R.id.bt_vote_resume).isEnabled());
        assertTrue(text(a, R.id.tv_concent_count).endsWith((posted + 1) + "人已投简历"));
        assertEquals("简历投递成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(st.delivery(1, jobId));
    }

    @Test
    public void j24PraiseAJob() {
        JobDetailActivity a = openFromList(true, j -> true);
        // Any job will do, because praiseFlips works from whatever state the praise flag starts
        // in.
        praiseFlips(a, R.id.tv_is_uped, () -> me().goodJobs.contains(a.job.getJobId()));
    }

    @Test
    public void j25CallTheEmployer() {
        JobDetailActivity a = openFromList(true, j -> true);
        a.findViewById(R.id.tv_job_phone_dail).performClick();
        // The click must start an ACTION_CALL intent for the first ';'-separated contact number;
        // for example, "13900000001;027-87654321" dials "tel:13900000001".
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + st.job(a.job.getJobId()).lianxidianhua.split(";")[0], call.getDataString());
    }

    @Test
    public void aSinglePhoneNumberShowsWhole() {
        // The original numbers are saved and restored in finally, so other tests still see two
        // numbers.
        String phones = st.job(1).lianxidianhua;
        st.job(1).lianxidianhua = "13900000001";
        try {
            assertEquals("13900000001", text(openFromList(false, j -> j.getJobId() == 1), R.id.tv_job_phone));
        } finally {
            st.job(1).lianxidianhua = phones;
        }
    }

    @Test
    public void j26ViewACompanyAndJ27PraiseIt() {
        JobDetailActivity detail = openFromList(true, j -> true);
        detail.findViewById(R.id.tv_job_comp_name).performClick();
        // Robolectric only records the started intent; the company screen is built from it by
        // hand, so a click can be made between lifecycle steps.
        Intent intent = TestSupport.started(detail, CompDetailActivity.class);
        ActivityController<CompDetailActivity> c = Robolectric.buildActivity(CompDetailActivity.class, intent).create();
        c.get().findViewById(R.id.tv_comp_up).performClick(); // before the details arrive: nothing happens
        // Runs the rest of the lifecycle in order. praiseFlips reads the flag fresh, so it does
        // not depend on that early click.
        CompDetailActivity a = c.start().postCreate(null).resume().visible().get();
        TestSupport.waitFor(() -> text(a, R.id.tv_comp_det_name).length() > 0);
        // The enterprise id comes from the EXTRA_COMP_ID extra, which defaults to 0 if absent.
        State.Enterprise e = st.enterprise(intent.getIntExtra("EXTRA_COMP_ID", 0));
        assertEquals(e.enterpriseName, text(a, R.id.tv_comp_det_name));
        assertEquals("招聘指数：" + e.zpIndex, text(a, R.id.tv_worth_percent));
        assertEquals(e.introduce, text(a, R.id.tv_comp_des));
        assertEquals(e.business, text(a, R.id.tv_business));
        // Company tags are counted the same way as job benefits: one view per ';'-separated entry.
        assertEquals(e.tags.split(";").length, ((ViewGroup) a.findViewById(R.id.llay_comp_tag_container)).getChildCount());
        assertEquals(e.qualify.size(), ((ViewGroup) a.findViewById(R.id.llay_comp_aptitude)).getChildCount());
        praiseFlips(a, R.id.tv_comp_up, () -> me().goodEnterprises.contains(e.enterpriseId));
    }

    @Test
    public void j28ReadPostAndLikeComments() {
        JobDetailActivity a = openFromList(true, j -> j.getJobId() == 1);
        a.findViewById(R.id.rb_commont).performClick();
        ListView list = (ListView) a.findViewById(R.id.lv_job_comment);
        TestSupport.waitFor(() -> list.getCount() > 0);
        int before = list.getCount();

        // tap returns the toast the click shows. With the input empty, send shows only the prompt
        // and posts nothing.
        assertEquals("说点什么吧", tap(a, R.id.send_sms));
        ((TextView) a.findViewById(R.id.input_sms)).setText(" 宿舍有空调吗？ ");
        a.findViewById(R.id.send_sms).performClick();
        TestSupport.waitFor(() -> list.getCount() == before + 1);
        assertEquals("宿舍有空调吗？", ((CommentBean) list.getItemAtPosition(0)).getJudge());
        assertEquals("", text(a, R.id.input_sms));

        CommentBean first = (CommentBean) list.getItemAtPosition(0);
        // getView with a null convertView builds a fresh row for position 0, whose praise button
        // the adapter has wired to the first comment.
        assertEquals("操作成功", tap(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_praise)));
        assertTrue(me().goodComments.contains(first.getKeyid()));

        // pulling the comment list up asks for the next page, which replaces the rows (none left here)
        TestSupport.pull((PullToRefreshListView) a.findViewById(R.id.lv_comment_refresh), PullToRefreshBase.Mode.PULL_FROM_END);
        // The next page is empty and replaces the rows, so the list empties, and the page index
        // shows the request moved on to page 1.
        TestSupport.waitFor(() -> list.getCount() == 0);
        assertEquals(1, a.commentPageIndex);
    }

    @Test
    public void favouriteFlipsTheHeartAndTheCountAlsoAfterASimilarJobsHeart() {
        JobDetailActivity a = openFromList(true, j -> true);
        int jobId = a.job.getJobId();
        ListView similar = (ListView) a.findViewById(R.id.lv_similar_jobs);
        TestSupport.waitFor(() -> similar.getCount() > 0);
        // The first similar job's id and favourite flag are read first, so the heart on its row
        // can be checked both ways.
        int otherId = ((JobBean) similar.getItemAtPosition(0)).getJobId();
        boolean otherWas = me().favorites.contains(otherId);
        // The heart in a similar-job row toggles that job's favourite on the server. The main
        // job's heart is then checked after that toggle.
        assertEquals("操作成功", tap(similar.getAdapter().getView(0, null, similar).findViewById(R.id.tv_collection)));
        assertEquals(!otherWas, me().favorites.contains(otherId));
        boolean was = me().favorites.contains(jobId);
        // The count is read before the tap; for example, 4 with the job not yet favoured must show
        // as a text starting "5人收藏", and 3 if it was.
        int count = a.jobDetail.getFavoriteCount();
        assertEquals("操作成功", tap(a, R.id.tv_collect));
        assertEquals(!was, a.jobDetail.isFavorite());
        assertTrue(text(a, R.id.tv_concent_count).startsWith((was ? count - 1 : count + 1) + "人收藏"));
        assertEquals(!was, me().favorites.contains(jobId));
    }

    @Test
    public void loggedOutActionsOfferTheLoginScreen() {
        // Logged out, the apply button must ask for a login instead of applying.
        JobDetailActivity a = openFromList(false, j -> true);
        a.findViewById(R.id.bt_vote_resume).performClick();
        // confirm checks a dialog with this message whose confirmation leads to LoginActivity.
        TestSupport.confirm(a, "登录后才能操作哦！", LoginActivity.class);
    }

    @Test
    public void applyingWithAnIncompleteResumeOffersTheResumeScreen() {
        String birthday = me().birthday;
        // A blank birthday makes the basic resume incomplete; it is put back in finally.
        me().birthday = "";
        try {
            JobDetailActivity a = openFromList(true, j -> st.delivery(1, j.getJobId()) == null);
            // Clearing earlier toasts means the null check below proves this click showed none.
            ShadowToast.reset();
            a.findViewById(R.id.bt_vote_resume).performClick();
            TestSupport.confirm(a, "请先完善基本简历！", MyResumeActivity.class);
            assertNull(ShadowToast.getTextOfLatestToast());
            // Nothing was applied: the button stays enabled, and the server holds no delivery for
            // this job.
            assertTrue(a.findViewById(R.id.bt_vote_resume).isEnabled());
            assertNull(st.delivery(1, a.job.getJobId()));
        } finally {
            me().birthday = birthday;
        }
    }

    @Test
    public void praisingTheCompanyOnTheCompanyTab() {
        JobDetailActivity a = openFromList(true, j -> j.getJobId() == 1);
        a.findViewById(R.id.rb_comp_detail).performClick();
        // Praise needs the company's data, which is still loading at this point.
        a.findViewById(R.id.tv_comp_up).performClick(); // before the company arrives: nothing happens
        TestSupport.waitFor(() -> text(a, R.id.tv_comp_det_name).length() > 0);
        // The enterprise id comes from the loaded job detail, so this praise is checked against
        // that job's own company.
        praiseFlips(a, R.id.tv_comp_up, () -> me().goodEnterprises.contains(a.jobDetail.getEnterpriseId()));
    }
}
