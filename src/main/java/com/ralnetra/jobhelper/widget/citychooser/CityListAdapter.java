/*
 * Supplies list rows for a list of CityChooserActivity.CityItem entries, each showing the item's
 * city name and, when tags are shown, a section header. A header appears on the first row and on
 * any row whose title differs from the previous row's, so the list must already be grouped by
 * title for each title to get one header. refresh swaps the list and the tag mode together and
 * asks the list view to redraw. The row at selectedPosition gets a gray header background and
 * white header text.
 */
package com.ralnetra.jobhelper.widget.citychooser;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity.CityChooserActivity;
import com.ralnetra.jobhelper.api.LogUtil;

import java.util.List;

public class CityListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CityChooserActivity.CityItem> cities;
	private Context context;
	/**
	 * Defaults to 0, so the first row is highlighted until setSelectedPosition changes it.
	 */
	private int selectedPosition;
	private String title;
	
	private boolean hideTags = false;	//是否隐藏标签
	private boolean initialHideTags = false;	//初始化的时候是否隐藏标签
	
	public CityListAdapter(Context context, List<CityChooserActivity.CityItem> cities, boolean hideTags) {
		super();
		this.context = context;
		this.cities = cities;
		inflater = LayoutInflater.from(context);
		this.initialHideTags = hideTags;
		this.hideTags = hideTags;
		
		for(CityChooserActivity.CityItem city : cities){
			LogUtil.log("City Tag : "+city.getTitle()+"\tCity Name : "+city.getCityInfo().getName());
		}
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public void refresh(List<CityChooserActivity.CityItem> cities, boolean hideTags) {
		this.cities = cities;
		this.hideTags = hideTags;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// Each call inflates a fresh row, so the holder is filled here instead of being read back
		// from a recycled view.
		ViewHolder holder = new ViewHolder();
		view = inflater.inflate(R.layout.view_choose_city_list_item, null);
		holder.tagBackground = (LinearLayout) view.findViewById(R.id.llay_city_list_item_tag_bg);
		holder.tagView = (TextView) view.findViewById(R.id.tv_city_list_item_tag);
		holder.nameView = (TextView) view.findViewById(R.id.tv_city_list_item_name);
		view.setTag(holder);
		// No reset branch is needed for other rows, because every row starts from the layout's own
		// colours.
		if (selectedPosition == position) {
			holder.tagBackground.setBackgroundColor(context.getResources().getColor(R.color.gray));
			holder.tagView.setTextColor(Color.WHITE);
		}
		
		if (!hideTags) {
			if(position == 0){
				holder.tagBackground.setVisibility(View.VISIBLE);
				holder.tagView.setText(cities.get(position).getTitle());
			}else if(position < cities.size()-1) {
				CityChooserActivity.CityItem previous = cities.get(position-1);
				CityChooserActivity.CityItem current = cities.get(position);
				if(previous.getTitle().equals(current.getTitle())){
					holder.tagBackground.setVisibility(View.GONE);
				}else{
					holder.tagBackground.setVisibility(View.VISIBLE);
					holder.tagView.setText(current.getTitle());
				}
			}else{
				CityChooserActivity.CityItem current = cities.get(position);
				CityChooserActivity.CityItem previous = cities.get(position-1);
				if(previous.getTitle().equals(current.getTitle())){
					holder.tagBackground.setVisibility(View.GONE);
				}else{
					holder.tagBackground.setVisibility(View.VISIBLE);
					holder.tagView.setText(current.getTitle());
				}
			}
		}else{
			// With tags hidden, no row shows a header, not even the first.
			holder.tagBackground.setVisibility(View.GONE);
		}
		holder.nameView.setText(cities.get(position).getCityInfo().getName());
		return view;
	}

	class ViewHolder {
		LinearLayout tagBackground;
		TextView tagView;
		TextView nameView;
	}

}
