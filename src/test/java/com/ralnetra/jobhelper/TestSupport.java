/*
 * server() starts StubServer lazily and points ApiConfig at it. Every helper that talks HTTP goes
 * through it, so it must run before a screen sends its first request. waitFor drives the main
 * looper while background HTTP replies arrive, and tap, tapRow and confirm build on it. started,
 * open and fromMeTab check and follow the activity a screen started. answering swaps BASE_URL for
 * the length of one Runnable.
 */
package com.ralnetra.jobhelper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;
import com.ralnetra.jobhelper.activity.MainActivity;
import com.ralnetra.jobhelper.api.ApiConfig;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;

/** Shared by the Robolectric tests: the stand-in server, waiting for HTTP answers, a logged-in user, moving between screens. */
public class TestSupport {
    /** The seed demo account (stubs/stubserver/seed.json, userId 1). */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    /**
     * Static, so every test in the same sandbox reuses the one started server and its state.
     */
    private static StubServer server;

    /** Starts the stand-in server once per sandbox and points the app (BASE_URL and the page URLs) at it. */
    public static StubServer server() {
        if (server == null) {
            // Port 0 lets the system pick a free port, which getBaseUrl() then reports.
            server = StubServer.start(0);
            ApiConfig.BASE_URL = server.getBaseUrl();
            // The page URLs are rebuilt from the new base, so they reach the same server.
            ApiConfig.REGIST_COMPANY_URL = ApiConfig.BASE_URL + "page/regist_company.html";
            ApiConfig.BARGAIN_RULES_URL = ApiConfig.BASE_URL + "page/bargain_rules.html";
            ApiConfig.RESUME_PREVIEW_URL = ApiConfig.BASE_URL + "page/resume_preview.html";
        }
        return server;
    }

    /** Runs the main looper until cond holds (HTTP answers are posted to it from a worker thread) or ~10 s pass. */
    public static void waitFor(BooleanSupplier cond) {
        // 200 rounds with a 50 ms sleep give about 10 s; on timeout it returns without failing, so
        // the caller's next assertion reports the problem.
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Logs the seed demo user in on the server and stores the returned User as the app's saveUser does. */
    public static void login(Context ctx) {
        // The password is sent as State.md5 of the text, the same form that account() in
        // AccountTest writes into User.pwd.
        String reply = post("userLoginForApp.do", "loginName=" + PHONE + "&pwd=" + State.md5(PASSWORD));
        // The reply's result object is kept whole as JSON text, under the preference key that
        // AccountTest's stored() reads back into a User.
        JsonObject user = JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("result");
        // commit() writes synchronously, so a screen built next already sees the user.
        ctx.getSharedPreferences("config_user_info", Context.MODE_PRIVATE).edit()
                .putString("config_user", user.toString()).commit();
    }

    /** The shown row of a list whose text view textId reads text, or null. */
    public static View row(ListView list, int textId, String text) {
        // Only rows currently present as children are searched; positions scrolled out of view are
        // not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            // A row with no textId view is skipped; contentEquals compares the shown CharSequence
            // without converting it first.
            if (t != null && text.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits until that row is shown, then taps it. */
    public static void tapRow(ListView list, int textId, String text) {
        // Waits because rows may appear only after an HTTP reply fills the adapter.
        waitFor(() -> row(list, textId, text) != null);
        View v = row(list, textId, text);
        // performItemClick needs the row's adapter position and id, both taken from the list.
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
    }

    /** Checks that from started a cls last and returns the intent. */
    public static Intent started(Activity from, Class<?> cls) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so two calls check two
        // different starts.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The cls that from started last, built and set up. */
    public static <T extends Activity> T open(Activity from, Class<T> cls) {
        // setup() drives create, start, resume and visible, so the returned screen is ready for
        // clicks.
        return Robolectric.buildActivity(cls, started(from, cls)).setup().get();
    }

    /** The main screen's Me tab → that row → the screen it opens, checked to be a cls and set up. */
    public static <T extends Activity> T fromMeTab(int row, Class<T> cls) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_me).performClick();
        // Idling after the tab switch runs its posted work before the row is looked up.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        return open(main, cls);
    }

    /** Clicks a dialog button; the dialog hands the click over through the main looper. */
    public static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog, checks its message, confirms it and checks that from then started a cls. */
    public static Intent confirm(Activity from, String message, Class<?> cls) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the message text is compared; the title and buttons are not checked.
        assertEquals(message, Shadows.shadowOf(dialog).getMessage().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        return started(from, cls);
    }

    /** Clicks the view and returns the toast it brings, waiting for the server's answer where one is asked. */
    public static String tap(View v) {
        // Counting toasts before the click keeps an earlier toast from passing as this one; if
        // none comes in time, the text of the latest older toast is returned.
        int shown = ShadowToast.shownToastCount();
        v.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    public static String tap(Activity a, int id) {
        return tap(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list inside a pull-to-refresh view. */
    public static ListView list(Activity a, int id) {
        // getRefreshableView gives the ListView inside the pull-to-refresh wrapper, which holds
        // the rows.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    /** As a finger's pull would: the list's refresh listener with the list in that mode. */
    public static void pull(PullToRefreshListView ptr, PullToRefreshBase.Mode mode) {
        ptr.setMode(mode);
        // The listener is read from the private field by reflection and called directly, so no
        // touch gesture is needed.
        PullToRefreshBase.OnRefreshListener<ListView> listener = ReflectionHelpers.getField(ptr, "mOnRefreshListener");
        listener.onRefresh(ptr);
        // Mode goes back to BOTH afterwards, so each pull starts from the same mode.
        ptr.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /** Runs r while the app's requests go to a server that answers a path ending in path (any path for "") with body (200) and any other path with 404. */
    public static void answering(String path, String body, Runnable r) throws IOException {
        HttpServer other = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        other.createContext("/", ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // endsWith("") is always true, so an empty path answers every request with 200; the
            // body length is sent as a fixed content length before the body is written.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().endsWith(path) ? 200 : 404, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        other.start();
        // Only BASE_URL is switched; the page URLs set by server() still name the StubServer.
        ApiConfig.BASE_URL = "http://localhost:" + other.getAddress().getPort() + "/";
        try {
            r.run();
        } finally {
            ApiConfig.BASE_URL = server().getBaseUrl();
            other.stop(0);
        }
    }

    /** A POST to the stand-in server; returns the decoded JSON text. */
    private static String post(String path, String form) {
        try {
            // Always the StubServer's own base, not the current BASE_URL, so answering does not
            // redirect it.
            HttpURLConnection c = (HttpURLConnection) new URL(server().getBaseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) {
                o.write(form.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(b);
            }
            // The whole body is URL-decoded before it is returned, so login can parse it straight
            // away.
            return URLDecoder.decode(b.toString("UTF-8"), "UTF-8");
        } catch (Exception e) {
            // Any failure, including getInputStream's IOException on an HTTP error status, becomes
            // an unchecked exception that fails the calling test.
            throw new RuntimeException(e);
        }
    }
}
