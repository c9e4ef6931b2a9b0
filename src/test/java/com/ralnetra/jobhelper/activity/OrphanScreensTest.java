/*
 * Starts screens directly with Robolectric, as another app would, passing only the extras they
 * read, and checks their toasts, results and messages. The SMS code and job detail checks start
 * the stub server first by calling TestSupport.server(); the job names and area checks need none.
 * The area check registers a MessageHandler through MessageHelper to collect what the screen
 * posts, and unregisters it afterwards so later tests receive nothing from it.
 */
package com.ralnetra.jobhelper.activity;

import static com.ralnetra.jobhelper.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.TestSupport;
import com.ralnetra.jobhelper.api.MessageCallback;
import com.ralnetra.jobhelper.api.MessageHandler;
import com.ralnetra.jobhelper.api.MessageHelper;
import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.fragment.JobDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Issue 13: screens nothing in the app starts, started as another app would, with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

    /** SmsCodeActivity: phone and password checks, a code from getSMSCodeForApp.do checked by /user/chkcode. */
    @Test
    public void smsCodeChecksThePhoneRequestsAndVerifiesTheCode() {
        // Called only for its side effect of having the stub server running before the screen
        // sends requests.
        TestSupport.server();
        SmsCodeActivity activity = Robolectric.buildActivity(SmsCodeActivity.class).setup().get();
        type(activity, R.id.edit_mobile, "12345");
        activity.findViewById(R.id.text_get_code).performClick();
        // A five-digit number is refused by a toast before any request.
        assertEquals(activity.getString(R.string.toast_phone_is_illegal), ShadowToast.getTextOfLatestToast());

        String phone = "13912345678";
        type(activity, R.id.edit_mobile, phone);
        activity.findViewById(R.id.text_get_code).performClick();
        // A valid number sends the request and disables the get-code button.
        TestSupport.waitFor(() -> !activity.findViewById(R.id.text_get_code).isEnabled());
        assertFalse(activity.findViewById(R.id.text_get_code).isEnabled());
        // The code the stub server issued for this number.
        String code = TestSupport.server().lastSmsCode(phone);

        type(activity, R.id.edit_code, code);
        // A five-character password is refused before the code is sent for checking.
        type(activity, R.id.edit_psd, "12345");
        activity.findViewById(R.id.text_next).performClick();
        assertEquals(activity.getString(R.string.toast_psd_is_illegal), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.edit_psd, "123456");
        // Picks a wrong code that always differs from the real one.
        type(activity, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.text_next).performClick();
        TestSupport.waitFor(() -> "验证码验证失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("验证码验证失败，请稍后再试", ShadowToast.getTextOfLatestToast());

        // A correct check shows no toast, so the count must stay unchanged.
        int toasts = ShadowToast.shownToastCount();
        type(activity, R.id.edit_code, code);
        activity.findViewById(R.id.text_next).performClick();
        // The server drops the code kept under the number plus "#1" once checked; one more second
        // passes so any late toast would be counted.
        TestSupport.waitFor(() -> TestSupport.server().state().smsCodes.get(phone + "#1") == null);
        long replied = System.currentTimeMillis() + 1000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > replied);
        assertNull(TestSupport.server().state().smsCodes.get(phone + "#1"));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** JobsActivity: the distinct job names of jobField; a tap returns the name as EXTRA_JOB_NAME. */
    @Test
    public void jobsListReturnsTheTappedName() {
        JobsActivity activity = Robolectric.buildActivity(JobsActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_jobs);
        // The first name is expected to be 服务员.
        assertEquals("服务员", list.getAdapter().getItem(0));
        List<String> names = new ArrayList<String>();
        // Each name must appear once, since the list holds distinct names.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertFalse(names.contains(list.getAdapter().getItem(i)));
            names.add((String) list.getAdapter().getItem(i));
        }
        // Tapping row 1 finishes with RESULT_OK and returns that row's name as EXTRA_JOB_NAME.
        shadowOf(list).performItemClick(1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(names.get(1), shadowOf(activity).getResultIntent().getStringExtra("EXTRA_JOB_NAME"));
    }

    /** LocalAreaActivity: province → city → zone; the joined text reaches the open screens as message 554766624. */
    @Test
    public void localAreaPostsTheChosenArea() {
        final List<Object> posted = new ArrayList<Object>();
        // Collects only messages whose what is 554766624, keeping each one's obj.
        MessageHandler observer = new MessageHandler(new MessageCallback() {
            public void onMessageReceived(Message msg) {
                if (msg.what == 554766624) {
                    posted.add(msg.obj);
                }
            }

            public boolean preHandleMessage(Message msg) {
                return true;
            }

            public boolean handleUiMessage(Message msg) {
                return false;
            }

            public boolean postHandleMessage(Message msg) {
                return false;
            }
        });
        new MessageHelper().register(observer);
        LocalAreaActivity activity = Robolectric.buildActivity(LocalAreaActivity.class).setup().get();
        // Idling before each click lets the list fill with the next level's rows before the
        // matching row is clicked.
        for (String row : new String[]{"湖北省", "武汉市", "洪山区"}) {
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf((ListView) activity.findViewById(R.id.listview)).clickFirstItemContainingText(row);
        }
        shadowOf(Looper.getMainLooper()).idle();
        new MessageHelper().unregister(observer);
        // Exactly one message, carrying the three chosen names joined with no separator.
        assertEquals(1, posted.size());
        assertEquals("湖北省武汉市洪山区", posted.get(0));
        assertTrue(activity.isFinishing());
    }

    /** JobDetailFragment: hosted by the job detail screen, it resets preference_add_collect on resume. */
    @Test
    public void jobDetailFragmentResetsTheCollectFlag() {
        TestSupport.server();
        JobBean job = new JobBean();
        job.setJobId(1);
        // The bean carries only job id 1, enough for the host screen to start.
        JobDetailActivity activity = Robolectric.buildActivity(JobDetailActivity.class,
                new Intent().putExtra("EXTRA_JOB_BEAN", job)).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("preference_first_start_app", Context.MODE_PRIVATE);
        // Set to true first so the fragment's reset can be seen.
        prefs.edit().putBoolean("preference_add_collect", true).commit();
        JobDetailFragment fragment = new JobDetailFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Runs the add now; the host is already resumed, so the fragment reaches resumed at once.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(fragment.isResumed());
        // The default passed is true, so false proves the fragment wrote the flag.
        assertFalse(prefs.getBoolean("preference_add_collect", true));
    }
}
