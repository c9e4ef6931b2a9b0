/*
 * Builds its whole layout in code: a centered vertical column of spinner, message text and
 * progress text. The two setters only change those texts, while showing and dismissing stay with
 * the Dialog methods.
 */
package com.ralnetra.jobhelper.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnetra.jobhelper.widget.citychooser.DensityUtil;

/**
 * A modal dialog with a spinner, a message and a progress label.
 */
public class LoadingDialog extends Dialog {

    private TextView messageView;
    private TextView progressView;

    public LoadingDialog(Context context) {
        super(context);
        // A window feature must be requested before setContentView, which is why the title is
        // removed first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp converted for the screen, e.g. 32 px on a density-2 screen, used as padding on all
        // four sides.
        int padding = DensityUtil.dipToPx(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        layout.addView(messageView);
        progressView = new TextView(context);
        layout.addView(progressView);
        setContentView(layout);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setProgressText(String text) {
        progressView.setText(text);
    }
}
