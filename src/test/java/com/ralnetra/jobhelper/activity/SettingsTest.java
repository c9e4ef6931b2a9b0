/*
 * Exercises the settings screen, About, sharing, feedback, the update check, the download service
 * and the in-app web page under Robolectric against the stub server. Helpers walk Main → Me →
 * Setup (→ About) by clicking, and the tests stand in for the device: they set up the package
 * manager's signatures and archive info, the market's resolve info, the network state and the web
 * view's history. download() builds UpdateService and keeps it in a field, so a test can send it a
 * second start. Tests that change the server's announced version restore it in finally, because
 * State is shared.
 */
package com.ralnetra.jobhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.TestSupport;
import com.ralnetra.jobhelper.api.ApiConfig;
import com.ralnetra.jobhelper.api.FileUtils;
import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.update.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import stubserver.State;

/** J51–J56: settings and cache, About, share, feedback, update download, in-app web pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by download(), so the update test can send the running service a second start command.
     */
    private UpdateService service;

    @Test
    public void settingsShowAndClearTheCacheAndOpenSaveAndAbout() throws Exception {
        // A 3 KB file in the download directory makes the cache non-empty, so the size is shown,
        // in KB.
        File old = new File(FileUtils.getDirPath(app, "download"), "old.apk");
        try (FileOutputStream out = new FileOutputStream(old)) {
            out.write(new byte[3 * 1024]);
        }
        SetupActivity setup = setup();
        TextView size = setup.findViewById(R.id.tv_setup_clear);
        assertEquals(View.VISIBLE, size.getVisibility());
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));
        // Clearing deletes files in the download directory and hides the size label.
        setup.findViewById(R.id.rlay_setup_clear).performClick();
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, size.getVisibility());
        assertFalse(old.exists());

        setup.findViewById(R.id.rlay_setup_save).performClick();
        TestSupport.started(setup, SaveActivity.class);
        setup.findViewById(R.id.rlay_setup_about).performClick();
        TestSupport.started(setup, AboutActivity.class);
        // Opened again with nothing cached: the size is hidden.
        setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertEquals(View.GONE, setup.findViewById(R.id.tv_setup_clear).getVisibility());
    }

    @Test
    public void aboutShowsTheVersionAndRatesInTheMarket() {
        AboutActivity about = about();
        assertEquals("职来宝v1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // With checkActivities on, starting an intent that nothing resolves throws, so the first
        // tap hits the no-market branch and its toast.
        shadowOf(app).checkActivities(true);
        about.findViewById(R.id.rlay_about_comment).performClick();
        assertEquals("您的手机上未安装应用市场", ShadowToast.getTextOfLatestToast());

        Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ralnetra.jobhelper"));
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.example.market";
        market.activityInfo.name = "com.example.market.Details";
        // Registering a resolver for exactly the rating intent lets the second tap start it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(rate, market);
        about.findViewById(R.id.rlay_about_comment).performClick();
        assertEquals(rate.getData(), shadowOf(about).getNextStartedActivity().getData());
    }

    @Test
    public void shareTheAppFromAbout() {
        AboutActivity about = about();
        about.findViewById(R.id.rlay_about_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wechat_friend).performClick();
        // Sharing finishes asynchronously, so the test waits for the success toast before reading
        // what was sent.
        TestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The platform object keeps the parameters of its last share, and these are read back
        // here.
        Platform.ShareParams sent = ShareSDK.getPlatform(Wechat.NAME).getLastShareParams();
        String base = TestSupport.server().getBaseUrl();
        assertEquals("求职助手", sent.getTitle());
        // The shared text and image embed the server's base URL, so the links follow whichever
        // server is configured.
        assertEquals("找工作，上求职助手！附近好工作一手掌握。" + base + "page/app.html", sent.getText());
        assertEquals(base + "images/logo_app.png", sent.getImageUrl());
        assertEquals(Platform.SHARE_WEBPAGE, sent.getShareType());
    }

    @Test
    public void shareAJobFromItsDetailAndNothingWithoutNetwork() {
        JobDetailActivity detail = JobDetailTest.openFromList(true, j -> true);
        JobBean job = detail.job;
        detail.getRightView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_sina).performClick();
        TestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        Platform.ShareParams sent = ShareSDK.getPlatform(SinaWeibo.NAME).getLastShareParams();
        assertEquals("【招聘】" + job.getJobName(), sent.getTitle());
        // A job share links to the job page with that job's id as the query.
        assertTrue(sent.getUrl(), sent.getUrl().endsWith("page/job.html?jobId=" + job.getJobId()));

        // A null active network makes the app see no connection, so the share below stops at the
        // not-connected toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        detail.getRightView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_sina).performClick();
        assertEquals(app.getString(R.string.toast_http_not_connect2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsStoredWithTheVersion() throws Exception {
        AboutActivity about = about();
        about.findViewById(R.id.rlay_about_feedback).performClick();
        FeedbackActivity feedback = TestSupport.open(about, FeedbackActivity.class);
        EditText text = feedback.findViewById(R.id.et_feedback_content);
        // Whitespace-only content counts as empty and is rejected before any request.
        text.setText("   ");
        feedback.getRightView().performClick();
        assertEquals("写点建议吧", ShadowToast.getTextOfLatestToast());
        text.setText(" 希望多些夜班岗位 ");
        // A reply that is no JSON (a busy server's page): the busy toast, and the progress dialog closes.
        TestSupport.answering("commitFeedback.do", "<html><body>503 Service Unavailable</body></html>", () ->
                assertEquals(app.getString(R.string.toast_http_busy), TestSupport.tap(feedback.getRightView())));
        assertFalse(feedback.isProgressDialogShowing());
        // This time the server gives its normal reply, so the submit succeeds.
        feedback.getRightView().performClick();
        TestSupport.waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的宝贵建议", ShadowToast.getTextOfLatestToast());
        List<State.Feedback> all = TestSupport.server().state().feedbacks;
        State.Feedback stored = all.get(all.size() - 1);
        // The text is stored trimmed, together with the app's version and the user id, 1.
        assertEquals("希望多些夜班岗位|1.0.1|1", stored.feedback + "|" + stored.version + "|" + stored.userId);
    }

    @Test
    public void updateFromAboutDownloadsChecksAndInstalls() {
        AboutActivity about = about();
        State.Version version = TestSupport.server().state().version;
        about.findViewById(R.id.rlay_about_update).performClick();
        // The server announces the installed version, so About reports the app as up to date and
        // offers nothing.
        TestSupport.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        String announced = version.version;
        // Any higher announced version makes About offer the update.
        version.version = "9.9";
        try {
            about.findViewById(R.id.rlay_about_update).performClick();
            TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本，确认更新", shadowOf(offer).getMessage().toString());
            TestSupport.press(offer, AlertDialog.BUTTON_POSITIVE);
            // Confirming starts UpdateService with the APK's URL as the url extra.
            Intent start = shadowOf(about).getNextStartedService();
            assertEquals(TestSupport.server().getBaseUrl() + "download/jobhelper.apk", start.getStringExtra("url"));

            File apk = download(start, app.getPackageName());
            // Confirmed again while the download runs: that start downloads nothing more.
            service.onStartCommand(start, 0, 2);
            TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent install = shadowOf(app).getNextStartedActivity();
            long end = System.currentTimeMillis() + 1000;
            TestSupport.waitFor(() -> System.currentTimeMillis() > end);
            assertNull(shadowOf(app).getNextStartedActivity());
            // The install intent opens the downloaded file with the APK MIME type.
            assertEquals(Uri.fromFile(apk), install.getData());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(apk.length() > 0);
            assertEquals("下载完成,点击安装。", notice());
        } finally {
            version.version = announced;
        }
    }

    @Test
    public void anApkOfAnotherAppIsDeletedAndTheDownloadFails() {
        // The archive's package name differs from the app's while the signature matches, so the
        // download is rejected on package name alone.
        File apk = download(new Intent().putExtra("url", TestSupport.server().getBaseUrl() + "download/jobhelper.apk"),
                "com.example.other");
        TestSupport.waitFor(() -> "下载失败。".equals(notice()));
        assertEquals("下载失败。", notice());
        // The rejected file is deleted, and no install screen is started.
        assertFalse(apk.exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theMainScreenOffersOnlyANewerVersionAndSilently() {
        State.Version version = TestSupport.server().state().version;
        Robolectric.buildActivity(MainActivity.class).setup();
        long end = System.currentTimeMillis() + 1500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        // At the installed version the main screen stays silent: no dialog and no toast, unlike
        // About.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
        String announced = version.version;
        // A version just above the installed one makes the main screen offer the update.
        version.version = "1.0.2";
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("发现新版本，确认更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // Compared number by number: 1.10 is newer than the installed 1.9 (build 1).
            AlertDialog offered = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
            // Part by part, 1 equals 1 and then 10 exceeds 9, so 1.10 is newer; compared as text,
            // it would sort before 1.9.
            version.version = "1.10";
            Robolectric.buildActivity(MainActivity.class).setup();
            // The offer must be a new dialog, so the wait compares it against the earlier one.
            TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != offered);
            assertNotSame(offered, ShadowAlertDialog.getLatestAlertDialog());
            // The screen's other answers arrive before the next test starts, not during its set-up.
            long settled = System.currentTimeMillis() + 1500;
            TestSupport.waitFor(() -> System.currentTimeMillis() > settled);
        } finally {
            version.version = announced;
        }
    }

    /** The agreement page (type 2), from Login → Regist; the points and resume pages (4, 7): ProfileTest, ResumeTest. */
    @Test
    public void webPageItsLinksOpenAppsShareOrLoadAndBackWalksTheHistory() {
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_me).performClick();
        main.findViewById(R.id.layout_user).performClick();
        LoginActivity login = TestSupport.open(main, LoginActivity.class);
        login.findViewById(R.id.text_regist).performClick();
        RegistActivity regist = TestSupport.open(login, RegistActivity.class);
        regist.findViewById(R.id.text_regist_agreement).performClick();
        WebviewActivity web = TestSupport.open(regist, WebviewActivity.class);
        WebView view = web.findViewById(R.id.webview);
        // Opening the agreement loads the URL from ApiConfig into the web view.
        assertEquals(ApiConfig.REGIST_COMPANY_URL, shadowOf(view).getLastLoadedUrl());

        WebViewClient client = shadowOf(view).getWebViewClient();
        // The test plays the browser's history: each page loaded is a step back.
        shadowOf(view).pushEntryToHistory(shadowOf(view).getLastLoadedUrl());
        // A tel: link is not loaded in the view; it starts an ACTION_VIEW intent with that URI.
        client.shouldOverrideUrlLoading(view, "tel:02787654321");
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " tel:02787654321", dial.getAction() + " " + dial.getDataString());
        client.shouldOverrideUrlLoading(view, "share://3&2");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // An ordinary page URL is loaded in the same web view.
        client.shouldOverrideUrlLoading(view, ApiConfig.BARGAIN_RULES_URL);
        assertEquals(ApiConfig.BARGAIN_RULES_URL, shadowOf(view).getLastLoadedUrl());
        shadowOf(view).pushEntryToHistory(ApiConfig.BARGAIN_RULES_URL);
        // With history present, the back key steps the web view back once and leaves the activity
        // open.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        assertFalse(web.isFinishing());
    }

    // ---- helpers ----

    /** Logged in, Main → Me → Setup. */
    private SetupActivity setup() {
        TestSupport.login(app);
        return TestSupport.fromMeTab(R.id.rlay_mine_setting, SetupActivity.class);
    }

    /** Main → Me → Setup → About. */
    private AboutActivity about() {
        SetupActivity setup = setup();
        setup.findViewById(R.id.rlay_setup_about).performClick();
        return TestSupport.open(setup, AboutActivity.class);
    }

    /**
     * Runs UpdateService on this start intent. The test plays the device's package manager: the
     * installed app and the file downloaded (parsed as package pkg) are signed with the same key.
     */
    private File download(Intent start, String pkg) {
        // The service saves the download under the app_name string plus .apk in the download
        // directory.
        File apk = new File(FileUtils.getDirPath(app, "download"), app.getString(R.string.app_name) + ".apk");
        Signature key = new Signature("30820122300d06092a864886f70d01010105000382010f00");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The installed app and the archive get the same signature, so between the two download
        // tests only the archive's package name differs.
        pm.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{key};
        PackageInfo archive = new PackageInfo();
        archive.packageName = pkg;
        archive.signatures = new Signature[]{key};
        // The archive info is registered for the path before the service writes there, so parsing
        // the downloaded file returns it.
        pm.setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        service = Robolectric.buildService(UpdateService.class, start).create().get();
        // buildService with create() only creates the service, so the start is delivered by hand
        // as startId 1.
        service.onStartCommand(start, 0, 1);
        return apk;
    }

    /** The text the update notification shows. */
    private String notice() {
        // The update notification is posted with id 0; its RemoteViews are inflated into a
        // FrameLayout to read the shown text, and a missing notification gives null.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        View shown = n == null ? null : n.contentView.apply(app, new FrameLayout(app));
        return shown == null ? null : ((TextView) shown.findViewById(R.id.content_view_text1)).getText().toString();
    }
}
