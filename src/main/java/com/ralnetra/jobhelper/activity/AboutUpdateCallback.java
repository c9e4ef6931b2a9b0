/*
 * Reacts to the result of an update check run for AboutActivity. A newer version opens the
 * activity's update dialog with its URL and content, and no update shows a fixed toast.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.VersionInfo;
import com.ralnetra.jobhelper.update.UpdateChecker;

class AboutUpdateCallback implements UpdateChecker.UpdateListener {
	final AboutActivity outerActivity;

	AboutUpdateCallback(AboutActivity activity) {
		super();
		outerActivity = activity;
	}

	@Override
	public void onUpdateAvailable(VersionInfo result) {

		// A null result is ignored, so neither a dialog nor a toast appears.
		if (result != null) {
			outerActivity.updateManager.showUpdateDialog(result.getUrl(), result.getContent());
		}
	}

	@Override
	public void onNoUpdate() {
		ToastUtil.show(outerActivity, "\u5DF2\u662F\u6700\u65B0\u7248\u672C");
	}
}
