/*
 * Splash screen with no title bar that hides the logo view and, after one second, runs
 * WelcomeTimerTask on a Timer thread.
 */
package com.ralnetra.jobhelper.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;

import java.util.Timer;

public class WelcomeActivity extends Activity {
	private TextView logoView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_welcome);
		logoView = (TextView) this.findViewById(R.id.appstore_image);
		logoView.setVisibility(View.GONE);
		Timer timer = new Timer();
		timer.schedule(new WelcomeTimerTask(this), 1000);
	}
}
