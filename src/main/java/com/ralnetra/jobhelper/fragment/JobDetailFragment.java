/*
 * Supplies the content of JobDetailActivity by inflating a fixed job-detail layout with no
 * listeners attached. On every resume it writes false under the preference_add_collect key of the
 * preference_first_start_app store, so that flag is reset whenever this page comes back to the
 * foreground.
 */
package com.ralnetra.jobhelper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity.JobDetailActivity;
import com.ralnetra.jobhelper.api.PreferenceStore;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;

public class JobDetailFragment extends BaseFragment implements View.OnClickListener
{

	private TextView subtitleText;
	private TextView hintText;
	private DisplayImageOptions imageOptions;

	private PreferenceStore prefs;

	private TextView titleText;
	private ImageView iconView;
	private JobDetailActivity activity;
	
	@Override
	protected String getTagName()
	{
		return null;
	}

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		imageOptions = ImageOptionsFactory.create(R.drawable.ic_headshow_default);
		// Throws ClassCastException unless the host is a JobDetailActivity; prefs below is built
		// on this reference.
		activity=(JobDetailActivity)getActivity();
		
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
		// Runs on each resume, so a true value written under this key elsewhere lasts only until
		// this page is shown again.
		prefs.putBoolean("preference_add_collect",false);
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_job_detail,
				null);

	}

	private void navigateTo(Class<?> clz)
	{
		startActivity(new Intent(activity,clz));
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		
		}
		
	}
	
}
