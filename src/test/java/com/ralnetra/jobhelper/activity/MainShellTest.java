/*
 * Covers the main shell: the path from launcher to splash to main screen once the version is
 * stored, the bottom tabs and the title bar, and the unread-message badge. It also covers leaving
 * by two back presses and the Me tab's account summary, both logged out and logged in. main() sets
 * up the stub server and builds a fully started MainActivity. Tests that change server State or
 * the JVM's security manager put it back in finally blocks.
 */
package com.ralnetra.jobhelper.activity;

import static com.ralnetra.jobhelper.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.TestSupport;
import com.ralnetra.jobhelper.fragment.DiscoverFragment;
import com.ralnetra.jobhelper.fragment.JudgeFragment;
import com.ralnetra.jobhelper.fragment.MineFragment;
import com.ralnetra.jobhelper.widget.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.security.Permission;

import stubserver.State;

/** J3–J6: splash, the main screen's tabs and title bar, exit by double back, the Me tab's account summary. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    private static MainActivity main() {
        // The server is set up before the activity, so the requests it sends on start are
        // answered.
        TestSupport.server();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** J1 (version stored) + J3: the launcher opens the splash, which opens the main screen after 1 s. */
    @Test
    public void laterLaunchShowsTheSplashThenTheMainScreen() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        // Storing the current version in the guide's versionName.versionCode form makes the
        // launcher treat this as a later launch and open the splash. commit() writes
        // synchronously, so the value is there before IndexActivity reads it.
        ctx.getSharedPreferences("preference_first_start_app", Context.MODE_PRIVATE).edit()
                .putString("preference_app_version", info.versionName + "." + info.versionCode).commit();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Intent splash = TestSupport.started(index, WelcomeActivity.class);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, splash).setup().get();
        assertEquals(View.GONE, welcome.findViewById(R.id.appstore_image).getVisibility());
        // Right after setup, nothing has been started; the main screen comes only after the delay.
        assertTrue(shadowOf(welcome).peekNextStartedActivity() == null);
        // Waiting until the splash finishes covers the 1 s delay, after which MainActivity must be
        // the activity it started.
        TestSupport.waitFor(() -> welcome.isFinishing());
        TestSupport.started(welcome, MainActivity.class);
    }

    /** J4: the tabs switch fragment and title; city, search and message items open their screens. */
    @Test
    public void tabsAndTitleBarItems() {
        MainActivity activity = main();
        CustomViewPager pager = (CustomViewPager) activity.findViewById(R.id.viewpager);
        TextView title = activity.getCustomActionBar().getTitle();
        // The three arrays pair up by index. Tab i shows pager page i + 1, because page 0 belongs
        // to radio_job, which is checked after the loop.
        int[] tabs = {R.id.radio_judge, R.id.radio_discover, R.id.radio_me};
        int[] titles = {R.string.main_tab_judge, R.string.main_tab_discover, R.string.main_tab_me};
        Class<?>[] fragments = {JudgeFragment.class, DiscoverFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            assertEquals(i + 1, pager.getCurrentItem());
            // The adapter's item for that page must be the matching fragment type, for example
            // MineFragment on page 3.
            assertTrue(fragments[i].isInstance(((MainActivity.MainPagerAdapter) pager.getAdapter()).getItem(i + 1)));
            assertEquals(activity.getString(titles[i]), title.getText().toString());
            assertEquals(View.VISIBLE, title.getVisibility());
            // On every page but the job page, the title text shows and the search button is
            // hidden.
            assertEquals(View.GONE, activity.getCustomActionBar().getSearchBtn().getVisibility());
        }
        activity.findViewById(R.id.radio_job).performClick();
        assertEquals(0, pager.getCurrentItem());
        // Back on the job page, the title hides again.
        assertEquals(View.GONE, title.getVisibility());

        // The city item and its result: SearchAndPickersTest; the message icon logged in: MessagesTest.
        activity.getLeftView().performClick();
        // The city item starts its screen for a result with request code 1001.
        assertEquals(1001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        TestSupport.started(activity, CityChooserActivity.class);
        activity.getCustomActionBar().getSearchBtn().performClick();
        TestSupport.started(activity, SearchActivity.class);
        // Logged out, the message icon (the badge wraps it in a FrameLayout) asks to log in first.
        ((ViewGroup) activity.getRightView()).getChildAt(0).performClick();
        TestSupport.confirm(activity, "登录后才能操作哦！", LoginActivity.class);
    }

    /** J4 logged in, an unread message: back on the main screen, a count reply without its count leaves the badge shown. */
    @Test
    public void aCountReplyWithoutItsCountLeavesTheBadge() throws IOException {
        TestSupport.login(RuntimeEnvironment.getApplication());
        // The first message is marked unread so the badge appears; finally marks it read again.
        State.Message unread = TestSupport.server().state().messages.get(0);
        unread.read = false;
        try {
            ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
            // The badge is the FrameLayout's second child; the message icon is the first.
            View badge = ((ViewGroup) c.get().getRightView()).getChildAt(1);
            TestSupport.waitFor(badge::isShown);
            // While the block runs, queryNewMessageStatus.do answers with status 0 and no count
            // field. Pausing and resuming makes the screen ask again.
            TestSupport.answering("queryNewMessageStatus.do", "{\"status\":\"0\",\"message\":\"ok\"}", () -> {
                c.pause().resume();
                // There is no change on screen to wait for, so a full second of wall-clock time
                // gives the reply time to arrive and be handled.
                long end = System.currentTimeMillis() + 1000;
                TestSupport.waitFor(() -> System.currentTimeMillis() > end);
            });
            // The count-less reply must not hide the badge that was already shown.
            assertTrue(badge.isShown());
        } finally {
            unread.read = true;
        }
    }

    /**
     * J5: the first back press shows the toast and stays; the flag clears after 2 s, so a later press is again a
     * first press; a second press within 2 s finishes and exits.
     */
    @Test
    public void backOnceShowsTheToastTwiceLeaves() {
        MainActivity activity = main();
        // The down and up events make one full key press; the second round below needs only
        // ACTION_DOWN events.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // exitPressed is static, so the test can watch it directly, and it outlives any one
        // activity instance.
        assertTrue(MainActivity.exitPressed);
        TestSupport.waitFor(() -> !MainActivity.exitPressed);
        assertFalse(MainActivity.exitPressed);

        // twice within 2 s: the screen finishes and the process exits (System.exit is caught here)
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A SecurityManager that allows every permission but throws on checkExit turns System.exit
        // into a SecurityException carrying the status, so the test JVM keeps running.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // This second press comes within 2 s of the one just before, so it must reach
            // System.exit.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("no exit");
        } catch (SecurityException expected) {
            // The message carries the exit status, and 0 proves a normal exit.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The previous manager is restored even if the assertions fail, so later tests can
            // exit normally.
            System.setSecurityManager(previous);
        }
        // The screen must have called finish before the exit was attempted.
        assertTrue(activity.isFinishing());
    }

    /** J6 logged out: placeholders, and the header opens the login screen. */
    @Test
    public void meTabLoggedOutShowsPlaceholders() {
        MainActivity activity = main();
        activity.findViewById(R.id.radio_me).performClick();
        assertEquals(activity.getString(R.string.login), text(activity, R.id.user_name));
        // Logged out, resume completeness shows one decimal place; logged in, it shows two, as
        // checked in the next test.
        assertEquals("完善度0.0%", text(activity, R.id.tv_mine_resume_right));
        assertEquals("投递0个", text(activity, R.id.tv_mine_vote_right));
        assertEquals("0元", text(activity, R.id.tv_mine_wallet_right));
        assertEquals("0分", text(activity, R.id.tv_mine_credit_right));
        activity.findViewById(R.id.layout_user).performClick();
        TestSupport.started(activity, LoginActivity.class);
    }

    /** J6 logged in: the summary comes from getMineInfo.do (changed on the server after login), the header opens UserInfo. */
    @Test
    public void meTabLoggedInShowsTheServersSummary() {
        TestSupport.login(RuntimeEnvironment.getApplication());
        State.User u = TestSupport.server().state().user(1);
        int wallet = u.wallet;
        int score = u.score;
        // The server's wallet and score are raised after login, so the screen can show them only
        // from a fresh request. For example, a wallet of 100 must show "107元".
        u.wallet = wallet + 7;
        u.score = score + 3;
        try {
            MainActivity activity = main();
            activity.findViewById(R.id.radio_me).performClick();
            // The wallet text is the signal that the summary has arrived; the checks below then
            // read a filled screen.
            TestSupport.waitFor(() -> text(activity, R.id.tv_mine_wallet_right).equals((wallet + 7) + "元"));
            assertEquals((wallet + 7) + "元", text(activity, R.id.tv_mine_wallet_right));
            assertEquals((score + 3) + "分", text(activity, R.id.tv_mine_credit_right));
            assertEquals(u.nickName, text(activity, R.id.user_name));
            // The delivery count must equal user 1's deliveries on the server.
            long posted = TestSupport.server().state().deliveries.stream().filter(d -> d.userId == 1).count();
            assertEquals("投递" + posted + "个", text(activity, R.id.tv_mine_vote_right));
            // The pattern requires two decimals, for example "完善度85.71%".
            assertTrue(text(activity, R.id.tv_mine_resume_right).matches("完善度\\d+\\.\\d\\d%"));
            activity.findViewById(R.id.layout_user).performClick();
            TestSupport.started(activity, UserInfoActivity.class);
        } finally {
            // The original wallet and score go back, so other tests see the stub data unchanged.
            u.wallet = wallet;
            u.score = score;
        }
    }
}
