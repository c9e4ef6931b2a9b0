/*
 * Shows one job passed in through the intent, on three tabs (job, company, comments) that take
 * turns in a single container. Each request goes through JobApi with a numeric flag, and
 * onHttpSuccess uses that flag to decide which views or fields to update. The job detail is
 * requested as soon as the screen is built, the company detail the first time its tab is opened,
 * and comments each time the comment tab is selected. jobDetail, enterprise, similarJobs and the
 * single jobAdapter are shared by the tab switch, the click handlers and the response handlers.
 * Every action tied to the user passes through checkLoginState first.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.adapter.CommentAdapter;
import com.ralnetra.jobhelper.adapter.JobsAdapter;
import com.ralnetra.jobhelper.api.DateUtil;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.LogUtil;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;
import com.ralnetra.jobhelper.data.CommentBean;
import com.ralnetra.jobhelper.data.EntepriseEnvironment;
import com.ralnetra.jobhelper.data.EnterpriseBean;
import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.data.JobDetailBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.ralnetra.jobhelper.data.SimpleBean;
import com.ralnetra.jobhelper.data.SlideAdBean;
import com.ralnetra.jobhelper.widget.CustomScrollView;
import com.ralnetra.jobhelper.widget.MyListView;
import com.ralnetra.jobhelper.widget.WordWapView;
import com.ralnetra.jobhelper.widget.slideimage.BannerSlider;
import com.ralnetra.jobhelper.widget.slideimage.SliderLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own click listener and its own tab listener. The share icon set in onCreate
 * is handled in handleAction, and each finished request comes back to onHttpSuccess.
 */
