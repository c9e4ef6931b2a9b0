/*
 * Reacts to the update dialog's buttons: confirm starts UpdateService with the download URL held
 * since the dialog was built, and cancel does nothing.
 */
package com.ralnetra.jobhelper.update;

import android.content.Intent;

import com.ralnetra.jobhelper.api.DialogHelper;

class UpdateConfirmListener implements DialogHelper.DialogActionListener {
    /** Owning update checker. */
    final UpdateChecker root;
    /** Download URL. */
    private final String url;

    /**
     * Constructor.
     *
     * @param root   Owning update checker
     * @param url    Target url
     *
     */
    UpdateConfirmListener(final UpdateChecker root, final String url) {
        this.root = root;
        this.url = url;
    }

    @Override
    public void onConfirm() {
        final Intent intent = new Intent();
        intent.setClass(root.context, UpdateService.class);
        // The key must match the "url" extra that UpdateService.onStartCommand checks for; without
        // it the service starts no download.
        intent.putExtra("url", url);
        root.context.startService(intent);
    }

    @Override
    public void onCancel() {

    }
}
