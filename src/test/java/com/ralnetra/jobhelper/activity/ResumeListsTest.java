/*
 * Exercises the work experience, certificate and introduction screens reached from 完善简历 as user 1.
 * Each test copies the server state with ResumeTest.copy before it runs, and tearDown puts back
 * users, work experiences, certificates and read records with ResumeTest.restore, so edits do not
 * leak into other classes that share the server. section clicks a row on CompleteResumeActivity
 * and builds the screen from the intent that row started. Clicking, typing, the back key, the save
 * question and the photo pick all come from ResumeTest helpers. Many asserts join several values
 * into one string, so one comparison checks them together, and native graphics mode lets the photo
 * step write real picture bytes.
 */
package com.ralnetra.jobhelper.activity;

import static com.ralnetra.jobhelper.TestSupport.open;
import static com.ralnetra.jobhelper.TestSupport.press;
import static com.ralnetra.jobhelper.TestSupport.type;
import static com.ralnetra.jobhelper.TestSupport.waitFor;
import static com.ralnetra.jobhelper.activity.ResumeTest.back;
import static com.ralnetra.jobhelper.activity.ResumeTest.click;
import static com.ralnetra.jobhelper.activity.ResumeTest.openComplete;
import static com.ralnetra.jobhelper.activity.ResumeTest.pickAndCropPicture;
import static com.ralnetra.jobhelper.activity.ResumeTest.saveQuestion;
import static com.ralnetra.jobhelper.activity.ResumeTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** Resume jobs J35–J37 (experience, certificates, introduction), from 完善简历, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResumeListsTest {
    /**
     * Live server state that the requests change.
     */
    private State st;
    /**
     * Deep copy taken before login; it supplies the expected counts and is put back in tearDown.
     */
    private State saved;

    @Before
    public void setUp() {
        st = TestSupport.server().state();
        saved = ResumeTest.copy(st);
        TestSupport.login(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ResumeTest.restore(st, saved);
    }

    @Test
    public void j35ExperienceAddsAnEntryAndEditsARow() {
        // The controller is kept so the list can later be paused and resumed, which reloads it.
        ActivityController<WorkExperienceActivity> controller = section(R.id.rlay_complete_experience, WorkExperienceActivity.class);
        WorkExperienceActivity exp = controller.get();
        // The seed gives user 1 two experiences; waiting for exactly 2 both waits for the load and
        // checks the seed.
        waitFor(() -> exp.experiences.size() == 2);
        click(exp, R.id.tv_add_another);
        AddExpActivity add = open(exp, AddExpActivity.class);
        type(add, R.id.et_comp_name, "顺丰武汉仓");
        type(add, R.id.et_job_name, "分拣员");
        // The duration is typed with surrounding spaces, and the new row later still reads 6个月.
        type(add, R.id.et_job_duration, " 6 ");
        click(add, R.id.bt_commit);
        waitFor(add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Resuming reloads the list, which now has the new entry at index 2.
        controller.pause().resume();
        waitFor(() -> exp.experiences.size() == 3);
        ListView list = (ListView) exp.findViewById(R.id.lv_work_experience);
        assertEquals("顺丰武汉仓 分拣员 6个月", texts(list.getAdapter().getView(2, null, list), R.id.tv_comp_name, R.id.tv_job_name, R.id.tv_job_duration));
        // Clicking row 0 opens the form in edit mode, filled with that entry.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AddExpActivity edit = open(exp, AddExpActivity.class);
        assertEquals("富士康武汉园区", texts(edit, R.id.et_comp_name));
        type(edit, R.id.et_job_duration, "30");
        click(edit, R.id.bt_commit);
        waitFor(edit::isFinishing);
        State.WorkExp first = st.workExps.get(0);
        // The count grows by one for the add only, while the first entry keeps its company and now
        // has duration 30, so an edit updates in place.
        assertEquals(saved.workExps.size() + 1 + " 富士康武汉园区 30", st.workExps.size() + " " + first.unitName + " " + first.duration);
    }

    @Test
    public void anEditedExperienceSavedFromTheBackQuestionIsUpdated() {
        WorkExperienceActivity exp = section(R.id.rlay_complete_experience, WorkExperienceActivity.class).get();
        waitFor(() -> exp.experiences.size() == 2);
        ListView list = (ListView) exp.findViewById(R.id.lv_work_experience);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AddExpActivity edit = open(exp, AddExpActivity.class);
        type(edit, R.id.et_job_duration, "30");
        back(edit);
        // Answering the back question with the positive button saves the edit; the count must
        // equal the seed count and the first duration must be 30.
        press(saveQuestion(), AlertDialog.BUTTON_POSITIVE);
        waitFor(edit::isFinishing);
        assertEquals(saved.workExps.size() + " 30", st.workExps.size() + " " + st.workExps.get(0).duration);
    }

    @Test
    public void j36CertificateUploadsWithItsPictureAndAnEditKeepsThePicture() throws Exception {
        ActivityController<VocationalCertificateActivity> controller = section(R.id.rlay_complete_certificate, VocationalCertificateActivity.class);
        VocationalCertificateActivity certs = controller.get();
        // The seed gives user 1 one certificate.
        waitFor(() -> certs.certificates.size() == 1);
        click(certs, R.id.tv_add_another);
        AddCertificateActivity add = open(certs, AddCertificateActivity.class);
        type(add, R.id.et_certificate_name, "焊工证");
        // The picture tile opens the photo popup that pickAndCropPicture then works in.
        click(add, R.id.iv_cer_pic);
        pickAndCropPicture(add);
        click(add, R.id.bt_commit);
        waitFor(add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The new certificate is the last one in the list; it must belong to user 1 and its
        // picture key must name a non-empty stored image.
        State.Certificate added = st.certificates.get(st.certificates.size() - 1);
        assertEquals("焊工证 1", added.certificateName + " " + added.userId);
        assertTrue(st.images.get(added.picture).length > 0);

        controller.pause().resume();
        waitFor(() -> certs.certificates.size() == 2);
        ListView list = (ListView) certs.findViewById(R.id.lv_certificate);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        AddCertificateActivity edit = open(certs, AddCertificateActivity.class);
        assertEquals("电工证", texts(edit, R.id.et_certificate_name));
        type(edit, R.id.et_certificate_name, "高压电工证");
        click(edit, R.id.bt_commit);
        waitFor(edit::isFinishing);
        // Only the name changed and no new picture was chosen, so the first certificate keeps its
        // picture cert1.png.
        assertEquals("高压电工证 cert1.png", st.certificates.get(0).certificateName + " " + st.certificates.get(0).picture);
    }

    @Test
    public void addFormsNameTheFirstMissingFieldAndSendNothing() {
        WorkExperienceActivity exp = section(R.id.rlay_complete_experience, WorkExperienceActivity.class).get();
        click(exp, R.id.tv_add_another);
        AddExpActivity add = open(exp, AddExpActivity.class);
        StringBuilder toasts = new StringBuilder();
        // Each pass commits with the fields filled so far and then fills the next field, so the
        // toasts name the missing fields in order: company, job, duration.
        for (int field : new int[]{R.id.et_comp_name, R.id.et_job_name, R.id.et_job_duration}) {
            click(add, R.id.bt_commit);
            toasts.append(ShadowToast.getTextOfLatestToast()).append(' ');
            type(add, field, "1");
        }
        // A duration of 2.5 is refused with the same toast as an empty duration, which is the
        // fourth expected toast.
        type(add, R.id.et_job_duration, "2.5");
        click(add, R.id.bt_commit);
        toasts.append(ShadowToast.getTextOfLatestToast()).append(' ');
        VocationalCertificateActivity certs = section(R.id.rlay_complete_certificate, VocationalCertificateActivity.class).get();
        click(certs, R.id.tv_add_another);
        AddCertificateActivity cert = open(certs, AddCertificateActivity.class);
        // The certificate form refuses first a missing name and then a missing picture.
        click(cert, R.id.bt_commit);
        toasts.append(ShadowToast.getTextOfLatestToast()).append(' ');
        type(cert, R.id.et_certificate_name, "焊工证");
        click(cert, R.id.bt_commit);
        toasts.append(ShadowToast.getTextOfLatestToast());

        assertEquals("请填写公司名称 请填写职位名称 请填写工作时长 请填写工作时长 请填写证书名称 选择证书图片", toasts.toString());
        assertFalse(add.isFinishing() || cert.isFinishing());
        // None of the refused forms sent anything, so both server counts still equal the copied
        // seed counts.
        assertEquals(saved.workExps.size() + " " + saved.certificates.size(), st.workExps.size() + " " + st.certificates.size());
    }

    @Test
    public void j37IntroductionSavesAndTheNextLoadShowsIt() {
        PersonalityActivity intro = openIntroduction();
        assertEquals(saved.user(1).introduce, texts(intro, R.id.et_personality));
        // The surrounding spaces are dropped before saving, as the stored value in the next assert
        // shows.
        type(intro, R.id.et_personality, "  会开叉车，能上夜班。 ");
        click(intro, R.id.btn_comlete);
        waitFor(intro::isFinishing);
        assertEquals("提交成功 会开叉车，能上夜班。", ShadowToast.getTextOfLatestToast() + " " + st.user(1).introduce);
        // A fresh load of the screen must show the saved text.
        assertEquals("会开叉车，能上夜班。", texts(openIntroduction(), R.id.et_personality));
    }

    @Test
    public void introductionLeavesUnsavedWhenBlankOrWhenSavingIsDeclined() {
        PersonalityActivity blank = openIntroduction();
        // Text of only spaces leaves the screen without saving.
        type(blank, R.id.et_personality, "   ");
        click(blank, R.id.btn_comlete);
        assertTrue(blank.isFinishing());

        PersonalityActivity declined = openIntroduction();
        type(declined, R.id.et_personality, "改过的介绍");
        back(declined);
        // Declining the save question leaves the screen, and the server keeps the seed
        // introduction.
        press(saveQuestion(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(declined.isFinishing());
        assertEquals(saved.user(1).introduce, st.user(1).introduce);
    }

    /** 完善简历 → one of its rows: that screen, set up. */
    private static <T extends Activity> ActivityController<T> section(int row, Class<T> cls) {
        CompleteResumeActivity complete = openComplete();
        complete.findViewById(row).performClick();
        // The screen is built from TestSupport.started(complete, cls), the intent the row click
        // produced, and set up fully before it is returned.
        return Robolectric.buildActivity(cls, TestSupport.started(complete, cls)).setup();
    }

    private static PersonalityActivity openIntroduction() {
        PersonalityActivity intro = section(R.id.rlay_complete_personality, PersonalityActivity.class).get();
        // Waits until the load fills the text, so this helper needs user 1 to have a non-empty
        // introduction.
        waitFor(() -> texts(intro, R.id.et_personality).length() > 0);
        return intro;
    }
}
