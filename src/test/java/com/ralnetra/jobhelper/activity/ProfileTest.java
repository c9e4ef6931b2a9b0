/*
 * Drives the profile editor, the points list and the wallet withdrawal through Robolectric against
 * the shared server state from TestSupport.server(), logged in as user 1. setUp records user 1's
 * nickname and photo, and tearDown writes them back, puts the user back if a test removed it, and
 * drops the score records a test listed in added, so later classes see the seed again. Each test
 * opens a screen, waits with waitFor for its asynchronous load, acts through clicks, dialogs or
 * faked activity results, then checks both the views and the server objects.
 */
package com.ralnetra.jobhelper.activity;

import static com.ralnetra.jobhelper.TestSupport.open;
import static com.ralnetra.jobhelper.TestSupport.pull;
import static com.ralnetra.jobhelper.TestSupport.text;
import static com.ralnetra.jobhelper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.TestSupport;
import com.ralnetra.jobhelper.api.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.State;

/** J48 edit my profile, J49 points records, J50 wallet (area A13). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Application used for login and for the cache directory where test pictures are written.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private State st;
    /**
     * User 1 as held by the server; the asserts read it after a save, so they rely on the server
     * updating this object in place.
     */
    private State.User u;
    private String nickName;
    private String photo;
    /**
     * Score records a test inserts; tearDown removes exactly these, so a test must add its records
     * here as well as to st.scoreRecords.
     */
    private final List<State.ScoreRecord> added = new ArrayList<>();

    @Before
    public void setUp() {
        st = TestSupport.server().state();
        TestSupport.login(app);
        u = st.user(1);
        // Captured before any test runs its edits, so tearDown always restores the pre-test
        // values.
        nickName = u.nickName;
        photo = u.photo;
    }

    /** What a test changed in the shared server state goes back. */
    @After
    public void tearDown() {
        u.nickName = nickName;
        u.photo = photo;
        // Needed after backWhenTheProfileDidNotLoadLeaves, which takes the user out of the list;
        // the user is put back at the front.
        if (!st.users.contains(u)) {
            st.users.add(0, u);
        }
        // Removes only the records this test created, leaving the seed records in place.
        st.scoreRecords.removeAll(added);
    }

    @Test
    public void editMyProfileFromTheMeTab() {
        // setup() takes MainActivity through create, start and resume, so the Me tab views exist
        // before they are clicked.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.radio_me).performClick();
        main.findViewById(R.id.layout_user).performClick();
        UserInfoActivity info = open(main, UserInfoActivity.class);
        // The nickname field fills only when the profile load answers; waiting here keeps the
        // comparison below from racing the load.
        waitFor(() -> text(info, R.id.text_user_nickname).length() > 0);
        // The five loaded fields are joined into one string, so any field that is empty or shown
        // in the wrong view fails this single comparison.
        assertEquals(u.nickName + u.qqId + u.weixinId + u.loginName + u.inviteCode, text(info, R.id.text_user_nickname)
                + text(info, R.id.et_user_qq) + text(info, R.id.et_user_wechat) + text(info, R.id.tv_user_account)
                + text(info, R.id.tv_invite_no));
        ((EditText) info.findViewById(R.id.text_user_nickname)).setText("新昵称");
        // The right title view saves the profile; on success the activity shows a toast and
        // finishes, which the next line waits for.
        info.getRightView().performClick();
        waitFor(info::isFinishing);
        assertEquals("保存用户信息成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新昵称", u.nickName);
        // Pausing and resuming MainActivity makes it load the user again, which is how the new
        // nickname reaches R.id.user_name.
        controller.pause().resume();
        waitFor(() -> "新昵称".equals(text(main, R.id.user_name)));
        assertEquals("新昵称", text(main, R.id.user_name));
    }

    @Test
    public void avatarPopupCancelCameraOrGalleryAndTheCroppedPictureIsSaved() throws Exception {
        UserInfoActivity info = loadedUserInfo();
        info.findViewById(R.id.rlay_head_show).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.tv_cancel).performClick();
        assertFalse(popup.isShowing());
        // Cancel must only close the popup; no camera or gallery request may have been started.
        assertNull(shadowOf(info).getNextStartedActivity());

        // External storage is marked mounted before the camera item is chosen, so the camera
        // branch runs with storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        IntentForResult camera = choose(info, R.id.tv_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        IntentForResult gallery = choose(info, R.id.tv_camare);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // A real JPEG is written to the cache directory so the crop request has a readable source
        // picture.
        Uri picked = Uri.fromFile(picture(new File(app.getCacheDir(), "picked.jpg")));
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // A picked gallery picture must lead straight to a crop request.
        IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // No cropper runs under the test, so the test writes the JPEG itself at the EXTRA_OUTPUT
        // path the activity asked for.
        picture(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, null);   // return-data is false
        info.getRightView().performClick();
        waitFor(info::isFinishing);
        // Saving uploads the cropped picture; the user's new photo value must be a key of an image
        // the server stored.
        assertTrue(st.images.containsKey(u.photo));
    }

    @Test
    public void backAsksToSaveOnlyAfterChangesAndTheQrRowOpensTheCode() {
        UserInfoActivity info = loadedUserInfo();
        // With no edits, back leaves at once and no save question is shown.
        info.getLeftView().performClick();
        assertTrue(info.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Kept to prove that declining the save leaves the server value unchanged.
        String qq = u.qqId;
        info = loadedUserInfo();
        ((EditText) info.findViewById(R.id.et_user_qq)).setText(qq + "1");
        // After an edit, the back key sent to onKeyDown must raise the 是否保存？ question instead of
        // leaving.
        info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("是否保存？", answer(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(info.isFinishing());
        assertEquals(qq, u.qqId);

        info = loadedUserInfo();
        info.findViewById(R.id.rlay_down_load).performClick();
        // The QR row must start DimensionalBarcodeAcitivty.
        open(info, DimensionalBarcodeAcitivty.class);
    }

    @Test
    public void backWhenTheProfileDidNotLoadLeaves() {
        st.users.remove(u);   // the server answers the profile load with 请您先登陆
        // There is no waitFor here, because the load never fills the fields; back is pressed on an
        // unloaded screen and must still finish.
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.getLeftView().performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void pointsRecordsFromTheMeTabPagedAndTheRulesPage() {
        // Eleven records aged 60 to 70 days (i=0 gives 60, i=10 gives 70) push user 1 past one
        // page of 10, so a second page exists.
        for (int i = 0; i < 11; i++) {
            State.ScoreRecord r = new State.ScoreRecord();
            r.userId = 1;
            r.additional = "记录" + i;
            r.time = State.now() - (60 + i) * State.DAY;
            added.add(r);
        }
        st.scoreRecords.addAll(added);
        IntegralActivity integral = TestSupport.fromMeTab(R.id.rlay_mine_credit, IntegralActivity.class);
        // The first page arrives asynchronously, and records stays empty until then.
        waitFor(() -> !integral.records.isEmpty());
        assertEquals(u.score + "分", text(integral, R.id.tv_score));
        // Only one page of 10 is shown, even though user 1 has more records.
        assertEquals(10, integral.records.size());
        PullToRefreshListView ptr = integral.findViewById(R.id.lv_recode);
        ListView list = ptr.getRefreshableView();
        // Adapter position 1 must show the newest of user 1's records, so the list runs newest
        // first and position 0 is not a record row.
        TextView row = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_recode_operation);
        assertEquals(records().stream().max((a, b) -> Long.compare(a.time, b.time)).get().additional,
                row.getText().toString());
        // Pulling from the end asks for page 2, which holds at most 10 more; for example, with 13
        // records in total the list must hold 13, and with 25 it holds 20.
        pull(ptr, PullToRefreshBase.Mode.PULL_FROM_END);
        waitFor(() -> integral.records.size() > 10);
        assertEquals(Math.min(20, records().size()), integral.records.size());
        // Pulling from the start reloads page 1 and replaces the list, so it returns to 10 even if
        // the list is scrolled before the reply arrives.
        pull(ptr, PullToRefreshBase.Mode.PULL_FROM_START);
        list.scrollListBy(list.getHeight());   // a finger scrolls the list before the reply
        waitFor(() -> integral.records.size() == 10);
        assertEquals(10, integral.records.size());

        integral.findViewById(R.id.tv_integral_rule).performClick();
        WebviewActivity web = open(integral, WebviewActivity.class);
        assertEquals(ApiConfig.BARGAIN_RULES_URL, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void walletWithdrawalShowsTheDialogAndCloses() {
        // The balance is kept to show that the withdrawal dialog does not change u.wallet.
        int wallet = u.wallet;
        MyWalletActivity myWallet = TestSupport.fromMeTab(R.id.rlay_mine_wallet, MyWalletActivity.class);
        myWallet.findViewById(R.id.btn_get_cash).performClick();
        GetCashActivity getCash = open(myWallet, GetCashActivity.class);
        getCash.findViewById(R.id.btn_get_cash_sub).performClick();
        // Pressing the positive button of the 提现成功 dialog must close GetCashActivity.
        assertEquals("提现成功", answer(AlertDialog.BUTTON_POSITIVE));
        assertTrue(getCash.isFinishing());
        assertEquals(wallet, u.wallet);
    }

    /** Taps that button of the latest dialog; returns the dialog's message. */
    private static String answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TestSupport.press(dialog, button);
        // The message is read through the shadow after the button press, so the dialog's text is
        // still available once it is dismissed.
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Starts UserInfoActivity directly rather than through the Me tab, and returns once the load
     * has filled the nickname field.
     */
    private UserInfoActivity loadedUserInfo() {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> text(info, R.id.text_user_nickname).length() > 0);
        return info;
    }

    /**
     * Opens the avatar popup afresh for each choice, then returns the request that the chosen item
     * started, or null if it started none.
     */
    private static IntentForResult choose(UserInfoActivity info, int item) {
        info.findViewById(R.id.rlay_head_show).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        return shadowOf(info).getNextStartedActivityForResult();
    }

    /**
     * Writes a 40×40 bitmap as a JPEG at quality 90 and returns the same file, so a caller can
     * wrap it in a Uri inline.
     */
    private static File picture(File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Filters to user 1's records, because the shared state also holds other users' records and
     * the expected values must ignore them.
     */
    private List<State.ScoreRecord> records() {
        return st.scoreRecords.stream().filter(r -> r.userId == 1).toList();
    }
}
