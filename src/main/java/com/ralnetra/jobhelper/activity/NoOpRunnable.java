/*
 * Runnable whose run method does nothing, for places that require a Runnable.
 */
package com.ralnetra.jobhelper.activity;

class NoOpRunnable implements Runnable {

	NoOpRunnable(final RegistActivity activity) {
		this.activity = activity;
	}

	@Override
    public void run() {
    }

	final RegistActivity activity;

}
