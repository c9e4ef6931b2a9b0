/*
 * Wraps Dialog with alias methods: setupView forwards to setContent, showDialog and showPopup both
 * call show(), and close calls dismiss(). A caller sets the content once, then shows the dialog.
 */
package com.ralnetra.jobhelper.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog that shows a view as a full-width sheet at the bottom of the screen.
 */
public class PopupDialog extends Dialog {

    public PopupDialog(Context context) {
        super(context);
    }

    /**
     * The style cannot become the dialog theme after construction, so the transparent, untitled,
     * bottom-aligned window it stands for is set up here directly.
     */
    public void setContent(View view, int styleRes) {
        // A window feature can only be requested before content is added, so this must be the
        // first content call on the dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView so the window spans the full screen width, is as tall as its
        // content and sits at the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setupView(View view, int styleRes) {
        setContent(view, styleRes);
    }

    public void showDialog() {
        show();
    }

    public void showPopup() {
        show();
    }

    public void close() {
        dismiss();
    }
}
