/*
 * Lists the user's qualification certificates, with a footer to add another or move on. The list
 * reloads with action id 8244 on every onResume, so coming back from AddCertificateActivity shows
 * new entries, and the parsed results replace the adapter's items. A CertificateHandler is passed
 * to the adapter, and handleMessage shows a toast for message 554766633. The next button opens
 * PersonalityActivity and closes this screen.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import cn.sharesdk.framework.ShareSDK;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.adapter.CertificateAdapter;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.BasicInfoBean;
import com.ralnetra.jobhelper.data.CertificateBean;
import com.ralnetra.jobhelper.data.ResultListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资格证书
 * 
 */
public class VocationalCertificateActivity extends AbstractFragmentActivity implements View.OnClickListener {
	private ListView certificateList;
	private CertificateAdapter certificateAdapter;
	int pageIndex = 0;
	List<CertificateBean> certificates;
	private BasicInfoBean basicInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 初始化ShareSdk
		ShareSDK.initSDK(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vacational_certificate);
		setTitleWithLeft(getString(R.string.complete_certificate), R.drawable.ic_return);
		initViews();
	}

	private void initViews() {
		loadUserInfo();
		certificateList = (ListView) findViewById(R.id.lv_certificate);
		View bottomView = LayoutInflater.from(this).inflate(R.layout.view_add_another_bottom, null);
		// The footer is added before setAdapter, which older ListView versions require.
		certificateList.addFooterView(bottomView);
		bottomView.findViewById(R.id.btn_next).setOnClickListener(this);
		bottomView.findViewById(R.id.tv_add_another).setOnClickListener(this);
		certificates = new ArrayList<CertificateBean>();
		// handler is a field initialised with the instance before onCreate runs, so it already
		// exists here although it is declared further down.
		certificateAdapter = new CertificateAdapter(this, handler, certificates);
		certificateList.setAdapter(certificateAdapter);
		certificateList.setOnItemClickListener(new CertificateItemClickListener(this));
	}

	/**
	 * 加载证书列表
	 */
	private void loadCertificates() {
		this.showProgressDialog(null);
		JobApi api = new JobApi(this);
		// 8244 matches the branch in onHttpSuccess that fills the list.
		api.getResumeCertificate(userId, new HttpCallback(8244));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_add_another:
			this.startActivityTo(this, AddCertificateActivity.class);
			break;
		case R.id.btn_next:
			this.startActivityTo(this, PersonalityActivity.class);
			this.finish();
			break;
		}
	}

	@Override
	public void handleAction(int action) {
		super.handleAction(action);
	}

	private void showSaveDialog() {
		DialogHelper.showConfirmDialog(this, getString(R.string.common_attention), "是否保存？",
				getString(R.string.common_yes), getString(R.string.common_no), new CertificateDialogListener(this));
	}

	@Override
	protected void onHttpSuccess(int action, Object extras, String json) {
		super.onHttpSuccess(action, extras, json);
		if (8244 == action) {
			this.dismissProgressDialog();
			ResultListBean certificateList = JsonParser.parse(json, new CertificateListType(this));
			if (certificateList != null) {
				// The list is replaced by the server's list instead of filling the one created in
				// initViews; a null parse leaves the old items shown.
				certificates = certificateList.getResults();
				certificateAdapter.setItems(certificates);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads on every resume, including the first one after onCreate, which is why initViews
		// does not load.
		loadCertificates();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Built when the instance is created, so it is ready for the adapter in initViews.
	 */
	private Handler handler = new CertificateHandler(this);

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// A success toast for this message id; every message still goes on to super.handleMessage.
		case 554766633:
			ToastUtil.show(this, "提交成功");
			break;
		}
		return super.handleMessage(msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
