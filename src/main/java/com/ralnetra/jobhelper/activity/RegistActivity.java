/*
 * Registers a new account from a phone number, SMS code, password, optional invite code and a
 * terms checkbox. Clicks are routed through onClick. The code button requests an SMS code as
 * request 8197. The register button validates with checkInput and calls registerUser as request
 * 4099. The agreement link opens WebviewActivity. Both replies return through onHttpSuccess, keyed
 * by the number given to HttpCallback: a 4099 reply parses the result and stores any returned user
 * before finishing, and an 8197 reply runs startCountdownThread and shows a toast.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.LogUtil;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.User;
import com.ralnetra.jobhelper.widget.TimeButton;

public class RegistActivity extends AbstractFragmentActivity implements View.OnClickListener {

	private EditText mobileEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private EditText inviteCodeEdit;
	private CheckBox rulesCheckBox;

	private TextView titleView;
	private TextView subtitleView;

	TimeButton codeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		setTitleWithLeft(getString(R.string.regist), R.drawable.ic_return);
		initViews(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState) {
		findViewById(R.id.tv_regist_btn).setOnClickListener(this);
		findViewById(R.id.tb_get_code).setOnClickListener(this);
		findViewById(R.id.text_regist_agreement).setOnClickListener(this);

		mobileEdit = (EditText) findViewById(R.id.edit_mobile);
		mobileEdit.addTextChangedListener(new PhoneWatcher(this));
		codeEdit = (EditText) findViewById(R.id.edit_code);
		passwordEdit = (EditText) findViewById(R.id.edit_psd);
		inviteCodeEdit = (EditText) findViewById(R.id.edit_invite_code);
		rulesCheckBox = (CheckBox) findViewById(R.id.cb_confirm_rules);

		// The countdown button is set to 60000 ms (one minute) and starts disabled; restoreState
		// gets the saved bundle, which is null on a first launch.
		codeButton = (TimeButton) findViewById(R.id.tb_get_code);
		codeButton.restoreState(savedInstanceState);
		codeButton.setCountingText("");
		codeButton.setIdleText("获取验证码");
		codeButton.setDuration(60000L);
		codeButton.setOnClickListener(this);
		codeButton.setEnabled(false);
	}

	/**
	 * 处理成功返回消息
	 */
	@Override
	protected void onHttpSuccess(int requestCode, Object object,
			String dataString) {
		super.onHttpSuccess(requestCode, object, dataString);
		if (requestCode == 4099) {// 注册
			dismissProgressDialog();
			// The token tells JsonParser which result type to build, so getResult can be cast to
			// User. saveUser runs only when a User was parsed, but the activity finishes on every
			// 4099 reply either way.
			MsgBean msgBean = JsonParser.parse(dataString,
					new RegistUserTypeToken(this));
			if (msgBean != null) {
				User user = (User) msgBean.getResult();
				LogUtil.debug("onDataSuccess user = " + user);
				if (user != null) {
					saveUser(user);
					ToastUtil.show(this, getString(R.string.toast_login_succ));
					finish();
				}
			}
			ToastUtil.show(this, "注册成功");
			finish();
		}
		if (requestCode == 8197) {// 短信验证码
			startCountdownThread();

			ToastUtil.show(this, "验证码已发送");
		}
	}

	/**
	 * 获取短信验证码
	 */
	private void requestCode(String phone) {
		JobApi singleRecruitApi = new JobApi(this);
		// The second argument is 1 here, while ResetPhoneActivity passes 2 for its own SMS
		// request.
		singleRecruitApi.getSmsCode(phone, 1, new HttpCallback(8197));
	}

	/**
	 * 注册
	 */
	private void register(String phone, String code, String password,
			String inviteCode) {
		showProgressDialog(null);
		JobApi singleRecruitApi = new JobApi(this);
		singleRecruitApi.registerUser(phone, code, password, inviteCode,
				new HttpCallback(4099));
	}

	private void startCountdownThread() {
		new Thread(new NoOpRunnable(this)).start();
	}

	/**
	 * 检测注册输入是否合法
	 */
	private boolean checkInput() {
		// Checks run in order and stop at the first failure, which shows a toast: an 11-character
		// phone, a non-blank code, a password whose trimmed length is 6 to 16, then the ticked
		// terms box. For example, a trimmed password of 5 characters fails the <= 5 test, and one
		// of 17 fails the >= 17 test.
		if (mobileEdit.getText() == null
				|| mobileEdit.getText().toString().trim().length() != 11) {
			ToastUtil.show(this, "请输入正确的手机号");
			return false;
		}

		if (codeEdit.getText() == null
				|| codeEdit.getText().toString().trim().length() <= 0) {
			ToastUtil.show(this, "验证码不能为空");
			return false;
		}

		if (passwordEdit.getText() == null
				|| passwordEdit.getText().toString().trim().length() <= 5
				|| passwordEdit.getText().toString().trim().length() >= 17) {
			ToastUtil.show(this, "密码为5~17位字符哦");
			return false;
		}
		if (!rulesCheckBox.isChecked()) {
			ToastUtil.show(this, "同意注册协议才能注册哦");
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		codeButton.release();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tb_get_code:
			if (mobileEdit.getText() == null
					|| mobileEdit.getText().toString().trim().length() != 11) {
				ToastUtil.show(this, "请输入正确的手机号");
				return;
			}
			requestCode(mobileEdit.getText().toString().trim());
			break;
		case R.id.tv_regist_btn:
			if (checkInput()) {
				// Phone and code are sent trimmed, but the password and invite code go as typed,
				// so the 6 to 16 rule above applies only to the trimmed password.
				register(mobileEdit.getText().toString().trim(), codeEdit
						.getText().toString().trim(), passwordEdit.getText()
						.toString(), inviteCodeEdit.getText().toString());
			}
			break;
		case R.id.text_regist_agreement:
			Intent intent = new Intent(this, WebviewActivity.class);
			intent.putExtra("webview_type", 2);
			startActivity(intent);
			break;
		}
	}

}
