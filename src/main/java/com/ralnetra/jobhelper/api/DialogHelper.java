/*
 * Wraps the setup of the platform AlertDialog, DatePickerDialog and PopupDialog behind static
 * calls that hand the user's choice back through one of two small listener interfaces. Every
 * method builds and shows its dialog at once, and results arrive later on the UI thread in the
 * listener.
 */
package com.ralnetra.jobhelper.api;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.widget.PopupDialog;

import java.util.Calendar;
import java.util.List;

/**
 * The app's dialogs. In the confirm dialogs the confirm text labels the button that calls
 * onConfirm and the cancel text the one that calls onCancel; a blank cancel text leaves a single
 * button.
 */
public class DialogHelper {

    public interface DialogActionListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * In this class, onResult is only ever called with ok set to true, after a tap on an item or a
     * date.
     */
    public interface SelectionListener {
        void onResult(boolean ok, String value);
    }

    public static void showConfirmDialog(Context context, String title, String message, String confirmText,
            String cancelText, final DialogActionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        // The dialog dismisses itself after either button, so the listener needs no dialog
        // reference.
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm();
            }
        });
        // TextUtils.isEmpty treats null and "" alike, so both leave only the confirm button.
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onCancel();
                }
            });
        }
        // Closing the dialog with Back calls neither onConfirm nor onCancel, since no cancel
        // listener is set.
        builder.show();
    }

    /**
     * The judge result: the salary as title, and the two actions.
     */
    public static void showJudgeDialog(Context context, String title, String confirmText, String cancelText,
            DialogActionListener listener) {
        // A null message leaves a dialog with only a title.
        showConfirmDialog(context, title, null, confirmText, cancelText, listener);
    }

    public static void showUpdateDialog(Context context, String message, DialogActionListener listener) {
        // The title and both button texts come from fixed string resources; only the message
        // varies.
        showConfirmDialog(context, context.getString(R.string.common_attention), message,
                context.getString(R.string.common_confirm), context.getString(R.string.common_cancel), listener);
    }

    /**
     * A list of items; the chosen one goes to onResult(true, item).
     */
    public static void showListChooser(Context context, List<String> items, final SelectionListener listener) {
        // Copied to an array once; which indexes this copy, so later changes to the list do not
        // affect the choice.
        final String[] array = items.toArray(new String[items.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setItems(array, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tapping an item also dismisses the dialog.
                listener.onResult(true, array[which]);
            }
        });
        builder.show();
    }

    /**
     * The navigation styles (驾车/公交/骑车/步行) as a list chooser.
     */
    public static void showNavigationChooser(Context context, List<String> items, SelectionListener listener) {
        showListChooser(context, items, listener);
    }

    /**
     * Starts at today; the picked day goes to onResult(true, text) in DateUtil.format's pattern.
     */
    public static void showDatePicker(Context context, final SelectionListener listener) {
        // Calendar and DatePickerDialog both count months from 0, so the values pass through
        // unchanged.
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // Only year, month and day are set; the time of day stays as now, and the
                // date-only pattern drops it.
                picked.set(year, month, dayOfMonth);
                listener.onResult(true, DateUtil.format(picked.getTime()));
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * The share menu at the bottom of the screen. The five platform views call the listener;
     * tv_share_dismiss closes the menu. The menu is shown and returned.
     */
    public static PopupDialog showShareDialog(Context context, View.OnClickListener listener) {
        final PopupDialog dialog = new PopupDialog(context);
        // Inflated without a parent, since it is handed to the popup below.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pop_share, null);
        view.findViewById(R.id.tv_share_sina).setOnClickListener(listener);
        view.findViewById(R.id.tv_share_qq).setOnClickListener(listener);
        view.findViewById(R.id.tv_share_wechat_friend).setOnClickListener(listener);
        view.findViewById(R.id.tv_share_wechat_friend_circle).setOnClickListener(listener);
        view.findViewById(R.id.tv_share_Qzon).setOnClickListener(listener);
        // The dismiss view closes the popup itself instead of going to the caller's listener.
        view.findViewById(R.id.tv_share_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContent(view, R.style.bg_transparent_dialog);
        dialog.show();
        // Returned so the caller can dismiss it after a platform is picked.
        return dialog;
    }
}
