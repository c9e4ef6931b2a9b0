/*
 * Drives a first launch end to end under Robolectric, with native graphics and a fixed 360x640 dp
 * screen. The launcher opens the guide, and the guide's last-page button stores the installed
 * version in preferences. The main screen is then opened and awaited until its job list holds job
 * rows. Its visible texts are gathered by a recursive walk of the view tree and printed, and the
 * whole window is drawn into a bitmap that is saved as a PNG.
 */
package com.ralnetra.jobhelper.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.TestSupport;
import com.ralnetra.jobhelper.data.JobBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/** The app's start: launcher → guide (first run) → main screen; prints what the main screen shows and saves a picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStartTest {

    @Test
    public void firstRunGoesThroughTheGuideToTheMainScreen() throws Exception {
        // The stub server is set up before any activity exists, so the launcher's and the main
        // screen's requests are answered from the start.
        TestSupport.server();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        GuideActivity guide = TestSupport.open(index, GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.button).performClick();
        PackageInfo info = guide.getPackageManager().getPackageInfo(guide.getPackageName(), 0);
        // The stored value is versionName, a dot, then versionCode. For example, name 1.0 with
        // code 3 must be stored as "1.0.3", the same form MainShellTest writes to skip the guide.
        assertEquals(info.versionName + "." + info.versionCode, guide.getSharedPreferences("preference_first_start_app", 0)
                .getString("preference_app_version", null));

        MainActivity activity = TestSupport.open(guide, MainActivity.class);
        // Position 2 is the first position these tests treat as a job row, so waiting for a
        // JobBean there means the list has loaded.
        TestSupport.waitFor(() -> TestSupport.list(activity, R.id.lv_jobs).getItemAtPosition(2) instanceof JobBean);
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Main screen shows:" + texts);
        // The bitmap takes the decor view's laid-out size, which the w360dp-h640dp qualifier
        // fixes, and NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so FileOutputStream throws if no target
        // directory exists there.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks depth-first in pre-order and appends each visible, non-empty TextView as " [text]";
     * buttons and edit fields count too, since they are TextViews. A view that is not VISIBLE ends
     * the walk for its whole subtree, so hidden pages add nothing.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
