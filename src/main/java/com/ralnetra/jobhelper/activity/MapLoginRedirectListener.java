package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.DialogHelper;

/**
 * 对话框回调，确认后跳转登录
 */
class MapLoginRedirectListener implements DialogHelper.DialogActionListener {

	MapLoginRedirectListener(final MapActivity activity) {
		this.activity = activity;
	}

	/**
	 * Confirm opens LoginActivity and finishes the map screen; cancel does nothing.
	 */
	@Override
    public void onConfirm() {
		activity.startActivityTo(activity, LoginActivity.class);
		activity.finish();
    }

    @Override
    public void onCancel() {
    }

	final MapActivity activity;

}
