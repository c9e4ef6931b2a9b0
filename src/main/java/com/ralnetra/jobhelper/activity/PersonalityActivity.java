/*
 * Lets the user view and edit a free-text personal introduction. On start it requests the saved
 * text (request code 8230), shows it and keeps a copy in savedIntroduce. The complete button
 * submits the trimmed text (request code 8229); that reply shows a success toast and finishes the
 * screen. Leaving by the back key or the title back action asks whether to save only when the box
 * differs from the saved copy.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.PersonalIntroduceBean;

/**
 * <pre>
 *     desc       个性
 * </pre>
 */
public class PersonalityActivity extends AbstractFragmentActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	EditText introduceEdit;
	/**
	 * Text last loaded from the server. It is null until the 8230 reply arrives and is the
	 * baseline for hasChanges.
	 */
	private String savedIntroduce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personality);
		setTitleWithLeft(getString(R.string.complete_personality), R.drawable.ic_return);
		initViews();
	}

	private void initViews() {
		loadUserInfo();
		introduceEdit = (EditText) findViewById(R.id.et_personality);
		
		findViewById(R.id.btn_comlete).setOnClickListener(this);

		loadIntroduce();
	}

	@Override
	protected void onHttpSuccess(int method, Object result, String jsonString) {
		super.onHttpSuccess(method, result, jsonString);
		MsgBean msgBean;
		if (method == 8230) {
			dismissProgressDialog();
			msgBean = JsonParser.parseMsg(jsonString,
					new IntroduceTypeToken(this));
			if (msgBean != null) {
				PersonalIntroduceBean personalIntroduceBean = (PersonalIntroduceBean) msgBean
						.getResult();
				// The introduction from the reply becomes both the baseline and the box content.
				savedIntroduce = personalIntroduceBean.getIntroduce();
				introduceEdit.setText(savedIntroduce);
			}
		}
		if (method == 8229) {
			dismissProgressDialog();
			// The 8229 reply closes the screen after the toast.
			ToastUtil.showToast(this, "提交成功");
			finish();
		}
	}

	void submitIntroduce(final String introduce) {
		showProgressDialog(null);
		new JobApi(this).commitResumePersonal(userId, introduce,
				new HttpCallback(8229));
	}

	private void loadIntroduce() {
		showProgressDialog(null);
		new JobApi(this).getResumePersonal(userId, new HttpCallback(8230));
	}

	private boolean hasChanges() {
		// With a saved copy, any difference counts, including whitespace. Without one, any
		// non-empty text counts as a change.
		if (savedIntroduce != null) {
			return !savedIntroduce.equals(introduceEdit.getText().toString());
		} else {
			return introduceEdit.getText() != null
					&& introduceEdit.getText().toString().length() > 0;
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (hasChanges()) {
				confirmSave();
			} else {
				finish();
			}
		}
		// Non-back keys are ignored, and every key returns false.
		return false;
	}

	private void confirmSave() {
		// The answer goes to a PersonalityCallback bound to this activity.
		DialogHelper.showConfirmDialog(this, getString(R.string.common_attention), "是否保存？",
				getString(R.string.common_yes), getString(R.string.common_no),
				new PersonalityCallback(this));
	}

	/**
	 * Only action 0 is handled. This title bar has no save action.
	 */
	@Override
	public void handleAction(final int action) {
		// 0: 返回按钮
		if (action == ACTION_LEFT) {
			if (hasChanges()) {
				confirmSave();
			} else {
				finish();
			}
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_comlete:
			// Blank or whitespace-only text closes the screen without submitting; otherwise the
			// trimmed text is sent.
			if (introduceEdit.getText() != null && introduceEdit.getText().toString().trim().length() > 0) {
				submitIntroduce(introduceEdit.getText().toString().trim());
			}else{
				finish();
			}
			break;
		default:
			break;
		}
	}

}
