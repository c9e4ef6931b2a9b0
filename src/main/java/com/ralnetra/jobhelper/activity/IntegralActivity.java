package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.adapter.RecodeAdapter;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.RecodeBean;
import com.ralnetra.jobhelper.data.RecodeListBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class IntegralActivity extends ShareActivity implements View.OnClickListener{

	private PullToRefreshListView pullListView;
	private ListView recordListView;
	RecodeAdapter recordAdapter;
	private RecodeListBean recordListBean;
	private TextView scoreText;
	
	List<RecodeBean> records;
	int pageIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral);
		setTitleWithLeft(getString(R.string.mine_credit),R.drawable.ic_return);
		initViews();
		
	}

	private void initViews() {
		// loadUserInfo runs first, and loadRecords at the end of this method sends userId.
		loadUserInfo();
		
		pullListView = (PullToRefreshListView)findViewById(R.id.lv_recode);
		// The refresh wrapper holds the real ListView, and the adapter is set on that inner view.
		recordListView = pullListView.getRefreshableView();
		scoreText = (TextView) findViewById(R.id.tv_score);
		
		// This must exist before the adapter is built, because the adapter gets this same list
		// that onHttpSuccess appends to.
		records = new ArrayList<RecodeBean>();
		
		findViewById(R.id.tv_integral_rule).setOnClickListener(this);
		initRefreshView();
		recordAdapter = new RecodeAdapter(this,records);
		recordListView.setAdapter(recordAdapter);
		// This is the last step because the reply writes to scoreText and records, which are set
		// up above.
		loadRecords();
	}

	private void initRefreshView() {
		pullListView.setPullLabel("");
		pullListView.setRefreshingLabel("");
		pullListView.setReleaseLabel("");
		pullListView.setOnRefreshListener(new IntegralRefreshListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlay_about_feedback:			
			startActivityTo(this, FeedbackActivity.class);			
			break;

		case R.id.tv_integral_rule:			
			Intent intent = new Intent(this, WebviewActivity.class);
			intent.putExtra("webview_type", 4);
			startActivity(intent);		
			break;

		default:
			break;
		}
	}
	
	/**
	 * 请求积分记录，每页10条
	 */
	final void loadRecords() {
		this.showProgressDialog(null);
	    // Requests 10 records at pageIndex. Code 8201 routes the reply to the matching case in
	    // onHttpSuccess.
	    new JobApi(this).getScoreRecords(userId, 10, pageIndex, new HttpCallback(8201));			
	}
	
	@Override
	protected void onHttpSuccess(int code, Object params, String data) {
		super.onHttpSuccess(code, params, data);
		switch (code) {
		case 8201 :
			// The dialog and refresh indicator are closed before parsing, so a reply with no
			// result still clears them.
			dismissProgressDialog();
			pullListView.onRefreshComplete();
			MsgBean msgBean = JsonParser.parse(data,new IntegralRecordTypeToken(this));
			if(msgBean == null || msgBean.getResult() == null){
				return;
			}
			recordListBean = (RecodeListBean)msgBean.getResult();
			// A current score of 120 shows as "120分".
			scoreText.setText(recordListBean.getCurrent()+"分");
			// This appends to the records already shown rather than replacing them.
			records.addAll(recordListBean.getRecordList());
			recordAdapter.setRecodes(records);
		
			break;

		default:
			break;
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
