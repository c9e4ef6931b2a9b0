/*
 * Feeds a list view with record rows, each showing an operation text, a formatted time and a
 * numeric change. setRecodes swaps the list and redraws. getView reuses rows through a holder
 * stored on the tag and then binds the record at the given position.
 */
package com.ralnetra.jobhelper.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DateUtil;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;
import com.ralnetra.jobhelper.data.RecodeBean;

import java.util.Date;
import java.util.List;

public class RecodeAdapter extends BaseAdapter {

	private AbstractFragmentActivity context;
	private List<RecodeBean> recodes;
	private DisplayImageOptions displayOptions;

	public RecodeAdapter() {
		super();
	}

	public RecodeAdapter(AbstractFragmentActivity context,
			List<RecodeBean> recodes) {
		super();
		this.context = context;
		this.recodes = recodes;

		displayOptions = ImageOptionsFactory
				.create(R.drawable.ic_headshow_default);
	}

	public void setRecodes(List<RecodeBean> recodes) {
		this.recodes = recodes;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no record is requested before one is set.
		return recodes == null ? 0 : recodes.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecode(position);
	}

	public RecodeBean getRecode(int position) {
		return recodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RecodeViewHolder holder;

		// Fresh rows are inflated and their three text views cached on the tag; recycled rows
		// reuse the holder.
		if (convertView == null) {
			holder = new RecodeViewHolder();
			convertView = View.inflate(context, R.layout.view_recode_item, null);
			holder.operation = (TextView) convertView
					.findViewById(R.id.tv_recode_operation);
			holder.time = (TextView) convertView
					.findViewById(R.id.tv_recode_time);
			holder.count = (TextView) convertView
					.findViewById(R.id.tv_recode_count);

			convertView.setTag(holder);
		} else {
			holder = (RecodeViewHolder) convertView.getTag();
		}

		RecodeBean item = getRecode(position);
		if (item != null) {
			if (item.getAdditional() != null) {
				holder.operation.setText(item.getAdditional());
			}
			// Time is parsed only when present, and must then be a numeric epoch-millisecond
			// string or Long.parseLong throws.
			if(item.getTime()!=null){
				holder.time.setText(DateUtil.formatDate(new Date(Long.parseLong(item
						.getTime()))));
			}

			// The change becomes text by string concatenation, so -5 shows as "-5" and 12 as "12".
			if (item.getChange() > 0) {
				holder.count.setText(item.getChange() + "");
			} else {
				holder.count.setText(item.getChange() + "");
			}
		}
		return convertView;
	}

	/**
	 * Caches a row's operation, time and count views.
	 */
	public class RecodeViewHolder {
		TextView operation, time, count;
	}
}
