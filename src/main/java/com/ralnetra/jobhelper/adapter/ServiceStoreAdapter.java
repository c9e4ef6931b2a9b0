/*
 * Shows service-store entries as rows with a logo, name, recruiting index, achievement text and an
 * entrust button. The button's look depends on whether the entry is already entrusted. A click on
 * it goes through ServiceStoreClickListener, which posts to the Handler passed in by the host.
 * Rows are recycled through a ViewHolder.
 */
package com.ralnetra.jobhelper.adapter;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.data.ServiceStoreBean;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;

import java.util.List;

public class ServiceStoreAdapter extends BaseAdapter {
	private AbstractFragmentActivity context;
	private List<ServiceStoreBean> items;
	/**
	 * Package-private so ServiceStoreClickListener can post to it. The no-arg constructor leaves
	 * it null.
	 */
	Handler handler;
	private DisplayImageOptions imageOptions;

	public ServiceStoreAdapter() {
	}

	public ServiceStoreAdapter(AbstractFragmentActivity context,
			List<ServiceStoreBean> items, Handler handler) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		imageOptions = ImageOptionsFactory.createOptions(R.drawable.ic_headshow_default);
	}

	public void setItems(List<ServiceStoreBean> items) {
		this.items = items;
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public ServiceStoreBean getBean(int position) {
		// No bounds check: position must be below getCount.
		return items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getBean(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ServiceStoreBean bean = getBean(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.view_store_list_item,
					null);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.iv_comp_icon);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_comp_name);
			holder.worth = (TextView) convertView
					.findViewById(R.id.tv_comp_worth);
			holder.achievement = (TextView) convertView
					.findViewById(R.id.tv_comp_achievement);
			holder.entrust = (TextView) convertView
					.findViewById(R.id.tv_entrust);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (bean != null) {
			// The image loads asynchronously, with options built around the default head drawable.
			ImageLoader.getInstance().displayImage(bean.getEnterpriseLogoUrl(), holder.logo,
					imageOptions);
			holder.name.setText(bean.getEnterpriseName());
			holder.worth.setText("招聘指数：" + bean.getZpIndex());
			holder.achievement.setText(bean.getAchievement());
			// Both branches set background, text color and label. A recycled row may carry the
			// other state's styling, and this resets it.
			if (bean.isEntrust()) {
				holder.entrust
						.setBackgroundResource(R.drawable.blue_round_normal_corner);
				holder.entrust.setTextColor(context.getResources().getColor(
						R.color.white));
				holder.entrust.setText("已委托");
			} else {
				holder.entrust
						.setBackgroundResource(R.drawable.white_round_corner_with_blue_frame);
				holder.entrust.setTextColor(context.getResources().getColor(
						R.color.main_black));
				holder.entrust.setText("委托");
			}
			// A new listener is bound on every call, so a recycled button acts on the entry now
			// shown in it, not the one it first showed.
			holder.entrust.setOnClickListener(new ServiceStoreClickListener(this, bean));
		}		
		return convertView;
	}

	public class ViewHolder {
		ImageView logo;
		TextView name;
		TextView achievement;
		TextView worth;
		TextView entrust;
	}

}
