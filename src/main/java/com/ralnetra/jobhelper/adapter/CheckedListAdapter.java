/*
 * Feeds a list of WhoCheckedBean records into rows that show an enterprise name and a formatted
 * time. setItems swaps the whole list and refreshes the view. A null list gives zero rows. Rows
 * are recycled through a tag-held ViewHolder, so views are looked up only once per inflated row.
 */
package com.ralnetra.jobhelper.adapter;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.data.WhoCheckedBean;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;
import com.ralnetra.jobhelper.api.DateUtil;

import java.util.Date;
import java.util.List;

public class CheckedListAdapter extends BaseAdapter {
	private AbstractFragmentActivity context;
	private List<WhoCheckedBean> items;
	private DisplayImageOptions imageOptions;
	private Handler handler;

	/**
	 * Leaves context and items null, so getCount reports 0 until setItems supplies a list.
	 */
	public CheckedListAdapter() {
	}

	public CheckedListAdapter(AbstractFragmentActivity context,
			List<WhoCheckedBean> items) {
		this.context = context;
		this.items = items;
		this.handler = handler;
		imageOptions = ImageOptionsFactory.createOptions(R.drawable.ic_headshow_default);
	}

	public void setItems(List<WhoCheckedBean> items) {
		this.items = items;
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public WhoCheckedBean getRecord(int position) {
		// No bounds check: position must be below getCount, or the list throws.
		return items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		WhoCheckedBean bean = getRecord(position);
		// A new row is inflated only when no recycled view is offered. Otherwise the holder saved
		// in its tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.view_checked_list_item,
					null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_comp_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (bean != null) {
			holder.nameView.setText(bean.getEnterprisename());
			// getTime must hold epoch milliseconds as decimal digits, which Long.parseLong reads.
			// Any other text throws NumberFormatException while binding the row.
			holder.timeView.setText(DateUtil.formatDate(new Date(Long.parseLong(bean.getTime()))));
		}
		return convertView;
	}

	public class ViewHolder {
		TextView nameView;
		TextView timeView;
	}

}
