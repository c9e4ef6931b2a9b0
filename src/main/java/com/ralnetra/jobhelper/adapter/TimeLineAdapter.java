/*
 * Binds a list of TimeLineBean entries to rows inflated from view_deliver_time_line. Each row
 * shows the entry's message in its tv_time view. Rows are recycled through a ViewHolder kept in
 * the view tag. setItems replaces the list and refreshes the view. A null list means zero rows.
 */
package com.ralnetra.jobhelper.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.data.TimeLineBean;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;

import java.util.List;

public class TimeLineAdapter extends BaseAdapter {
	private AbstractFragmentActivity context;
	private List<TimeLineBean> items;
	private DisplayImageOptions imageOptions;

	public TimeLineAdapter() {
	}

	public TimeLineAdapter(AbstractFragmentActivity context,
			List<TimeLineBean> items) {
		this.context = context;
		this.items = items;
		imageOptions = ImageOptionsFactory.createOptions(R.drawable.ic_headshow_default);
	}

	public void setItems(List<TimeLineBean> items) {
		this.items = items;
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		// A null list counts as empty, which covers the no-arg constructor before setItems is
		// called.
		return items == null ? 0 : items.size();
	}

	public TimeLineBean getEntry(int position) {
		// No bounds check: position must be below getCount.
		return items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		TimeLineBean bean = getEntry(position);
		// Views are looked up only when a row is first inflated; recycled rows take them from the
		// saved holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.view_deliver_time_line,
					null);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_time_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (bean != null) {
			// The message text is shown in the view held as timeView.
			holder.timeView.setText(bean.getMessage());
		}
		return convertView;
	}

	public class ViewHolder {
		TextView timeView;
		TextView contentView;
	}

}
