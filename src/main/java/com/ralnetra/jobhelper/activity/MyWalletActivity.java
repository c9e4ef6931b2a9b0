/*
 * Shows the wallet screen with a back title bar; its one button opens GetCashActivity. Replies to
 * request code 4097 close the progress dialog and are parsed with a WalletUserTypeToken bound to
 * this activity.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.data.MsgBean;

public class MyWalletActivity extends ShareActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wallet);
		setTitleWithLeft(getString(R.string.my_money),
				R.drawable.ic_return);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.btn_get_cash).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_cash:
			startActivityTo(this, GetCashActivity.class);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onHttpSuccess(int method, Object result, String jsonString) {
		super.onHttpSuccess(method, result, jsonString);
		// Replies with other request codes go only to the base class handler.
		if (method == 4097) {
			dismissProgressDialog();
			MsgBean msgBean = JsonParser.parseMsg(jsonString,
					new WalletUserTypeToken(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		}
		return super.handleMessage(msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
