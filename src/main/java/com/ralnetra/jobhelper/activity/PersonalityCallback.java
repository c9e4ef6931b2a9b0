/*
 * Dialog listener for the self-introduction screen. Cancel closes the activity, and confirm either
 * closes it or submits the text.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

/**
 * 自我评价对话框的回调
 */
class PersonalityCallback implements DialogHelper.DialogActionListener {

    PersonalityCallback(final PersonalityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onConfirm() {
        // A null or whitespace-only introduction closes the activity without submitting. Otherwise
        // the trimmed text is sent; for example, "  hi " submits "hi".
        if ((null == activity.introduceEdit.getText()) || (activity.introduceEdit.getText().toString().trim().length() <= 0)) {
            activity.finish();
        } else {
            activity.submitIntroduce(activity.introduceEdit.getText().toString().trim());
        }
    }

    final PersonalityActivity activity;
}
