/*
 * Drives the resume screens reached from Me → 我的简历 as user 1, and provides static helpers that
 * ResumeListsTest also uses. Before each test, copy takes a deep copy of the server state through
 * Gson, and tearDown hands its lists back through restore. Navigation is layered: openMyResume
 * waits for the resume load, openComplete goes on to 完善简历, and openBasicInfo and openStatus go one
 * screen further. Picker activities are never run; answer feeds them a result, while choose,
 * pickDate, press, saveQuestion and back drive the dialogs and keys. drag sends a synthetic finger
 * gesture so the pull-to-refresh lists load pages as a user would.
 */
package com.ralnetra.jobhelper.activity;

import static com.ralnetra.jobhelper.TestSupport.open;
import static com.ralnetra.jobhelper.TestSupport.press;
import static com.ralnetra.jobhelper.TestSupport.type;
import static com.ralnetra.jobhelper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.TestSupport;
import com.ralnetra.jobhelper.api.ApiConfig;
import com.ralnetra.jobhelper.api.DateUtil;
import com.ralnetra.jobhelper.widget.citychooser.City;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Date;

import stubserver.State;

/** Resume jobs J31–J34, J38, J39, started from Me → 我的简历, against the stand-in server (user 1 of the seed). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResumeTest {
    /**
     * Used only to deep-copy the state through JSON.
     */
    private static final Gson GSON = new Gson();
    private State st;
    private State saved;

    @Before
    public void setUp() {
        st = TestSupport.server().state();
        // The copy is taken before login and before any test edits, so tearDown always restores
        // the seed.
        saved = copy(st);
        TestSupport.login(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        restore(st, saved);
    }

    @Test
    public void j31JobIntentionLoadsEditsAndSaves() {
        MyResumeActivity resume = openMyResume();
        click(resume, R.id.rlay_where_job);
        // The city picker's result is faked with a City extra under the key "city".
        answer(resume, new Intent().putExtra("city", new City("110100", "北京")));
        click(resume, R.id.rlay_what_job);
        answer(resume, new Intent().putExtra("EXTRA_JOB_NAME", "导购").putExtra("EXTRA_JOB_INDUSTRY_CATEGORY", "销售"));
        click(resume, R.id.rlay_expected_salary);
        // Item 5 of the salary list is stored as 6000~6999, as the assert below expects.
        choose(5);
        ((CheckBox) resume.findViewById(R.id.cb_publish_resume)).setChecked(false);
        resume.getRightView().performClick();
        waitFor(resume::isFinishing);

        State.User u = st.user(1);
        // The publish check box was cleared, so isPublic must be stored as 0.
        assertEquals("北京 销售 导购 6000~6999 0", u.workPlace + " " + u.workField + " " + u.workType + " " + u.salary + " " + u.isPublic);
        // Reopening the resume shows the field and the job type joined by an underscore, followed
        // by the city.
        assertEquals("销售_导购 北京", texts(openMyResume(), R.id.tv_what_job, R.id.tv_where_job));
    }

    @Test
    public void backFromMyResumeAsksToSaveOnlyAfterAChange() {
        MyResumeActivity unchanged = openMyResume();
        // With nothing changed, back leaves and no question is shown.
        back(unchanged);
        assertTrue(unchanged.isFinishing());

        MyResumeActivity dropped = openMyResume();
        type(dropped, R.id.et_user_name, "李小明");
        back(dropped);
        // The negative button discards the typed name, so the server name stays as in the seed.
        press(saveQuestion(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(dropped.isFinishing());
        assertEquals(saved.user(1).name, st.user(1).name);

        MyResumeActivity kept = openMyResume();
        type(kept, R.id.et_user_name, "李小明");
        back(kept);
        press(saveQuestion(), AlertDialog.BUTTON_POSITIVE);
        waitFor(kept::isFinishing);
        assertEquals("李小明", st.user(1).name);
    }

    @Test
    public void j32CompletenessShowsWhatTheServerCounts() {
        // With card, address and introduction blanked, the server counts basic info as 50.0% and
        // the introduction as 0.0%, while the other sections stay at 100.0%.
        st.user(1).card = "";
        st.user(1).address = "";
        st.user(1).introduce = "";
        CompleteResumeActivity complete = openComplete();
        assertEquals("完整度50.0% 完整度100.0% 完整度100.0% 完整度100.0% 完整度0.0%", texts(complete, R.id.tv_basic_percent,
                R.id.tv_status_percent, R.id.tv_experience_percent, R.id.tv_certificate_percent, R.id.tv_personality_percent));
    }

    @Test
    public void j33BasicInfoWithPhotoUploadsThenGoesToWorkStatus() throws Exception {
        ResumeBasicInfoActivity basic = openBasicInfo();
        click(basic, R.id.rlay_resume_headshow);
        pickAndCropPicture(basic);
        click(basic, R.id.rlay_hometown);
        answer(basic, new Intent().putExtra("city", new City("421100", "黄冈")));
        // The hometown result must not start a crop, because only a picture result leads to the
        // crop request.
        assertNotEquals("com.android.camera.action.CROP", shadowOf(basic).peekNextStartedActivityForResult().intent.getAction());
        click(basic, R.id.rlay_resume_birthday);
        // DatePickerDialog months are zero-based, so month 0 is January and the stored birthday
        // formats as 1990-01-02.
        pickDate(1990, 0, 2);
        click(basic, R.id.rlay_basic_info_education);
        choose(4);
        click(basic, R.id.rb_female);
        // An 18-character number ending in X is accepted, and the form goes on to the next screen.
        type(basic, R.id.et_basic_info_id_card, "42110219900102002X");
        click(basic, R.id.btn_basic_next);
        waitFor(basic::isFinishing);

        TestSupport.started(basic, WorkStatusActivity.class);
        State.User u = st.user(1);
        // The birthday is stored as epoch milliseconds in a string and is formatted back for
        // comparison; the female radio button is expected to store sex as 0.
        assertEquals("1990-01-02 0 黄冈 5 42110219900102002X", DateUtil.format(new Date(Long.parseLong(u.birthday)))
                + " " + u.sex + " " + u.nativeplace + " " + u.education + " " + u.card);
        assertTrue(st.images.get(u.photo).length > 0);
    }

    @Test
    public void basicInfoRefusesAWrongIdCardAndBackAsksToSave() {
        ResumeBasicInfoActivity basic = openBasicInfo();
        // A 10-character number is refused with a toast, and the screen stays open.
        type(basic, R.id.et_basic_info_id_card, "4201011992");
        click(basic, R.id.btn_basic_next);
        assertEquals("您输入的身份证信息不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(basic.isFinishing());

        type(basic, R.id.et_basic_info_id_card, "420101199206150038");
        back(basic);
        press(saveQuestion(), AlertDialog.BUTTON_POSITIVE);
        waitFor(basic::isFinishing);
        assertEquals("420101199206150038", st.user(1).card);
        // Saving from the back question leaves the screen without starting the next one.
        assertNull(shadowOf(basic).getNextStartedActivity());
    }

    @Test
    public void j34WorkStatusSavesAndGoesToExperience() {
        CompleteResumeActivity complete = openComplete();
        click(complete, R.id.rlay_complete_status);
        WorkStatusActivity status = open(complete, WorkStatusActivity.class);
        waitFor(() -> texts(status, R.id.tv_work_status).length() > 0);
        // The seeded status text and arrival date must appear once the load answers.
        assertEquals("求职中 2016-03-01", texts(status, R.id.tv_work_status, R.id.tv_arrive_date));
        click(status, R.id.rlay_status);
        choose(1);
        click(status, R.id.rlay_arrive_date);
        // Month 4 is May in DatePickerDialog, which gives the stored 2016-05-01.
        pickDate(2016, 4, 1);
        ((CheckBox) status.findViewById(R.id.cb_auto_vote)).setChecked(false);
        click(status, R.id.btn_status_next);

        // Next opens the experience screen at once, while the status save lands asynchronously;
        // hence the waitFor on the server value.
        open(status, WorkExperienceActivity.class);
        assertTrue(status.isFinishing());
        waitFor(() -> st.user(1).status == 1);
        State.User u = st.user(1);
        assertEquals("1 2016-05-01 0", u.status + " " + DateUtil.format(new Date(Long.parseLong(u.arrivetime))) + " " + u.autoCommit);
    }

    /** A status with no arrival date, then screens whose load the server refuses: back leaves, save and next go on. */
    @Test
    public void resumeScreensLeaveOnBackWithNoArrivalDateOrNothingLoaded() {
        // With an empty arrival date, the status screen must still load and leave on back.
        st.user(1).arrivetime = "";
        CompleteResumeActivity complete = openComplete();
        WorkStatusActivity status = openStatus(complete);
        waitFor(() -> texts(status, R.id.tv_work_status).length() > 0);
        back(status);
        assertTrue(status.isFinishing());

        st.users.remove(st.user(1));   // from here the server answers every load with 请您先登陆
        MyResumeActivity resume = TestSupport.fromMeTab(R.id.rlay_mine_resume, MyResumeActivity.class);
        back(resume);
        // Even with nothing loaded, back asks the save question, and the negative button leaves.
        press(saveQuestion(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(resume.isFinishing());
        // Saving an unloaded resume has no assert; the test only needs the click to complete
        // without failing.
        TestSupport.fromMeTab(R.id.rlay_mine_resume, MyResumeActivity.class).getRightView().performClick();

        click(complete, R.id.rlay_complete_basic);
        ResumeBasicInfoActivity basic = open(complete, ResumeBasicInfoActivity.class);
        // Next on an unloaded basic info screen does not leave it, and back must still close it.
        click(basic, R.id.btn_basic_next);
        back(basic);
        assertTrue(basic.isFinishing());

        WorkStatusActivity unloaded = openStatus(complete);
        back(unloaded);
        assertTrue(unloaded.isFinishing());
        // Next on an unloaded status screen still opens the experience screen.
        WorkStatusActivity next = openStatus(complete);
        click(next, R.id.btn_status_next);
        open(next, WorkExperienceActivity.class);
    }

    @Test
    public void j38PreviewLoadsMyResumesPage() {
        MyResumeActivity resume = openMyResume();
        click(resume, R.id.tv_preview);
        WebviewActivity web = open(resume, WebviewActivity.class);
        // The preview URL carries the logged-in user's id as a query parameter.
        assertEquals(ApiConfig.RESUME_PREVIEW_URL + "?userId=1", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** 15 views: pages of 10; pulling from the end adds page 2, pulling from the start reloads page 1. */
    @Test
    public void j39WhoViewedPagesAndARowOpensTheCompany() {
        // User 1's seed records are cleared so that exactly the 15 below exist.
        st.readRecords.removeIf(r -> r.userId == 1);
        for (int i = 0; i < 15; i++) {
            State.ReadRecord r = new State.ReadRecord();
            r.userId = 1;
            // Record i is i+1 days old at enterprise i%6+1. For example, i=1 is 2 days old at
            // enterprise 2, and it is expected at adapter position 2, the second newest, so
            // position 0 is not a record row.
            r.enterpriseId = i % 6 + 1;
            r.time = State.now() - (i + 1) * State.DAY;
            st.readRecords.add(r);
        }
        MyResumeActivity resume = openMyResume();
        click(resume, R.id.tv_who_checked);
        WhoCheckedActivity who = open(resume, WhoCheckedActivity.class);
        waitFor(() -> who.whoList.size() == 10);
        PullToRefreshListView pull = (PullToRefreshListView) who.findViewById(R.id.lv_who_checked);
        ListView list = pull.getRefreshableView();
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(st.enterprise(2).enterpriseName + " " + DateUtil.format(new Date(State.now() - 2 * State.DAY)),
                texts(row, R.id.tv_comp_name, R.id.tv_time));
        list.performItemClick(row, 2, 0);
        // A row click must pass that row's enterprise id as EXTRA_COMP_ID.
        assertEquals(2, shadowOf(who).getNextStartedActivity().getIntExtra("EXTRA_COMP_ID", 0));

        // At the last row, an upward drag from 80% to 10% of the height pulls from the end and
        // loads page 2, which brings the list to 15.
        list.setSelection(list.getCount() - 1);
        drag(pull, 0.8f, 0.1f);
        waitFor(() -> who.whoList.size() == 15);
        assertEquals(15, who.whoList.size());
        list.setSelection(0);
        // At the top, a downward drag reloads page 1 and replaces the list, which brings it back
        // to 10.
        drag(pull, 0.1f, 0.8f);
        waitFor(() -> who.whoList.size() == 10);
        assertEquals(10, who.whoList.size());

        // A pull started in code, followed by a scroll before the reply, must still end with page
        // 1 only.
        TestSupport.pull(pull, PullToRefreshBase.Mode.PULL_FROM_START);
        list.scrollListBy(list.getHeight());   // a finger scrolls the list before the reply
        waitFor(() -> who.whoList.size() == 10);
        assertEquals(10, who.whoList.size());
    }

    // ---- helpers, also used by ResumeListsTest ----

    static State copy(State st) {
        // The JSON round trip gives a copy that shares no objects with st, so later edits to st do
        // not change it; State must be serialisable by Gson.
        return GSON.fromJson(GSON.toJson(st), State.class);
    }

    /** Other test classes share the server: put back the parts these tests change. */
    static void restore(State st, State saved) {
        // Only these four lists are swapped back, so tests using this helper may change only
        // users, work experiences, certificates and read records.
        st.users = saved.users;
        st.workExps = saved.workExps;
        st.certificates = saved.certificates;
        st.readRecords = saved.readRecords;
    }

    /** Me tab → 我的简历 (logged in), loaded. */
    static MyResumeActivity openMyResume() {
        MyResumeActivity resume = TestSupport.fromMeTab(R.id.rlay_mine_resume, MyResumeActivity.class);
        // The name field fills only after the resume load answers.
        waitFor(() -> texts(resume, R.id.et_user_name).length() > 0);
        return resume;
    }

    /** 我的简历 → 完善简历 (which saves the intention first), loaded. */
    static CompleteResumeActivity openComplete() {
        MyResumeActivity resume = openMyResume();
        click(resume, R.id.rlay_resume_complete);
        CompleteResumeActivity complete = open(resume, CompleteResumeActivity.class);
        // The personality percentage starts with 完整度 only after the completeness load has
        // answered.
        waitFor(() -> texts(complete, R.id.tv_personality_percent).startsWith("完整度"));
        return complete;
    }

    private static WorkStatusActivity openStatus(CompleteResumeActivity complete) {
        click(complete, R.id.rlay_complete_status);
        return open(complete, WorkStatusActivity.class);
    }

    private static ResumeBasicInfoActivity openBasicInfo() {
        CompleteResumeActivity complete = openComplete();
        click(complete, R.id.rlay_complete_basic);
        ResumeBasicInfoActivity basic = open(complete, ResumeBasicInfoActivity.class);
        // basicInfo stays null until the basic info load answers.
        waitFor(() -> basic.basicInfo != null);
        return basic;
    }

    /** Answers the latest startActivityForResult as the host would, with RESULT_OK. */
    static void answer(Activity a, Intent data) {
        // Takes the next pending startActivityForResult request off the shadow's queue and
        // delivers the result for that same intent, so the request code matches.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    /** In the open photo popup: 相册 → the gallery (1002) gives a picture → the crop (1004) writes a JPEG where asked and, as return-data is false, answers no intent. */
    static void pickAndCropPicture(Activity a) throws Exception {
        // tv_camare is the gallery item of the photo popup.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camare).performClick();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK + " 1002", pick.intent.getAction() + " " + pick.requestCode);
        // The gallery answer is a content URI, and a crop request must follow it.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP 1004", crop.intent.getAction() + " " + crop.requestCode);
        // A 400×400 bitmap is written as a JPEG at the EXTRA_OUTPUT path the activity chose, as a
        // cropper would.
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = new FileOutputStream(out.getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // The result carries null data, matching a crop that writes to a file and returns no
        // intent.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, null);
    }

    private static void pickDate(int year, int month, int day) {
        // The latest dialog must be a DatePickerDialog, or this cast fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        press(picker, DatePickerDialog.BUTTON_POSITIVE);
    }

    static AlertDialog saveQuestion() {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Checking the message makes a test fail here if some other dialog was the latest one.
        assertEquals("是否保存？", shadowOf(ask).getMessage().toString());
        return ask;
    }

    /** A finger drag over the view, between two fractions of its height. */
    static void drag(View v, float from, float to) {
        // Pending main-thread work runs first, so the view's size and list position are current
        // before the coordinates are derived from them.
        shadowOf(Looper.getMainLooper()).idle();
        // The drag runs down the horizontal centre. For example, with a height of 1000 and a drag
        // from 0.8 to 0.1, DOWN is at 800, the ten MOVEs at 730, 660 and so on to 100, and UP at
        // 100.
        float x = v.getWidth() / 2f, h = v.getHeight();
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, h * from, 0));
        for (int i = 1; i <= 10; i++) {
            // The MOVE events carry event times from 10 to 100 ms, and UP comes at 110 ms.
            v.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, h * (from + (to - from) * i / 10), 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, x, h * to, 0));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void choose(int item) {
        // Clicks the list item at this index in the latest alert dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    static void back(Activity a) {
        // Only an ACTION_DOWN back event is dispatched, so the screens must react on the key down.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The texts of the views with these ids in an activity or a row view, joined by spaces. */
    static String texts(Object in, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            // Accepts an Activity or a View; any other argument, or a view that is not a TextView,
            // fails with a ClassCastException.
            View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
            // The space is added only between texts, so a single id yields its text alone.
            b.append(b.length() > 0 ? " " : "").append(((TextView) v).getText());
        }
        return b.toString();
    }
}
