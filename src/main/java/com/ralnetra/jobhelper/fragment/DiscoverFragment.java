/*
 * Shows the discover page inside MainActivity, where three tappable entries open the career fair,
 * service store and friend search screens, with the fragment as their click listener. Only friend
 * search needs a login: checkLogin tests whether the host activity has a user. If there is none,
 * it shows a confirm dialog whose DiscoverLoginCallback calls back into navigateTo to open
 * LoginActivity. The host activity reference is cast once in initData and reused by every
 * navigation and dialog.
 */
package com.ralnetra.jobhelper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity.FriendsActivity;
import com.ralnetra.jobhelper.activity.JobMarketActivity;
import com.ralnetra.jobhelper.activity.MainActivity;
import com.ralnetra.jobhelper.activity.ServiceStoreActivity;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.PreferenceStore;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;

public class DiscoverFragment extends BaseFragment implements View.OnClickListener
{
	private TextView subtitleText;
	private TextView hintText;
	private DisplayImageOptions imageOptions;

	private PreferenceStore prefs;
	private MainActivity activity;
	private TextView titleText;
	
	@Override
	protected String getTagName()
	{
		return null;
	}

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		imageOptions = ImageOptionsFactory.create(R.drawable.ic_headshow_default);
		// The cast throws ClassCastException if the fragment is hosted by anything other than
		// MainActivity. It must run before onResume or any click, since both use activity.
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
		super.onResume();
		// Asks the host activity to reload user info on every resume, not only the first time the
		// page is shown.
		activity.loadUserInfo();
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		View contentView = inflater.inflate(R.layout.fragment_discover,
				null);
		
		contentView.findViewById(R.id.tv_career_fair).setOnClickListener(this);
		contentView.findViewById(R.id.tv_service_store).setOnClickListener(this);
		contentView.findViewById(R.id.tv_search_friends).setOnClickListener(this);
		return contentView;
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.tv_career_fair:
				navigateTo(JobMarketActivity.class);
				break;
			case R.id.tv_service_store:
				navigateTo(ServiceStoreActivity.class);
				break;
			case R.id.tv_search_friends:
				// The career fair and service store entries above open with no login check; only
				// this entry is gated.
				if(checkLogin())
				{
					navigateTo(FriendsActivity.class);
				}
				break;
		}
		
	}
	/**
	 * Package-visible so DiscoverLoginCallback can open LoginActivity through this fragment.
	 */
	void navigateTo(Class<?> target)
	{
		startActivity(new Intent(activity,target));
	}

	// Returns whether a user is logged in; otherwise offers to open the login screen
	private boolean checkLogin()
	{
		boolean hasLogin=true;
		if(activity.user==null)
		{
			// The dialog does not block: false is returned at once, and LoginActivity opens only
			// if the user confirms later.
			hasLogin=false;
			DialogHelper.showConfirmDialog(activity, getString(R.string.common_attention), "登录后才可以操作哦！", getString(R.string.login),getString(R.string.got_it), new DiscoverLoginCallback(this));
		}
		
		return hasLogin;
	}
	
	
}
