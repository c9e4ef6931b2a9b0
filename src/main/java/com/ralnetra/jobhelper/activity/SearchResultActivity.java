/*
 * Shows jobs in a pull-to-refresh list, either for a search condition or, in match mode, matched
 * jobs. initViews reads the condition and the EXTRA_IS_MATCH flag from the intent, sets sort type
 * 2, and sends either searchJobs as task 8199 or getMatchJobs as task 8262. onHttpSuccess appends
 * or replaces the jobs and hands them to JobsAdapter. Favourite changes go through setFavorite as
 * task 8241. The sort listener, refresh listener, item listener and login callback are each given
 * this activity.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.adapter.JobsAdapter;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.CompJobs;
import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.data.JobSearchCondition;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页
 */
public class SearchResultActivity extends AbstractFragmentActivity implements View.OnClickListener {

	//--------------------------------override methods-----------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// loadUserInfo runs before super.onCreate, and so before initViews sends the first
		// request, which passes userId.
		loadUserInfo();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		//set action bar
		setTitleWithLeft(getString(R.string.search_job), R.drawable.ic_return);
		initViews();
	}

	/**初始化辅助对象*/
	private void initViews(){
		Intent intent = getIntent();
		searchCondition = (JobSearchCondition) intent.getSerializableExtra("EXTRA_SEARCH_CONDITION");
		matchMode = intent.getBooleanExtra("EXTRA_IS_MATCH", false);
		// A missing extra gives a fresh condition, so requestSearch always has an object to read
		// its getters from.
		if(searchCondition == null)
			searchCondition = new JobSearchCondition();
		// Sort type 2 is set on every start, overriding whatever sort type the passed condition
		// held.
		searchCondition.setSortType(2);
		jobs = new ArrayList<JobBean>();
				
		pullList = (PullToRefreshListView) findViewById(R.id.lv_search_jobs);
		jobAdapter = new JobsAdapter(this, jobs, handler);
		listView = pullList.getRefreshableView();				
		
		//set header
		View header = LayoutInflater.from(this).inflate(R.layout.view_search_top, null);
		orderGroup = (RadioGroup) header.findViewById(R.id.rg_search_order);
		orderGroup.setOnCheckedChangeListener(new SortRadioListener(this));
		// The header with the sort buttons is added before setAdapter is called, which older
		// Android ListView versions require for header views.
		listView.addHeaderView(header);
		
		initRefreshView();
		listView.setAdapter(jobAdapter);
		//set listeners
		pullList.setOnItemClickListener(new SearchResultItemClickListener(this));
		// Match mode retitles the screen and hides the sort buttons, since getMatchJobs is sent
		// without a sort type.
		if(matchMode){
			setTitleResource(R.string.resume_match);
			orderGroup.setVisibility(View.GONE);
			requestMatch();
		}else{
			requestSearch();
		}
	}
	
	/**设置职位收藏状态*/
	public void setFavorite(int jobId, boolean isCollect){
		// The reply is handled in onHttpSuccess as task 8241.
		showProgressDialog(null);
		new JobApi(this).setJobFavorite(userId, jobId, isCollect, new HttpCallback(8241));
	}

	/**设置下拉刷新*/
	private void initRefreshView(){
		//set listeners
		pullList.setPullLabel("");
		pullList.setRefreshingLabel("");
		pullList.setReleaseLabel("");
		pullList.setOnRefreshListener(new SearchResultRefreshListener(this));
	}


	//---------------------------------call back-------------------------------------------------
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	/** 请求搜索工作 */
	final void requestSearch(){
		showProgressDialog(null);
		// Asks for page number page with 10 jobs per page, passing the sort type, the four
		// condition fields and the location supplied by the base class.
		new JobApi(this).searchJobs(userId, searchCondition.getSortType(), 
				searchCondition.getKeyWord(), searchCondition.getPlace(), searchCondition.getIndustryCatagory(), searchCondition.getJobCatagory(), 
				getLongitude(), getLatitude(), page, 10, new HttpCallback(8199));
	}
	
	/**
	 * Returns false and shows a login prompt when no user is loaded, so callers should stop the
	 * action on false.
	 */
	final boolean checkLogin(){
		boolean isLoggedIn = true;
		if(user == null){
			DialogHelper.showConfirmDialog(this, getString(R.string.common_attention), 
					"登录后才可以操作哦！", getString(R.string.login), getString(R.string.got_it), 
					new SearchResultLoginCallback(this));
			isLoggedIn = false;
		}
		return isLoggedIn;
	}
	
	/** 请求匹配工作 */
	final void requestMatch(){
		showProgressDialog(null);
		new JobApi(this).getMatchJobs(userId, getLongitude(), getLatitude(), new HttpCallback(8262));
	}

	@Override
	protected void onHttpSuccess(int taskId, Object request, String json) {
		super.onHttpSuccess(taskId, request, json);
		dismissProgressDialog();
		// Search results are appended to jobs instead of replacing them, so results from later
		// requests add up. An empty result only shows a toast and leaves the list as it is.
		if(taskId == 8199){
			pullList.onRefreshComplete();
			ResultListBean result = JsonParser.fromJson(json, new SearchResultJobListToken(this));
			if(result != null){
				if(result.getResults().size() > 0){
					for (JobBean job : (List<JobBean>) result.getResults()) {
						//添加集合
						jobs.add(job);
					}
					//更新
					jobAdapter.setJobs(jobs, false);
				}else{
					ToastUtil.show(this, "对不起，没有找到合适职位");
				}
			}
		}
		// A favourite reply hands the same jobs list to the adapter again so its rows redraw.
		if(taskId == 8241){
			ToastUtil.show(this, "操作成功");
			//通知更新数据
			jobAdapter.setJobs(jobs, false);
		}
		//匹配工作
		if(taskId == 8262){
			pullList.onRefreshComplete();
			MsgBean msg = JsonParser.fromJson(json, new CompJobsTypeToken(this));
			if(msg != null){
				// A match reply counts as empty only when both the normal and reward lists are
				// empty. Only normal jobs are shown: with normal empty and reward non-empty,
				// neither branch changes the list and no toast appears.
				if(((CompJobs) msg.getResult()).getNormal().size() == 0 && ((CompJobs) msg.getResult()).getReward().size() == 0){
					ToastUtil.show(this, "对不起，没有找到合适职位");
				}else if(((CompJobs) msg.getResult()).getNormal().size() > 0){
					// Unlike search results, matched jobs replace the jobs list as a whole.
					jobs = ((CompJobs) msg.getResult()).getNormal();
					//更新
					jobAdapter.setJobs(jobs, false);
				}
			}
		}
	}

	@Override
	protected void resetLoading(int loadingType) {
		super.resetLoading(loadingType);
		// Also ends the pull-to-refresh state whenever the base class resets loading.
		pullList.onRefreshComplete();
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
	
	//--------------------------------fields-----------------------------------------
	JobsAdapter jobAdapter;
	private PullToRefreshListView pullList;
	private ListView listView;
	/**查询条件*/
	JobSearchCondition searchCondition;
	/**工作集合*/
	List<JobBean> jobs;
	private View headerView;
	/** 排序 */
	private RadioGroup orderGroup;
	/**搜索页码*/
	int page = 0;
	/**是否是匹配模式*/
	boolean matchMode;
	
	// ----------------------------------handler-------------------------------------------------
	private Handler handler = new FavoriteResultHandler(this);

}
