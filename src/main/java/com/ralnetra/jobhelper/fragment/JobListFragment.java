/*
 * Builds the job list page of MainActivity: a pull-to-refresh list whose header holds a banner
 * slider, two sort bars and a nearby link. Jobs and banners are fetched through JobApi, and each
 * request carries a numeric code that onHttpSuccess and onHttpError test to choose a branch. Job
 * results are appended to the shared jobs list and pushed into JobsAdapter. The sort listeners,
 * JobListHandler and dialog callbacks in this package write sortOrder, read jobs and adapter, and
 * call loadJobs, applyJob, favoriteJob or navigateTo directly. On each resume the list is emptied
 * and both requests are sent again.
 */
package com.ralnetra.jobhelper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity.MainActivity;
import com.ralnetra.jobhelper.activity.MapActivity;
import com.ralnetra.jobhelper.adapter.JobsAdapter;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.PreferenceStore;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.ralnetra.jobhelper.data.SimpleBean;
import com.ralnetra.jobhelper.data.SlideAdBean;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;
import com.ralnetra.jobhelper.widget.slideimage.BannerSlider;
import com.ralnetra.jobhelper.widget.slideimage.SliderLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class JobListFragment extends BaseFragment implements View.OnClickListener
{
	/**
	 * Sent with every job-list request and passed to the adapter along with each result set.
	 */
	boolean rewardMode=false;
    private boolean loading = false;
    
    
	private ImageView iconView;
	private TextView titleText;
	private TextView subtitleText;
	private TextView hintText;
	private DisplayImageOptions imageOptions;
	
	private PreferenceStore prefs;
	private ViewPager viewPager;
	private PullToRefreshListView refreshView;
	
	private View seekView;
	private View suggestView;

	private RadioGroup radioGroup;

	private SliderLayout sliderLayout;
	int pageIndex=0;
	int sortOrder=0;
	
	private RadioGroup suggestOrderGroup;
	
	private RadioGroup seekOrderGroup;
	
	
	/**
	 * Shared with the adapter and JobListHandler. Responses are appended to it, so callers clear
	 * it before asking for a fresh list.
	 */
	List<JobBean> jobs;
	ListView listView;;
	JobsAdapter adapter;
	
	CheckBox suggestCheck;
	CheckBox seekCheck;
	LinearLayout sortBarContainer;
	
	/**
	 * Built at construction, so it is bound to the Looper of the constructing thread. It is handed
	 * to JobsAdapter, and its favorite and apply messages are acted on by JobListHandler.
	 */
	private Handler handler=new JobListHandler(this);
	
	private List<SlideAdBean> slideAds;
	
	private TextView nearText;
	
	MainActivity activity;
	
	// Returns whether a user is logged in; otherwise offers to open the login screen
	final boolean checkLogin()
	{
		boolean hasLogin=true;
		// The dialog does not block: false is returned at once, and LoginActivity opens only if
		// the user confirms later.
		if(activity.user==null)
		{
			hasLogin=false;
			DialogHelper.showConfirmDialog(activity, getString(R.string.common_attention), "登录后才可以操作哦！", getString(R.string.login),getString(R.string.got_it), new LoginRequiredCallback(this));
		}
		
		return hasLogin;
	}
	
	@Override
	protected String getTagName(){return null;}

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		imageOptions = ImageOptionsFactory.create(R.drawable.ic_headshow_default);
		// Throws ClassCastException unless the host is MainActivity; every request and dialog
		// below uses this reference.
		activity=(MainActivity)getActivity();
		prefs=new PreferenceStore(activity,"preference_first_start_app");
	}
	

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);

	}
	
	@Override
	public void onResume()
	{
		// jobs and adapter exist only after createContentView has run. They are cleared before
		// loadJobs because the job-list response appends to jobs; skipping the clear would show
		// each job twice after a second resume.
		activity.loadUserInfo();
		jobs.clear();
		adapter.notifyDataSetChanged();
		loadJobs();
		loadSlideAds();
		super.onResume();
	}
	
	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View contentView = inflater.inflate(R.layout.fragment_job,null);
		View head = inflater.inflate(R.layout.view_job_top, null);
		jobs=new ArrayList<JobBean>();
		sliderLayout=(SliderLayout) head.findViewById(R.id.slider);
		sortBarContainer=(LinearLayout) head.findViewById(R.id.llay_sort_bar_container);
		
		View suggestOderView=inflater.inflate(R.layout.view_order_job_suggest, null);
		suggestOrderGroup=(RadioGroup)suggestOderView.findViewById(R.id.rg_sug_order);
		suggestOrderGroup.setOnCheckedChangeListener(new SuggestOrderListener(this));
		
		View seekOrderView=inflater.inflate(R.layout.view_order_job_seek, null);
		seekOrderGroup=(RadioGroup) seekOrderView.findViewById(R.id.rg_seek_order);
		seekOrderGroup.setOnCheckedChangeListener(new SeekOrderListener(this));
		
		slideAds=new ArrayList<SlideAdBean>();
		
		// Starts with an empty banner list, which the banner response later replaces.
		sliderLayout.setSlides(slideAds,bannerClickListener);
		sliderLayout.setPresetTransformer(SliderLayout.TransformerType.Tablet);
		sliderLayout.setPresetIndicator(SliderLayout.IndicatorPosition.Right_Bottom);
		sliderLayout.setDuration(4000L);
		
		// Only the suggest sort bar is added at first; the seek sort view goes to the seek
		// checkbox listener instead.
		sortBarContainer.addView(suggestOderView);
		
		refreshView=(PullToRefreshListView) contentView.findViewById(R.id.lv_jobs);
		adapter=new JobsAdapter(activity,jobs,handler);
		listView = refreshView.getRefreshableView();
		// The header is added before setAdapter, because ListView rejects headers added after an
		// adapter on platform versions before API 19.
		listView.addHeaderView(head);
		
		initRefreshView();
        
        listView.setAdapter(adapter);
        
        refreshView.setOnItemClickListener(new ResultItemClickListener(this));
        
        suggestCheck=(CheckBox) head.findViewById(R.id.radio_suj);
        suggestCheck.setOnCheckedChangeListener(new NormalSwitchListener(this,suggestOderView));
        
        seekCheck=(CheckBox) head.findViewById(R.id.radio_seek);
        seekCheck.setOnCheckedChangeListener(new SpecialSwitchListener(this,seekOrderView));
        
        
        nearText=(TextView) head.findViewById(R.id.radio_near);
        nearText.setOnClickListener(this);
        
		return contentView;
	}
	
	private void initRefreshView()
	{
        refreshView.setPullLabel("");//刚下拉时，显示的提示  
        refreshView.setRefreshingLabel("");//刷新时  
        refreshView.setReleaseLabel("");//下来达到一定距离时，显示的提示 
        
		refreshView.setOnRefreshListener(new PullRefreshListener(this));
	}

	final void loadJobs()
	{
		// onHttpSuccess dismisses this progress dialog for any request code. A missing region or
		// address from the host activity falls back to fixed default strings; street, longitude
		// and latitude are sent as given, with page size 10. Code 8194 selects the job-list
		// branch.
		activity.showProgressDialog(null);
		new JobApi(activity).getJobList(activity.userId,pageIndex, 10, sortOrder,
				rewardMode,
				activity.getRegion()!=null?activity.getRegion():"湖北省", 
				activity.getStreet(), 
				activity.getAddress()!=null?activity.getAddress():"武汉", 
				activity.getLongitude(), activity.getLatitude(), 
				new HttpCallback(8194));
	}
	
	public void favoriteJob(int jobId,boolean isFavorite)
	{
		// Code 8241 selects the toast-and-redraw branch; the job's local favorite flag is set by
		// JobListHandler, not here.
		new JobApi(activity).setJobFavorite(activity.userId,jobId, isFavorite,new HttpCallback(8241));
	}
	
	final void applyJob(int jobId)
	{
		// Code 8227 selects the branch that reads the returned status.
		new JobApi(activity).postResumeReward(activity.userId,jobId,new HttpCallback(8227));
	}
	
	
	private void loadSlideAds()
	{
		new JobApi(activity).getBanners(activity.userId,new HttpCallback(8196));
	}
	
	@Override
	protected void onHttpSuccess(int requestCode, Object data, String responseStr)
	{
		super.onHttpSuccess(requestCode, data, responseStr); 
		activity.dismissProgressDialog();
		
		// banner ads loaded
		if(requestCode==8196)
		{
			// The response body is read from responseStr, not data.
			ResultListBean<SlideAdBean> bean=JsonParser.parse(responseStr, new SlideAdListType(this));
			if(bean!=null)
			{
				// The returned list replaces the current banners and the slider is rebuilt from
				// it. A null parse leaves the old banners in place.
				slideAds=bean.getResults();
				sliderLayout.setSlides(slideAds,bannerClickListener);
			}
		}
		
		// job list loaded
		if(requestCode==8194)
		{
			// Stops the pull indicator before parsing, so it also stops when the body does not
			// parse.
			refreshView.onRefreshComplete();
			ResultListBean<JobBean> bean=JsonParser.parse(responseStr, new JobListType(this));
			if(bean!=null)
			{
				// Results are appended, not replaced. For example, 10 jobs already listed plus a
				// 10-job response gives 20, which is why callers clear jobs before loadJobs.
				for(JobBean job:bean.getResults())
				{
					jobs.add(job);
				}
				adapter.setJobs(jobs,rewardMode);
			}
		}
		
		// favorite changed
		if(requestCode==8241)
		{
			ToastUtil.show(activity, "操作成功");
			// JobListHandler has already changed the job's favorite flag; this only redraws the
			// list from jobs.
			adapter.setJobs(jobs,rewardMode);
		}
		
		// application sent
		if(requestCode==8227)
		{
			SimpleBean bean=JsonParser.parseObject(responseStr, SimpleBean.class);
			// Status 0 shows a toast and redraws the list, and 1001 or 1 shows the server's
			// message. 1000 opens a dialog whose confirm action opens MyResumeActivity. Any other
			// status does nothing.
			if(bean.getStatus().equals("0"))
			{
				ToastUtil.show(activity, "操作成功");
				adapter.setJobs(jobs,rewardMode);
			}
			if(bean.getStatus().equals("1001")||bean.getStatus().equals("1"))
			{
				ToastUtil.show(activity, bean.getMessage());
			}
			if(bean.getStatus().equals("1000"))
			{
				DialogHelper.showConfirmDialog(activity, getString(R.string.common_attention), "请先完善基本简历！", "完善简历",getString(R.string.got_it), new ResumeRequiredCallback(this));
			}
		}
	}

	@Override
	protected void onHttpError(int requestCode){
		super.onHttpError(requestCode);
		// Stops the pull indicator on any failed request. For code 8227 it offers to open
		// MyResumeActivity through ResumeIncompleteCallback.
		refreshView.onRefreshComplete();
		if(requestCode==8227||requestCode==8226)
		{
			DialogHelper.showConfirmDialog(activity, getString(R.string.common_attention), "请先完善基本简历！", "完善简历",getString(R.string.got_it), new ResumeIncompleteCallback(this));
		}
	}
	
	/**
	 * This is a field initializer, so it is set at construction, before createContentView and
	 * onHttpSuccess hand it to the slider.
	 */
	private BannerSlider.BannerClickListener bannerClickListener=new SlideClickListener(this);
	
	
	/**
	 * Package-visible so the dialog callbacks in this package can open screens through this
	 * fragment.
	 */
	void navigateTo(Class<?> target)
	{
		startActivity(new Intent(activity,target));
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.radio_near:
				navigateTo(MapActivity.class);
				break;
		}
	}


}
