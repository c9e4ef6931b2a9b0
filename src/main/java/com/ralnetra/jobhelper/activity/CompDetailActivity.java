/*
 * Shows one company's details, using the id from intent extra `EXTRA_COMP_ID`. It inflates the
 * company view into the content container and requests the details with code 8208. `onHttpSuccess`
 * dispatches on the request code: 8208 parses an `EnterpriseBean` that `bindEnterprise` writes
 * into the views, and 8257 confirms a praise toggle. A tap on the praise count updates the icon
 * and number at once and sends the request; the stored `isGood` flag flips only when the reply
 * succeeds.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.LogUtil;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;
import com.ralnetra.jobhelper.data.EnterpriseBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.widget.slideimage.SliderLayout;

public class CompDetailActivity extends AbstractFragmentActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener{

	
	private CheckBox followBox;
	private Button findFriendsButton;

	private View jobView;
	private View compView;
	private LinearLayout contentLayout;
	private LinearLayout infoLayout;

	/**
	 * Stays 0 when the intent has no `EXTRA_COMP_ID`.
	 */
	private int compId = 0;
	/**
	 * Null until the 8208 reply parses; `onClick` and `onCheckedChanged` check it before use.
	 */
	private EnterpriseBean enterprise;
	private DisplayImageOptions imageOptions;

	private LinearLayout introLayout;
	private LinearLayout aptitudeTitleLayout;
	private LinearLayout businessTitleLayout;
	private LinearLayout tagContainer;
	private LinearLayout aptitudeLayout;
	private SliderLayout imageSlider;

	private TextView nameView;
	private TextView websiteView;
	private TextView zpIndexView;
	private TextView descView;
	private TextView businessView;
	private TextView goodCountView;
	private ImageView logoView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_comp_detail);
		setTitleWithLeft(getString(R.string.comp_detail), R.drawable.ic_return);
		initViews();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtil.log("onNewIntent onResume "); 
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	

	@Override
	public void handleAction(int actionCode) {
		super.handleAction(actionCode);
	}

	private void initViews(){

		loadUserInfo();

		// Shared by the logo and the qualification images, with `ic_headshow_default` as the
		// image.
		imageOptions = ImageOptionsFactory.create(R.drawable.ic_headshow_default);
		
		contentLayout = (LinearLayout) findViewById(R.id.llay_tab_content);
		
		// Inflated with no parent so `onCheckedChanged` can detach it from and reattach it to
		// `contentLayout`.
		compView = LayoutInflater.from(this).inflate(R.layout.view_comp_detail, null);
		contentLayout.addView(compView);

		compId = getIntent().getIntExtra("EXTRA_COMP_ID", 0);
		
		aptitudeLayout = (LinearLayout) compView.findViewById(R.id.llay_comp_aptitude);
		
		logoView = (ImageView) compView.findViewById(R.id.iv_comp_det_icon);
		nameView = (TextView) compView.findViewById(R.id.tv_comp_det_name);
		websiteView = (TextView) compView.findViewById(R.id.tv_comp_website);
		zpIndexView = (TextView) compView.findViewById(R.id.tv_worth_percent);
		descView = (TextView) compView.findViewById(R.id.tv_comp_des);
		// Looked up on the activity rather than on `compView`. This works only because `compView`
		// was attached above, so the lookup must stay after `addView`.
		businessView = (TextView) findViewById(R.id.tv_business);
		goodCountView = (TextView) compView.findViewById(R.id.tv_comp_up);	
		
		// Taps are handled by the `tv_comp_up` case of `onClick`.
		goodCountView.setOnClickListener(this);
		
		tagContainer = (LinearLayout) compView.findViewById(R.id.llay_comp_tag_container);
		aptitudeTitleLayout = (LinearLayout) compView.findViewById(R.id.llay_comp_aptitude_title);
		businessTitleLayout = (LinearLayout) compView.findViewById(R.id.llay_comp_business_title);
		
		// Called last because `bindEnterprise` writes into the views found above.
		loadEnterprise();
	}


	private void loadEnterprise() {
		
		showProgressDialog(null);
		
		new JobApi(this).getEnterpriseDetails(userId,compId, 0, 0,new HttpCallback(8208));
	}


	private void initLocationOption() {

	}
	

	@Override
	protected void onHttpSuccess(int from, Object params, String jsonBack) {
		super.onHttpSuccess(from, params, jsonBack);

		dismissProgressDialog();
		if (from == 8208) {
			// If parsing fails, `enterprise` stays null and nothing is bound.
			MsgBean msgBeanJobMesage = JsonParser.parse(jsonBack,
					new CompDetailEnterpriseToken(this));
			if (msgBeanJobMesage != null) {
				enterprise = (EnterpriseBean) msgBeanJobMesage.getResult();
				bindEnterprise();
			}
		}
		
		// Codes 8226 and 8227 only show a toast; this class never sends them.
		if(from == 8226){
			ToastUtil.show(this, "简历投递成功");
		}
		if(from == 8227){
			ToastUtil.show(this, "恭喜你，抢到了");
		}
		// `onClick` already flipped the icon and count, so only the stored flag is updated here to
		// match the value that was sent.
		if(from == 8257){
			enterprise.setGood(! enterprise.isGood());
			ToastUtil.show(this, "操作成功");
		}
	}
	
	/**
	 * Hides the business section when its text is empty. Tags are split on ";" and blank pieces
	 * skipped, so "a; ;b" gives chips "a" and "b". Qualification image URLs are split the same
	 * way, each loaded into its own view, and the section is hidden when there are none.
	 */
	private void bindEnterprise(){
		
		ImageLoader.getInstance().displayImage(enterprise.getEnterpriseLogoUrl(), logoView, imageOptions);
		
		nameView.setText(enterprise.getEnterpriseName());
		zpIndexView.setText("招聘指数："+enterprise.getZpIndex());
		descView.setText(enterprise.getIntroduce()+"");	
		
		if(enterprise.getBusiness() != null && enterprise.getBusiness().length() > 0){
			businessView.setText(enterprise.getBusiness());
		}else{
			businessTitleLayout.setVisibility(View.GONE);
		}
		
		goodCountView.setText(enterprise.getGoodCount()+"");
		// `setCompoundDrawables` does not size the drawable, so its bounds are set first. The icon
		// goes in the left slot.
		Drawable topDrawable = getResources()
				.getDrawable(enterprise.isGood() ? R.drawable.ic_praised : R.drawable.ic_praise);
		topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
		goodCountView.setCompoundDrawables(topDrawable, null, null, null);
		
		if(enterprise.getTags() != null && enterprise.getTags().length() > 0){
			String[] tags = enterprise.getTags().split(";");
			for (int i = 0; i < tags.length; i++) {
				if(tags[i].trim().length() > 0){
					View tagView = View.inflate(this, R.layout.view_tag, null);
					TextView tagText = (TextView) tagView.findViewById(R.id.tv_tag);
					
					tagText.setText(tags[i]);
					tagContainer.addView(tagView);
				}
			}
		}
		
		if(enterprise.getEnterpriseQualify() != null && enterprise.getEnterpriseQualify().length() > 0){
			String[] enterpriseQualifyList = enterprise.getEnterpriseQualify().split(";");
			for(int i=0; i < enterpriseQualifyList.length ; i++){
				if(enterpriseQualifyList[i].trim().length() > 0){
					View aptitudeView = View.inflate(this, R.layout.view_image, null);
					ImageView aptitudeImage = (ImageView) aptitudeView.findViewById(R.id.iv_img);
					ImageLoader.getInstance().displayImage(enterpriseQualifyList[i], aptitudeImage,imageOptions);
					aptitudeLayout.addView(aptitudeView);
				}
			}
		}else{
			aptitudeTitleLayout.setVisibility(View.GONE);
		}
		
	}


	@Override
	protected void resetLoading(int showMode) {
		super.resetLoading(showMode);
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		switch (checkId) {
		case R.id.rb_job_detail:
			contentLayout.removeAllViews();
			contentLayout.addView(jobView);
			break;
		case R.id.rb_comp_detail:
			contentLayout.removeAllViews();
			contentLayout.addView(compView);
			if(enterprise == null){
				loadEnterprise();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_find_friends:
			startActivityTo(this, FriendsActivity.class);
			break;
		case R.id.tv_comp_up:
			
			if(checkLogin() && enterprise != null){
				
				// The icon is chosen opposite to the current `isGood` because this tap toggles the
				// state.
				Drawable topDrawable = getResources()
						.getDrawable(enterprise.isGood() ? R.drawable.ic_praise : R.drawable.ic_praised);
				topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
				goodCountView.setCompoundDrawables(topDrawable, null, null, null);
	
				// The count is read back from the view text. For example, with `isGood` false and
				// text "12", the view shows 13 and `good=true` is sent.
				int goodCount = Integer.parseInt(goodCountView.getText().toString());
				goodCountView.setText(enterprise.isGood() ? (--goodCount)+"" : (++goodCount)+"");
				
				sendPraise(compId, !enterprise.isGood());
			}
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * 赞赏
	 */
	public void sendPraise(int enterpriseID, boolean good) {
		
		showProgressDialog(null);
		
		// The reply arrives in `onHttpSuccess` under code 8257.
		new JobApi(this).setEnterpriseGood(userId,enterpriseID,good,new HttpCallback(8257));
	}
	
	

	/**
	 * `user` comes from the base class. When it is null, a dialog offers login or dismissal, and
	 * returning false makes the caller skip the action.
	 */
	private boolean checkLogin() {
		if (user != null) {
			return true;
		} else {
			DialogHelper.showConfirmDialog(this,
					getString(R.string.common_attention), "登录后才可以操作哦！",
					getString(R.string.login),
					getString(R.string.got_it), new CompDetailDialogListener(this));
			return false;
		}
	}
}
