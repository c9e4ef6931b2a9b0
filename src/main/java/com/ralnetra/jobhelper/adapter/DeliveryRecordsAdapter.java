/*
 * Read-only list of delivery records: setRecords swaps the list and redraws, and each row reuses a
 * recycled view through its ViewHolder tag. All texts are formatted in getView, and no taps are
 * handled here.
 */
package com.ralnetra.jobhelper.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DateUtil;
import com.ralnetra.jobhelper.data.DeliveryBean;

import java.util.Date;
import java.util.List;

/**
 * Lists delivery records: job name, salary, enterprise, status label and delivery date.
 */
public class DeliveryRecordsAdapter extends BaseAdapter {
	private AbstractFragmentActivity context;
	private List<DeliveryBean> records;

	public DeliveryRecordsAdapter(AbstractFragmentActivity context, List<DeliveryBean> records) {
		this.context = context;
		this.records = records;
	}

	public void setRecords(List<DeliveryBean> records) {
		this.records = records;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row has id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		DeliveryBean bean = records.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.view_delivery_list_item, null);
			holder.jobNameView = (TextView) convertView.findViewById(R.id.tv_job_name);
			holder.salaryView = (TextView) convertView.findViewById(R.id.tv_salory);
			holder.companyView = (TextView) convertView.findViewById(R.id.tv_comp_name);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_type);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.jobNameView.setText(bean.getJobName());
		// Salary is shown per month; for example, 5000 becomes "5000元/月".
		holder.salaryView.setText(bean.getSalary() + "元/月");
		holder.companyView.setText(bean.getEnterpriseName());
		// The status text comes ready from the bean; no status codes are mapped here.
		holder.statusView.setText(bean.getStatusLabel());
		// sqTime must be epoch milliseconds as a decimal string; anything else makes
		// Long.parseLong throw while the row is drawn. Only the day is shown, in DateUtil's
		// yyyy-MM-dd pattern.
		holder.timeView.setText(DateUtil.formatDate(new Date(Long.parseLong(bean.getSqTime()))));
		return convertView;
	}

	public class ViewHolder {
		TextView jobNameView;
		TextView salaryView;
		TextView companyView;
		TextView statusView;
		TextView timeView;
	}

}
