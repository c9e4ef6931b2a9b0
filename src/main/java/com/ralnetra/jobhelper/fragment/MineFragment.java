/*
 * Shows the signed-in user's profile summary on MainActivity and routes its rows to other screens.
 * On every resume it reloads the cached user from MainActivity and displays it at once. When
 * userId is positive it also requests fresh data from JobApi under token 8248 and displays that
 * reply when it arrives. Most rows pass through checkLogin, which opens a login prompt instead of
 * the screen when no user is cached.
 */
package com.ralnetra.jobhelper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity.DeliverRecordsActivity;
import com.ralnetra.jobhelper.activity.IntegralActivity;
import com.ralnetra.jobhelper.activity.LoginActivity;
import com.ralnetra.jobhelper.activity.MainActivity;
import com.ralnetra.jobhelper.activity.MyCollectionActivity;
import com.ralnetra.jobhelper.activity.MyResumeActivity;
import com.ralnetra.jobhelper.activity.MyWalletActivity;
import com.ralnetra.jobhelper.activity.SetupActivity;
import com.ralnetra.jobhelper.activity.UserInfoActivity;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.PreferenceStore;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;
import com.ralnetra.jobhelper.data.User;

public class MineFragment extends BaseFragment implements View.OnClickListener {
	private ImageView userIcon;
	private TextView userName;
	private TextView resumeRight;
	private TextView voteRight;
	private TextView walletRight;
	private TextView collectionRight;
	private TextView creditRight;
	private LinearLayout userLayout;
	private MainActivity mainActivity;
	private PreferenceStore firstStartPref;
	private DisplayImageOptions imageOptions;

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_me, null);
		userIcon = (ImageView) contentView.findViewById(R.id.user_icon);
		userName = (TextView) contentView.findViewById(R.id.user_name);
		contentView.findViewById(R.id.layout_user).setOnClickListener(this);
		contentView.findViewById(R.id.rlay_mine_setting).setOnClickListener(this);
		contentView.findViewById(R.id.rlay_mine_credit).setOnClickListener(this);
		contentView.findViewById(R.id.rlay_mine_collection).setOnClickListener(this);
		contentView.findViewById(R.id.rlay_mine_wallet).setOnClickListener(this);
		contentView.findViewById(R.id.rlay_mine_vote).setOnClickListener(this);
		contentView.findViewById(R.id.rlay_mine_resume).setOnClickListener(this);
		
		resumeRight = (TextView) contentView.findViewById(R.id.tv_mine_resume_right);
		voteRight = (TextView) contentView.findViewById(R.id.tv_mine_vote_right);
		walletRight = (TextView) contentView.findViewById(R.id.tv_mine_wallet_right);
		collectionRight = (TextView) contentView.findViewById(R.id.tv_mine_collection_right);
		creditRight = (TextView) contentView.findViewById(R.id.tv_mine_credit_right);
		return contentView;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		imageOptions = ImageOptionsFactory.createOptions(R.drawable.ic_headshow_default);
		// initData runs from onCreate, after onAttach, so getActivity is set here; the host must
		// be a MainActivity.
		mainActivity = (MainActivity) getActivity();
		firstStartPref = new PreferenceStore(mainActivity, "preference_first_start_app");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResume() {
		super.onResume();
		// loadUserInfo runs before showUserInfo so the display uses the current cached user; the
		// network reply may replace it later.
		mainActivity.loadUserInfo();
		showUserInfo(mainActivity.user);
		requestUserInfo();
	}

	private void requestUserInfo() {
		// With no positive userId no request is made, and only the cached user or the placeholders
		// stay shown.
		if(mainActivity.userId > 0){
			JobApi jobApi = new JobApi(mainActivity);
			jobApi.getMineInfo(mainActivity.userId, new HttpCallback(8248));
		}
	}

	@Override
	protected void onHttpSuccess(int token, Object paramObject, String responseStr){
		super.onHttpSuccess(token, paramObject, responseStr);
		if(token == 8248){
			// Only reached when the reply status is "0"; the parsed user is displayed but not
			// stored on mainActivity, so checkLogin still reads the cached user.
			User user = JsonParser.parse(responseStr, new MineUserToken(this)).getResult();
			showUserInfo(user);
		}
	}

	@Override
	protected void onHttpError(int token) {
		super.onHttpError(token);
	}

	private void showUserInfo(User user){
		if(user != null){
			ImageLoader.getInstance().displayImage(user.getPhoto(), userIcon, imageOptions);
			userName.setText(mainActivity.nameOrAnonymous(user.getNickName(), user.getLoginName()));
			// The integrity is taken as a fraction: 0.8567 * 100 formatted with "%.2f" shows as
			// 85.67 followed by a percent sign.
			resumeRight.setText("完善度" + String.format("%.2f", user.getResumeIntegrity() * 100) + "%");
			voteRight.setText("投递" + user.getPostCount() + "个");
			walletRight.setText(user.getWallet() + "元");
			creditRight.setText(user.getScore() + "分");
		}else{
			// With no user, the label shows login and every figure is zero.
			userIcon.setImageResource(R.drawable.ic_headshow_default);
			userName.setText(R.string.login);
			resumeRight.setText("完善度0.0%");
			voteRight.setText("投递0个");
			walletRight.setText("0元");
			creditRight.setText("0分");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_user:
			// The user header needs no prompt: with no cached user it opens LoginActivity,
			// otherwise UserInfoActivity.
			if(mainActivity.user == null){
				startTargetActivity(LoginActivity.class);
			}else{
				startTargetActivity(UserInfoActivity.class);
			}
			break;
		case R.id.rlay_mine_resume:
			if(checkLogin()){
				startTargetActivity(MyResumeActivity.class);
			}	
			break;
		case R.id.rlay_mine_vote:
			if(checkLogin()){
				startTargetActivity(DeliverRecordsActivity.class);
			}	
			break;
		case R.id.rlay_mine_wallet:
			if(checkLogin()){
				startTargetActivity(MyWalletActivity.class);
			}	
			break;
		case R.id.rlay_mine_collection:
			if(checkLogin()){
				startTargetActivity(MyCollectionActivity.class);
			}	
			break;
		case R.id.rlay_mine_credit:
			if(checkLogin()){
				startTargetActivity(IntegralActivity.class);
			}	
			break;
		case R.id.rlay_mine_setting:
			if(checkLogin()){
				startTargetActivity(SetupActivity.class);
			}	
			break;
		default:
			break;
		}
	}

	/**
	 * Returns true only when mainActivity holds a user; otherwise it shows a confirm dialog with
	 * login and got-it buttons handled by MineLoginCallback, and returns false so the caller opens
	 * nothing.
	 */
	private boolean checkLogin(){
		boolean isLogin = false;
		if(mainActivity.user != null){
			isLogin = true;
		}else{
			DialogHelper.showConfirmDialog(mainActivity, getString(R.string.common_attention), "登录后才能操作哦！",
					getString(R.string.login), getString(R.string.got_it), new MineLoginCallback(this));
		}
		return isLogin;
	}

	/**
	 * Uses mainActivity as the intent's context.
	 */
	void startTargetActivity(Class<?> cls){
		Intent intent = new Intent(mainActivity, cls);
		startActivity(intent);
	}
	
	@Override
	protected String getTagName() {
		return null;
	}
}
