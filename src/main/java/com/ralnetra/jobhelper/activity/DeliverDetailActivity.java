/*
 * Shows one job application: a header built from the DeliveryBean passed in the launching intent,
 * with a timeline list below it. initViews fills the header at once, highlights the current step
 * from postStatus, attaches an adapter with no items yet and sends the detail request tagged 8240.
 * When the reply arrives, onHttpSuccess takes the timeline from the parsed DeliverDetailBean and
 * hands it to the adapter.
 */
package com.ralnetra.jobhelper.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.adapter.TimeLineAdapter;
import com.ralnetra.jobhelper.api.DateUtil;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.data.DeliverDetailBean;
import com.ralnetra.jobhelper.data.DeliveryBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.TimeLineBean;

import java.util.Date;
import java.util.List;

public class DeliverDetailActivity extends ShareActivity implements View.OnClickListener {

	private DeliveryBean deliveryBean;

	private DeliverDetailBean detailBean;

	private TextView jobNameView;

	private TextView salaryView;

	private TextView companyNameView;

	private TextView statusView;

	private TextView timeView;

	private ListView timelineListView;

	private TimeLineAdapter timelineAdapter;

	private List<TimeLineBean> timelines;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deliver_detail);
		setTitleWithLeft(getString(R.string.deliver_detail), R.drawable.ic_return);
		initViews();
	}

	/**
	 * 初始化UI组件事件
	 */
	private void initViews() {
		loadUserInfo();
		// The activity must be started with a DeliveryBean under EXTRA_DELIVER_RECORD, because the
		// header lines below dereference it without a null check.
		deliveryBean = (DeliveryBean) this.getIntent().getSerializableExtra("EXTRA_DELIVER_RECORD");
		timelineListView = (ListView) findViewById(R.id.lv_deliver_detail);
		View v = LayoutInflater.from(this).inflate(R.layout.view_deliver_detail_top, null);
		jobNameView = (TextView) v.findViewById(R.id.tv_job_name);
		jobNameView.setText(deliveryBean.getJobName());
		salaryView = (TextView) v.findViewById(R.id.tv_salory);
		salaryView.setText(deliveryBean.getSalary() + "元/月");
		companyNameView = (TextView) v.findViewById(R.id.tv_comp_name);
		companyNameView.setText(deliveryBean.getEnterpriseName());
		statusView = (TextView) v.findViewById(R.id.tv_type);
		statusView.setText(deliveryBean.getStatusLabel());
		timeView = (TextView) v.findViewById(R.id.tv_time);
		// sqTime is a string of epoch milliseconds. Long.parseLong throws NumberFormatException if
		// it is not numeric.
		timeView.setText(DateUtil.formatDate(new Date(Long.parseLong(deliveryBean.getSqTime()))));
		// Marks one progress step red. Values 0 to 2 each have their own step, 3 and 4 both mark
		// the same step, and any other value marks none.
		switch(deliveryBean.getPostStatus()) {
			case 0:
				v.findViewById(R.id.tv_deliver_successed).setBackgroundResource(R.drawable.ic_circle_red);
				break;
			case 1:
				v.findViewById(R.id.tv_checked).setBackgroundResource(R.drawable.ic_circle_red);
				break;
			case 2:
				v.findViewById(R.id.tv_interview_note).setBackgroundResource(R.drawable.ic_circle_red);
				break;
			case 3:
				v.findViewById(R.id.tv_interview_commont).setBackgroundResource(R.drawable.ic_circle_red);
				break;
			case 4:
				v.findViewById(R.id.tv_interview_commont).setBackgroundResource(R.drawable.ic_circle_red);
				break;
		}
		// The header is added before setAdapter, which older ListView versions require.
		timelineListView.addHeaderView(v);
		// timelines is still null at this point; the list reaches the adapter later through
		// setItems.
		timelineAdapter = new TimeLineAdapter(this, timelines);
		timelineListView.setAdapter(timelineAdapter);
		loadDetail();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rlay_about_feedback:
				startActivityTo(this, FeedbackActivity.class);
				break;
		}
	}

	private void loadDetail() {
		showProgressDialog(null);
		JobApi api = new JobApi(this);
		// Needs deliveryBean, already read in initViews, for its application id. 8240 tags the
		// reply for onHttpSuccess.
		api.getCommitRecordDetail(userId, deliveryBean.getSqId(), new HttpCallback(8240));
	}

	@Override
	protected void onHttpSuccess(int requestId, Object params, String json) {
		super.onHttpSuccess(requestId, params, json);
		if (requestId == 8240) {
			dismissProgressDialog();
			MsgBean data = JsonParser.parse(json, new DeliverDetailToken(this));
			// Both the parsed message and its result must be non-null before the timeline replaces
			// the adapter's items; otherwise the list is left as it was.
			if (data != null && data.getResult() != null) {
				detailBean = (DeliverDetailBean) data.getResult();
				timelines= detailBean.getTimeline();
				timelineAdapter.setItems(timelines);
			}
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
	protected void onDestroy() {
		super.onDestroy();
	}

}
