/*
 * Update-check listener that passes a new version's URL and content to the activity's update
 * manager, which shows the update dialog. onNoUpdate does nothing.
 */
package com.ralnetra.jobhelper.activity;

import com.ralnetra.jobhelper.data.VersionInfo;
import com.ralnetra.jobhelper.update.UpdateChecker;

class VersionUpdateListener implements UpdateChecker.UpdateListener {

	VersionUpdateListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onUpdateAvailable(final VersionInfo newVersion) {
        // 显示提示对话框   
        if (null != newVersion) {
            // The dialog is shown only when newVersion is not null.
            activity.updateManager.showUpdateDialog(newVersion.getUrl(), newVersion.getContent());
        }
    }

    @Override
    public void onNoUpdate() {
        // 无新版本处理  
    }

	final MainActivity activity;

}
