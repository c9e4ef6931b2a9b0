/*
 * Adapter over a list the caller owns. setItems swaps the list and redraws, and each row reuses a
 * recycled view and its ViewHolder tag, so findViewById runs only once per inflated row.
 */
package com.ralnetra.jobhelper.adapter;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.data.CertificateBean;

import java.util.List;

/**
 * Lists the resume's certificates, one row per certificate, showing its name.
 */
public class CertificateAdapter extends BaseAdapter {
	private AbstractFragmentActivity context;
	private List<CertificateBean> items;

	public CertificateAdapter(AbstractFragmentActivity context, Handler handler,
			List<CertificateBean> items) {
		this.context = context;
		this.items = items;
	}

	public void setItems(List<CertificateBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row has id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		CertificateBean bean = items.get(position);
		// Only a fresh row inflates the layout and stores its holder as the tag; recycled rows
		// read the holder back.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.view_certificate_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_certificate_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameView.setText(bean.getCertificateName());
		return convertView;
	}

	public class ViewHolder {
		TextView nameView;
	}

}