public class JobDetailActivity extends ShareActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	private static final int TAB_JOB = 0;
	private static final int TAB_COMP = 1;
	private static final int TAB_COMMENT = 2;
	/**
	 * Passed as the page size on every comment load, so each load asks for at most 30 comments.
	 */
	static final int COMMENT_PAGE_SIZE = 30;
	private LinearLayout jobTabContainer;

	private LinearLayout buttonPanel;
	private RelativeLayout commentPanel;

	private SliderLayout envSlider;
	private CustomScrollView scrollView;
	private TextView jobNameView;
	private TextView salaryView;
	private TextView salaryUnitView;
	private TextView jobTypeView;
	private TextView jobExperienceView;
	private TextView publishTimeView;
	private TextView goodCountView;
	private TextView collectView;
	private TextView needCountView;
	private TextView applyCountView;

	/**
	 * Comes from the EXTRA_JOB_BEAN extra. Its reward flag chooses which similar-job list is
	 * shown, and its coordinates gate the address and location clicks.
	 */
	JobBean job;
	JobDetailBean jobDetail;
	private EnterpriseBean enterprise;
	private List<SlideAdBean> slideAds;
	List<JobBean> similarJobs;

	List<CommentBean> comments;

	private TextView jobDescView;
	private TextView jobRequirementView;
	private TextView contactView;
	private TextView phoneView;
	private TextView addressView;
	private TextView compNameView;
	private TextView agentTagView;
	private TextView agentView;
	private MyListView similarJobsList;
	private MyListView otherJobsList;
	CommentAdapter commentAdapter;
	private PullToRefreshListView refreshList;
	private MyListView commentList;
	private TextView compDetailNameView;
	private TextView compWebsiteView;
	private TextView worthPercentView;
	private TextView compDescView;
	private TextView businessView;
	private TextView compUpView;
	private Button sendSmsButton;
	private EditText smsInput;
	private Button voteResumeButton;
	private ImageView compIcon;
	private ImageView compDetailIcon;
	/**
	 * Read from EXTRA_JOB_DETAIL_TYPE. A value of 0 means an ordinary resume post; any other value
	 * means the grab flow, both for the button label and for the click action.
	 */
	private int detailType = 0;
	private DisplayImageOptions defaultImageOptions;
	private RadioGroup tabGroup;
	private RadioButton jobTabButton;
	private LinearLayout tabContent;
	private View jobView;
	private View compView;
	private View commentView;
	private WordWapView dutyTags;
	private WordWapView benefitTags;
	private LinearLayout compTags;
	private LinearLayout aptitudeContainer;
	private int pageIndex = 0;

	/**
	 * One adapter serves both the similar-jobs list on the job tab and the other-jobs list on the
	 * company tab. Its data is swapped with setJobs whenever the tab changes.
	 */
	private JobsAdapter jobAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_detail);
		this.setTitleLeftIcon(getString(R.string.job_detail), R.drawable.ic_return, R.drawable.ic_share);
		initViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtil.log("onNewIntent onResume ");
		// Only a come_from value of 2 does anything. Checking the job tab button fires
		// onCheckedChanged through the group listener, which puts the job view back in the
		// container.
		if (intent.getIntExtra("come_from", -1) == 2) {
			jobTabButton.setChecked(true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs again on every resume, so a login made on another screen is reflected in user and
		// userId before checkLoginState reads them.
		loadUserInfo();
	}

	@Override
	public void handleAction(int action) {
		super.handleAction(action);
		if (action == ACTION_RIGHT) {
			// Shares the job shown on screen. Before the detail response arrives, this reads the
			// id of the empty placeholder set in initViews.
			showShareMenu(2, jobDetail.getJobId());
		}
	}

	private void initViews() {
		// Loads the user before any request is built, because every JobApi call passes userId.
		loadUserInfo();
		defaultImageOptions = ImageOptionsFactory.create(R.drawable.ic_headshow_default);

		// This extra must be present. getJobId is called on it at the end of this method, so a
		// missing extra throws there.
		job = (JobBean) getIntent().getSerializableExtra("EXTRA_JOB_BEAN");

		detailType = getIntent().getIntExtra("EXTRA_JOB_DETAIL_TYPE", 0);

		tabGroup = (RadioGroup) findViewById(R.id.rg_job_detail);
		scrollView = (CustomScrollView) findViewById(R.id.sv_job_detail);
		jobTabButton = (RadioButton) findViewById(R.id.rb_job_detail);

		sendSmsButton = (Button) findViewById(R.id.send_sms);
		sendSmsButton.setOnClickListener(this);

		smsInput = (EditText) findViewById(R.id.input_sms);

		tabGroup.setOnCheckedChangeListener(this);
		tabContent = (LinearLayout) findViewById(R.id.llay_tab_content);

		buttonPanel = (LinearLayout) findViewById(R.id.llay_button_pannel);
		commentPanel = (RelativeLayout) findViewById(R.id.rlay_comment_pannel);

		envSlider = (SliderLayout) findViewById(R.id.sl_comp_environment);
		slideAds = new ArrayList<SlideAdBean>();
		// The slider starts with an empty list. bindJobDetail adds the environment entries to this
		// same list and hands it over again.
		envSlider.setSlides(slideAds, sliderListener);
		envSlider.setPresetTransformer(SliderLayout.TransformerType.Tablet);
		envSlider.setPresetIndicator(SliderLayout.IndicatorPosition.Right_Bottom);
		envSlider.setDuration(4000L);

		// The three tab views are inflated once, with no parent, and kept in fields. Switching
		// tabs only detaches and reattaches them, so their bound data survives the switch.
		jobView = LayoutInflater.from(this).inflate(R.layout.view_job_detail, null);
		jobNameView = (TextView) jobView.findViewById(R.id.tv_job_name);
		salaryView = (TextView) jobView.findViewById(R.id.tv_job_salory);
		publishTimeView = (TextView) jobView.findViewById(R.id.tv_publish_time);

		goodCountView = (TextView) jobView.findViewById(R.id.tv_is_uped);
		goodCountView.setOnClickListener(this);

		collectView = (TextView) jobView.findViewById(R.id.tv_collect);
		collectView.setOnClickListener(this);
		needCountView = (TextView) jobView.findViewById(R.id.tv_need_count);

		jobView.findViewById(R.id.tv_job_phone_dail).setOnClickListener(this);
		jobView.findViewById(R.id.tv_job_location).setOnClickListener(this);

		compNameView = (TextView) jobView.findViewById(R.id.tv_job_comp_name);
		compNameView.setOnClickListener(this);

		agentTagView = (TextView) jobView.findViewById(R.id.tv_agent_tag);
		agentView = (TextView) jobView.findViewById(R.id.tv_job_agent);
		applyCountView = (TextView) jobView.findViewById(R.id.tv_concent_count);

		jobDescView = (TextView) jobView.findViewById(R.id.tv_job_des);
		jobRequirementView = (TextView) jobView.findViewById(R.id.tv_job_requirement);
		contactView = (TextView) jobView.findViewById(R.id.tv_job_contact);
		phoneView = (TextView) jobView.findViewById(R.id.tv_job_phone);
		phoneView.setOnClickListener(this);

		addressView = (TextView) jobView.findViewById(R.id.tv_job_address);
		addressView.setOnClickListener(this);

		compIcon = (ImageView) jobView.findViewById(R.id.iv_comp_icon);
		similarJobsList = (MyListView) jobView.findViewById(R.id.lv_similar_jobs);
		dutyTags = (WordWapView) jobView.findViewById(R.id.llay_duty_tag_contenter);
		benefitTags = (WordWapView) jobView.findViewById(R.id.llay_benifit_tag_contenter);

		compView = LayoutInflater.from(this).inflate(R.layout.view_comp_detail, null);

		compDetailIcon = (ImageView) compView.findViewById(R.id.iv_comp_det_icon);
		compDetailNameView = (TextView) compView.findViewById(R.id.tv_comp_det_name);
		compWebsiteView = (TextView) compView.findViewById(R.id.tv_comp_website);
		worthPercentView = (TextView) compView.findViewById(R.id.tv_worth_percent);
		compDescView = (TextView) compView.findViewById(R.id.tv_comp_des);
		businessView = (TextView) compView.findViewById(R.id.tv_business);
		compUpView = (TextView) compView.findViewById(R.id.tv_comp_up);
		otherJobsList = (MyListView) compView.findViewById(R.id.lv_other_jobs);
		compUpView.setOnClickListener(this);

		compTags = (LinearLayout) compView.findViewById(R.id.llay_comp_tag_container);
		aptitudeContainer = (LinearLayout) compView.findViewById(R.id.llay_comp_aptitude);

		commentView = LayoutInflater.from(this).inflate(R.layout.view_job_comment, null);
		commentList = (MyListView) commentView.findViewById(R.id.lv_job_comment);
		comments = new ArrayList<CommentBean>();
		// The adapter is given the handler, which is how row actions reach back into this
		// activity.
		commentAdapter = new CommentAdapter(this, comments, handler);
		commentList.setAdapter(commentAdapter);
		commentList.setOnItemClickListener(new JobDetailNoopItemClickListener(this));
		refreshList = (PullToRefreshListView) commentView.findViewById(R.id.lv_comment_refresh);
		setupRefresh();
		// The job view goes into the container first, so it matches the job tab that is shown when
		// the screen opens.
		tabContent.addView(jobView);

		voteResumeButton = (Button) findViewById(R.id.bt_vote_resume);
		voteResumeButton.setOnClickListener(this);

		findViewById(R.id.bt_find_friends).setOnClickListener(this);

		if (detailType == 0) {
			voteResumeButton.setText(getString(R.string.vote_resume));
		} else {
			voteResumeButton.setText(getString(R.string.grab_job));
		}

		// similarJobs is still unset at this point. The real list is handed to the adapter later
		// through setJobs in bindJobDetail.
		jobAdapter = new JobsAdapter(this, similarJobs, handler);
		// Empty placeholder, so the null checks in loadEnterprise and postResume pass before
		// the real detail arrives. It is replaced by the 8198 response.
		jobDetail = new JobDetailBean();
		// Starts the first request. Its response, flag 8198, replaces the placeholder and fills
		// the job tab.
		loadJobDetail(job.getJobId(), job.isReward());
	}

	private void loadJobDetail(int jobId, boolean isReward) {
		showProgressDialog(null);
		JobApi jobApi = new JobApi(this);
		// Sends the user id, the job id, the current location from getLongitude and getLatitude,
		// and the reward flag. The answer comes back to onHttpSuccess under flag 8198.
		jobApi.getJobDetails(userId, jobId, getLongitude(), getLatitude(), isReward, new HttpCallback(8198));
	}

	private void loadEnterprise() {
		// This check always passes after initViews, because jobDetail is given a placeholder
		// there. The request uses the placeholder's enterprise id until flag 8198 has arrived.
		if (jobDetail != null) {
			showProgressDialog(null);
			JobApi jobApi = new JobApi(this);
			// The company is looked up by getFbenterpriseId, while comments, company likes and the
			// company link use getEnterpriseId.
			jobApi.getEnterpriseDetails(userId, jobDetail.getFbenterpriseId(), getLongitude(), getLatitude(),
					new HttpCallback(8208));
		}
	}

	public void toggleFavorite(int jobId, boolean favorite) {
		showProgressDialog(null);
		JobApi jobApi = new JobApi(this);
		// The favorite argument is the state being requested. Local state is only flipped when
		// flag 8241 succeeds, so a failed call leaves the icon and the count as they were.
		jobApi.setJobFavorite(userId, jobId, favorite, new HttpCallback(8241));
	}

	public void likeComment(int commentId, boolean good) {
		showProgressDialog(null);
		JobApi jobApi = new JobApi(this);
		// Its success, flag 8265, only hands the current comment list back to the adapter. The
		// response body is not read.
		jobApi.setJudgeGood(userId, commentId, good, new HttpCallback(8265));
	}

	public void sendComment(int compId, int jobId, String comment) {
		showProgressDialog(null);
		JobApi jobApi = new JobApi(this);
		// On success, flag 8272 reloads the current comment page and clears the input box.
		jobApi.setJobJudges(userId, compId, jobId, comment, new HttpCallback(8272));
	}

	public void toggleJobGood(int jobId, boolean good) {
		showProgressDialog(null);
		JobApi jobApi = new JobApi(this);
		// Called from the job-like click after the view has already been updated. jobDetail's good
		// flag is flipped only when flag 8258 succeeds.
		jobApi.setJobGood(userId, jobId, good, new HttpCallback(8258));
	}

	public void toggleCompGood(int compId, boolean good) {
		showProgressDialog(null);
		JobApi jobApi = new JobApi(this);
		// Called from the company-like click after the view has already been updated. enterprise's
		// good flag is flipped only when flag 8257 succeeds.
		jobApi.setEnterpriseGood(userId, compId, good, new HttpCallback(8257));
	}

	private void postResume() {
		showProgressDialog(null);
		// The progress dialog is shown before the null check, so it is visible even when no
		// request is sent.
		if (jobDetail != null) {
			JobApi jobApi = new JobApi(this);
			// On success, flag 8226 disables the button. If the base class instead calls
			// resetLoading for 8226, the prompt to complete the resume is shown.
			jobApi.postResumeNormal(userId, jobDetail.getJobId(), new HttpCallback(8226));
		}
	}

	void grabJob(int jobId) {
		showProgressDialog(null);
		JobApi jobApi = new JobApi(this);
		// The grab result is decided by the status field of the 8227 response, not just by the
		// request succeeding.
		jobApi.postResumeReward(userId, jobId, new HttpCallback(8227));
	}

	void loadComments(int compId, int jobId, int pageSize, int pageIndex) {
		showProgressDialog(null);
		JobApi jobApi = new JobApi(this);
		// Results come back under flag 8264 and replace the whole comment list rather than being
		// added to it.
		jobApi.getJobJudges(userId, compId, jobId, pageSize, pageIndex, new HttpCallback(8264));
	}

	private void setupRefresh() {
		refreshList.setPullLabel("");
		refreshList.setRefreshingLabel("");
		refreshList.setReleaseLabel("");
		// The empty labels hide the library's text while pulling. The listener holds this activity
		// and refreshes comments through it.
		refreshList.setOnRefreshListener(new JobDetailRefreshListener(this));
	}

	/**
	 * While true, favorite (8241) and grab (8227) responses only refresh the similar-jobs adapter
	 * and leave the button, counters and toasts alone. The 8241 toast still shows. That reply
	 * clears it again.
	 */
	boolean isRefreshing = false;
	/**
	 * Used as the page index on every comment request, both on tab entry and after a comment is
	 * sent.
	 */
	int commentPageIndex = 0;
	/**
	 * The same handler is given to the comment adapter and the jobs adapter, so their row events
	 * are handled in one place.
	 */
	private Handler handler = new JobDetailHandler(this);

	// Responses are dispatched by the flag each request was started with.
	@Override
	protected void onHttpSuccess(int taskFlag, Object object, String result) {
		super.onHttpSuccess(taskFlag, object, result);
		dismissProgressDialog();

		if (taskFlag == 8198) {
			MsgBean msg = JsonParser.parse(result, new JobDetailTypeToken(this));
			if (msg != null) {
				// The parsed result replaces the placeholder from initViews. From here on, the tab
				// switch and the click handlers work on the real job.
				jobDetail = (JobDetailBean) msg.getResult();
				bindJobDetail();
			}
		}

		// The company detail is bound into compView, which is already in the container if the
		// company tab triggered this load.
		if (taskFlag == 8208) {
			MsgBean msg = JsonParser.parse(result, new EnterpriseTypeToken(this));
			if (msg != null) {
				enterprise = (EnterpriseBean) msg.getResult();
				bindCompDetail();
			}
		}

		// The button is disabled and greyed, just as bindJobDetail does when isApplied is true, so
		// it cannot post twice.
		if (taskFlag == 8226) {
			voteResumeButton.setEnabled(false);
			voteResumeButton.setBackgroundResource(R.drawable.gray_round_normal_corner);
			voteResumeButton.setText("已投递");
			// Only the text shows one more poster; jobDetail's count is left unchanged. For
			// example, favoriteCount 3 and postedTotal 10 display 3 favorites and 11 posted.
			applyCountView.setText((jobDetail.getFavoriteCount() + "人收藏  |  " + (jobDetail.getPostedTotal() + 1) + "人已投简历"));

			ToastUtil.show(this, "简历投递成功");
		}

		if (taskFlag == 8264) {
			// Ends the pull-to-refresh animation first, whether or not the body parses.
			refreshList.onRefreshComplete();
			ResultListBean data = JsonParser.parse(result, new CommentListTypeToken(this));
			if (data != null) {
				if (comments != null) {
					// Clearing before adding makes each response replace what was shown. The
					// adapter then receives the same list object again.
					comments.clear();
					System.out.println("清空数据");
				}
				for (CommentBean item : (List<CommentBean>) data.getResults()) {
					comments.add(item);
				}
				commentAdapter.setComments(comments);
			}
		}

		if (taskFlag == 8227) {
			if (!isRefreshing) {
				SimpleBean bean = JsonParser.parse(result, SimpleBean.class);
				// Only status 0 counts as a grab, and it locks the button the same way a normal
				// post does.
				if (bean.getStatus().equals("0")) {
					ToastUtil.show(this, "恭喜你，抢到了");
					voteResumeButton.setEnabled(false);
					voteResumeButton.setBackgroundResource(R.drawable.gray_round_normal_corner);
					voteResumeButton.setText("已抢");
				} else if (bean.getStatus().equals("1000")) {
					DialogHelper.showConfirmDialog(this, getString(R.string.common_attention), "请先完善基本简历！",
							"完善简历", getString(R.string.got_it), new JobDetailResumeRedirectCallback(this));

				} else {
					ToastUtil.show(this, bean.getMessage());
				}
			} else {
				// With isRefreshing set, the response only reloads the adapter with the current
				// similarJobs and resets the flag. It does not touch the button.
				jobAdapter.setJobs(similarJobs, job.isReward());
				isRefreshing = false;
			}

		}

		if (taskFlag == 8241) {
			if (!isRefreshing) {
				// Flipping after success keeps the icon and the count in step with the server. For
				// example, not favorite with a count of 5 becomes favorite with 6, and a second
				// toggle goes back to 5.
				jobDetail.setFavorite(!jobDetail.isFavorite());
				collectView.setBackgroundResource(jobDetail.isFavorite() ? R.drawable.ic_collection_yes
						: R.drawable.ic_collection_no);

				jobDetail.setFavoriteCount(jobDetail.isFavorite() ? jobDetail.getFavoriteCount() + 1 : jobDetail
						.getFavoriteCount() - 1);
				applyCountView.setText(jobDetail.getFavoriteCount() + "人收藏  |  " + jobDetail.getPostedTotal() + "人已投简历");
			} else {
				jobAdapter.setJobs(similarJobs, job.isReward());
				isRefreshing = false;
			}
			ToastUtil.show(this, "操作成功");

		}

		if (taskFlag == 8257) {
			// The like count text was already changed in the tv_comp_up click. This only records
			// the new state, so the next click reverses it.
			enterprise.setGood(enterprise.isGood() ? false : true);
			ToastUtil.show(this, "操作成功");
		}

		if (taskFlag == 8258) {
			// The number and icon were already updated in the tv_is_uped click. Here only
			// jobDetail's flag is flipped, so the next click counts in the other direction.
			jobDetail.setGood(jobDetail.isGood() ? false : true);
			ToastUtil.show(this, "操作成功");
		}

		if (taskFlag == 8265) {
			// Re-sends the existing list so the adapter redraws. The like state itself is not
			// changed here.
			commentAdapter.setComments(comments);
			ToastUtil.show(this, "操作成功");
		}

		if (taskFlag == 8272) {
			// Reloads the same page with the same enterprise and job ids that the comment tab
			// uses, so the new comment appears once 8264 arrives.
			loadComments(jobDetail.getEnterpriseId(), jobDetail.getJobId(), COMMENT_PAGE_SIZE, commentPageIndex);
			smsInput.setText("");
			ToastUtil.show(this, "评论成功");
		}
	}

	/**
	 * Fills the job tab from jobDetail. It runs once per 8198 response, and tags and slides are
	 * added to the containers on each run.
	 */
	private void bindJobDetail() {
		ImageLoader.getInstance().displayImage(jobDetail.getEnterpriseLogoUrl(), compIcon, defaultImageOptions);
		if (jobDetail.getJobName() != null) {
			jobNameView.setText(jobDetail.getJobName());
		}

		salaryView.setText(jobDetail.getSalary() + "元/月");
		compNameView.setText(jobDetail.getEnterpriseName());

		if (!jobDetail.isZpType()) {
			agentTagView.setVisibility(View.VISIBLE);
			agentView.setVisibility(View.VISIBLE);
			agentView.setText("该职位由" + jobDetail.getHumanResourceEnterpriseName() + "发布");
		}

		// sendTime is parsed as epoch milliseconds. A value that is not numeric makes
		// Long.parseLong throw NumberFormatException.
		publishTimeView.setText(DateUtil.format(new Date(Long.parseLong(jobDetail.getSendTime()))));

		// The count is set as plain text because the like click later parses it back with
		// Integer.parseInt.
		goodCountView.setText(jobDetail.getGoodCount() + "");
		Drawable drawable = getResources().getDrawable(
				jobDetail.isGood() ? R.drawable.ic_praised : R.drawable.ic_praise);

		// setCompoundDrawables needs explicit bounds. The drawable's own minimum size is used,
		// with no scaling.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		goodCountView.setCompoundDrawables(drawable, null, null, null);

		collectView.setBackgroundResource(jobDetail.isFavorite() ? R.drawable.ic_collection_yes
				: R.drawable.ic_collection_no);

		needCountView.setText("共招人数：" + jobDetail.getZprs() + "  |  已招" + jobDetail.getZprsNow() + "人");
		applyCountView.setText(jobDetail.getFavoriteCount() + "人收藏  |  " + jobDetail.getPostedTotal() + "人已投简历");

		// The job's reward flag chooses which of the two similar-job lists is shown, and the same
		// flag goes to the adapter.
		if (job.isReward()) {
			similarJobs = jobDetail.getSimilarJob().getReward();
		} else {
			similarJobs = jobDetail.getSimilarJob().getNormal();
		}
		similarJobsList.setAdapter(jobAdapter);
		jobAdapter.setJobs(similarJobs, job.isReward());
		scrollView.smoothScrollTo(0, 0);
		// Attached after the adapter is set. The listener holds this activity so it can open the
		// chosen job.
		similarJobsList.setOnItemClickListener(new JobDetailItemClickListener(this));

		String[] des = jobDetail.getDuty().split(";");
		String description = "";
		for (int i = 0; i < des.length; i++) {
			if (des[i].trim().length() <= 0)
				continue;
			// The number is the position in the split array, so empty entries still use up a
			// number. For example, "a;;b" becomes "1、a\n3、b\n".
			description = description + (i + 1) + "、" + des[i] + "\n";
		}
		// When every entry is blank, the title is hidden. The text view then keeps the text it
		// already had.
		if (description.trim().length() > 0) {
			jobDescView.setText(description);
		} else {
			findViewById(R.id.tv_job_des_title).setVisibility(View.GONE);
		}

		contactView.setText("联系人：" + jobDetail.getLianxiren());
		// Without a non-blank phone string the phone view keeps its layout text. The dial clicks
		// check the same condition.
		if (jobDetail.getLianxidianhua() != null && jobDetail.getLianxidianhua().trim().length() > 0) {
			jobDetail.getLianxidianhua().trim().split(";");
			String phones = jobDetail.getLianxidianhua().trim().replaceAll(";", "\n");
			// A trailing separator is dropped. For example, "111;222;" becomes "111\n222\n" and
			// then "111\n222"; "111" stays as it is.
			String tempPhones = phones.endsWith("\n") ? phones.substring(0, phones.length() - 1) : phones;
			phoneView.setText(tempPhones);
		}

		addressView.setText(jobDetail.getWorkplace());
		// A job the user has already applied to opens with the post button disabled.
		if (jobDetail.isApplied()) {
			voteResumeButton.setEnabled(false);
			voteResumeButton.setBackgroundResource(R.drawable.gray_round_normal_corner);
			voteResumeButton.setText("已投递");
		}

		String[] requirements = jobDetail.getRequirement().split(";");
		String requirement = "";
		for (int i = 0; i < requirements.length; i++) {

			if (requirements[i].trim().length() <= 0)
				continue;
			requirement = requirement + (i + 1) + "、" + requirements[i] + "\n";
		}
		if (requirement.trim().length() > 0) {
			jobRequirementView.setText(requirement);
		} else {
			findViewById(R.id.tv_job_requirement_title).setVisibility(View.GONE);
		}

		// Each non-blank benefit entry becomes one inflated tag view inside the wrapping
		// container. With no benefit at all, the section title is hidden.
		if (jobDetail.getBenefit() != null && jobDetail.getBenefit().length() > 0) {
			String[] tags = jobDetail.getBenefit().split(";");
			for (int i = 0; i < tags.length; i++) {
				if (tags[i].trim().length() <= 0)
					continue;

				View v = View.inflate(this, R.layout.view_tag_update, null);
				TextView content = (TextView) v.findViewById(R.id.tv_tag);
				content.setText(tags[i]);
				benefitTags.addView(v);
			}
		} else {
			findViewById(R.id.llay_benifit_tag_title).setVisibility(View.GONE);
		}
		// Each environment entry becomes one slide, with its text as the content, its picture as
		// the URL and its position as the name.
		List<EntepriseEnvironment> jobEnvironment = jobDetail.getJobEnvironment();

		if (jobEnvironment != null) {
			for (EntepriseEnvironment item : jobEnvironment) {
				SlideAdBean ad = new SlideAdBean();
				ad.setContent(item.getEnvironment());
				ad.setUrl(item.getPictureUrl());
				ad.setName(item.getPosition());
				slideAds.add(ad);
			}
		}

		// Handing the list over again makes the slider show the slides just added.
		envSlider.setSlides(slideAds, sliderListener);

		// The extra section is hidden by default and shown only when a description is present.
		if (jobDetail.getDescription() != null && jobDetail.getDescription().length() > 0) {
			jobView.findViewById(R.id.llay_way_to_pride_title).setVisibility(View.VISIBLE);
			jobView.findViewById(R.id.llay_way_to_pride_content).setVisibility(View.VISIBLE);
			((TextView) jobView.findViewById(R.id.tv_way_to_pride)).setText(jobDetail.getDescription());
		}

	}

	/**
	 * Fills the company tab from enterprise. It is called only from the 8208 response, which the
	 * tab switch requests only while enterprise is null.
	 */
	private void bindCompDetail() {
		ImageLoader.getInstance().displayImage(enterprise.getEnterpriseLogoUrl(), compDetailIcon, defaultImageOptions);
		compDetailNameView.setText(enterprise.getEnterpriseName());
		worthPercentView.setText("招聘指数：" + enterprise.getZpIndex());
		// The two leading tabs indent the introduction's first line.
		compDescView.setText("\t\t" + enterprise.getIntroduce());

		if (enterprise.getBusiness() != null && enterprise.getBusiness().trim().length() > 0) {
			businessView.setText(enterprise.getBusiness());
		} else {
			findViewById(R.id.llay_comp_business_title).setVisibility(View.GONE);
		}

		// This replaces similarJobs with the company's jobs, and the shared adapter now shows
		// them. Switching back to the job tab restores the job's similar list.
		if (job.isReward()) {
			similarJobs = enterprise.getJobList().getReward();
		} else {
			similarJobs = enterprise.getJobList().getNormal();
		}
		otherJobsList.setAdapter(jobAdapter);
		jobAdapter.setJobs(similarJobs, job.isReward());
		scrollView.smoothScrollTo(0, 0);
		otherJobsList.setOnItemClickListener(new JobDetailItemClickListener(this));

		compUpView.setText(enterprise.getGoodCount() + "");
		Drawable drawable = getResources().getDrawable(
				enterprise.isGood() ? R.drawable.ic_praised : R.drawable.ic_praise);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		compUpView.setCompoundDrawables(drawable, null, null, null);

		// Company tags use view_tag, while benefit tags use view_tag_update. Blank entries are
		// skipped the same way.
		if (enterprise.getTags() != null && enterprise.getTags().length() > 0) {
			String tags[] = enterprise.getTags().split(";");
			for (int i = 0; i < tags.length; i++) {
				if (tags[i].trim().length() <= 0)
					continue;
				View v = View.inflate(this, R.layout.view_tag, null);
				TextView tag = (TextView) v.findViewById(R.id.tv_tag);
				tag.setText(tags[i]);
				compTags.addView(v);
			}
		}
		// Each non-blank entry is loaded as an image URL into its own inflated image view. With no
		// entries, the aptitude title is hidden.
		if (enterprise.getEnterpriseQualify() != null && enterprise.getEnterpriseQualify().length() > 0) {
			String[] files = enterprise.getEnterpriseQualify().split(";");
			for (int i = 0; i < files.length; i++) {
				if (files[i].trim().length() <= 0)
					continue;
				View v = View.inflate(this, R.layout.view_image, null);
				ImageView img = (ImageView) v.findViewById(R.id.iv_img);
				ImageLoader.getInstance().displayImage(files[i], img, defaultImageOptions);
				aptitudeContainer.addView(v);
			}
		} else {
			findViewById(R.id.llay_comp_aptitude_title).setVisibility(View.GONE);
		}
	}

	@Override
	protected void resetLoading(int taskFlag) {
		super.resetLoading(taskFlag);
		if (taskFlag == 8226) {

			DialogHelper.showConfirmDialog(this, getString(R.string.common_attention), "请先完善基本简历！", "完善简历",
					getString(R.string.got_it), new JobDetailResumeCallback(this));

		}

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Passed to the slider in both initViews and bindJobDetail. It holds this activity to handle
	 * slide taps.
	 */
	private BannerSlider.BannerClickListener sliderListener = new JobDetailSliderClickListener(this);
	private int currentTab = 0;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch (checkedId) {
		case R.id.rb_job_detail: {
			currentTab = TAB_JOB;
			buttonPanel.setVisibility(View.VISIBLE);
			commentPanel.setVisibility(View.GONE);
			// removeAllViews first, because a view can only have one parent and the container
			// shows one tab at a time.
			tabContent.removeAllViews();
			tabContent.addView(jobView);
			if (job.isReward()) {
				similarJobs = jobDetail.getSimilarJob().getReward();
			} else {
				similarJobs = jobDetail.getSimilarJob().getNormal();
			}
			jobAdapter.setJobs(similarJobs, job.isReward());
			break;
		}
		case R.id.rb_comp_detail: {
			currentTab = TAB_COMP;
			buttonPanel.setVisibility(View.VISIBLE);
			commentPanel.setVisibility(View.GONE);
			tabContent.removeAllViews();
			tabContent.addView(compView);
			// The company is fetched only the first time. After that the cached enterprise
			// supplies the job list without a request.
			if (enterprise == null) {
				loadEnterprise();
			} else {
				if (job.isReward()) {
					similarJobs = enterprise.getJobList().getReward();
				} else {
					similarJobs = enterprise.getJobList().getNormal();
				}
				jobAdapter.setJobs(similarJobs, job.isReward());
			}
			break;
		}
		case R.id.rb_commont:
			currentTab = TAB_COMMENT;
			buttonPanel.setVisibility(View.GONE);
			commentPanel.setVisibility(View.VISIBLE);
			tabContent.removeAllViews();
			tabContent.addView(commentView);
			// Assigns a new list to the field, then starts a load. The 8264 response fills the
			// field, and the adapter receives it through setComments.
			comments = new ArrayList<CommentBean>();
			loadComments(jobDetail.getEnterpriseId(), jobDetail.getJobId(), COMMENT_PAGE_SIZE, commentPageIndex);
			break;
		}
	}

	/**
	 * Returns true only when user is set and userId is positive. Otherwise it shows the login
	 * prompt, and the caller skips the action.
	 */
	final boolean checkLoginState() {
		boolean state = false;
		if (user == null || userId <= 0) {
			DialogHelper.showConfirmDialog(this, getString(R.string.common_attention), "登录后才能操作哦！",
					getString(R.string.login), getString(R.string.got_it), new JobDetailLoginCallback(this));
		} else {
			state = true;
		}
		return state;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.bt_vote_resume:
			if (checkLoginState()) {
				// Matches the button label chosen in initViews: ordinary post for type 0, grab
				// otherwise.
				if (detailType == 0) {
					postResume();
				} else {
					grabJob(jobDetail.getJobId());
				}
			}
			break;
		case R.id.bt_find_friends:
			if (checkLoginState()) {
				startActivityTo(this, FriendsActivity.class);
			}
			break;
		case R.id.send_sms:
			if (checkLoginState()) {
				if (smsInput.getText() == null || smsInput.getText().toString().trim().length() <= 0) {
					ToastUtil.show(this, "说点什么吧");
				} else {
					sendComment(jobDetail.getEnterpriseId(), jobDetail.getJobId(), smsInput.getText().toString()
							.trim());
				}
			}

			break;
		case R.id.tv_comp_up:
			// The view is updated before the request is sent. The icon and count are based on the
			// current good state. For example, a count of 4 with good false shows 5 with the liked
			// icon and requests good=true.
			if (checkLoginState() && enterprise != null) {
				Drawable drawable = getResources().getDrawable(
						enterprise.isGood() ? R.drawable.ic_praise : R.drawable.ic_praised);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				compUpView.setCompoundDrawables(drawable, null, null, null);
				// The count is read back from the view's text, so the text must hold only digits,
				// as bindCompDetail sets it.
				int count = Integer.parseInt(compUpView.getText().toString());
				compUpView.setText(enterprise.isGood() ? (--count) + "" : (++count) + "");
				boolean good = !enterprise.isGood();
				toggleCompGood(jobDetail.getEnterpriseId(), good);
			}
			break;
		case R.id.tv_job_comp_name: {
			Intent i = new Intent(this, CompDetailActivity.class);
			i.putExtra("EXTRA_COMP_ID", jobDetail.getEnterpriseId());
			startActivity(i);
			break;
		}
		case R.id.tv_collect:
			if (checkLoginState()) {
				// Requests the opposite of the current state. Icon and count change only after
				// 8241 succeeds.
				toggleFavorite(jobDetail.getJobId(), !jobDetail.isFavorite());
			}
			break;
		case R.id.tv_is_uped:
			// Same optimistic pattern as tv_comp_up. For example, a count of 7 with isGood false
			// shows 8 with the liked icon and sends good=true.
			if (checkLoginState()) {
				Drawable drawable = getResources().getDrawable(
						jobDetail.isGood() ? R.drawable.ic_praise : R.drawable.ic_praised);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				goodCountView.setCompoundDrawables(drawable, null, null, null);
				int count = Integer.parseInt(goodCountView.getText().toString());
				goodCountView.setText(jobDetail.isGood() ? (--count) + "" : (++count) + "");
				boolean good = !jobDetail.isGood();
				toggleJobGood(jobDetail.getJobId(), good);
			}
			break;
		case R.id.tv_job_phone_dail:
			if (checkLoginState()) {
				if (jobDetail.getLianxidianhua() != null && jobDetail.getLianxidianhua().trim().length() > 0) {
					// Only the first number is dialled. For example, "111;222" dials tel:111. Both
					// phone views do the same.
					String[] phones = jobDetail.getLianxidianhua().trim().split(";");
					Intent tel = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:" + phones[0]));
					startActivity(tel);
				}
			}
			break;
		case R.id.tv_job_phone:
			if (checkLoginState()) {
				if (jobDetail.getLianxidianhua() != null && jobDetail.getLianxidianhua().trim().length() > 0) {
					String[] phones = jobDetail.getLianxidianhua().trim().split(";");
					Intent tel = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:" + phones[0]));
					startActivity(tel);
				}
			}
			break;
		case R.id.tv_job_address:
			// Both coordinates must be positive. Otherwise the tap does nothing. The chooser lists
			// four travel modes in a fixed order.
			if (job.getLatitude() > 0 && job.getLongitude() > 0) {
				List<String> data = new ArrayList<String>();
				data.add("驾车");
				data.add("公交");
				data.add("骑车");
				data.add("步行");
				DialogHelper.showNavigationChooser(this, data, new JobDetailNavigationCallback(this));
			}
			break;
		case R.id.tv_job_location:
			// Uses the same coordinate check as the address tap and passes the whole job bean to
			// the map screen.
			if (job.getLatitude() > 0 && job.getLongitude() > 0) {
				Intent intent = new Intent(this, MapActivity.class);
				intent.putExtra("EXTRA_JOB_BEAN", job);
				startActivity(intent);
			}

			break;
		}
	}
}
