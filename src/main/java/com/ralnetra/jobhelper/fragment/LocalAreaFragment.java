/*
 * One level of a province, city and zone picker run by LocalAreaActivity. The creator calls
 * setLevel before the fragment is shown, onResume then fetches the entries for that level and
 * parentId from the activity, and AreaAdapter renders them. A tap is handled by
 * LocalAreaItemClickListener, which either pushes a fragment for the next level or ends the
 * activity's address flow. When the activity has no entries for a level, onResume ends the flow at
 * once.
 */
package com.ralnetra.jobhelper.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity.LocalAreaActivity;
import com.ralnetra.jobhelper.data.AddressInfo;

import java.util.ArrayList;

public class LocalAreaFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * The getIndex of the item picked at the level above; 0 when setLevel was never called.
	 */
	private int parentId;
	private ListView listView;
	private LayoutInflater inflater;
	private ArrayList<AddressInfo> areaList;
	LocalAreaActivity activity;
	AreaAdapter areaAdapter;
	/**
	 * Defaults to the province level, so a fragment made without setLevel shows the top of the
	 * hierarchy.
	 */
	int level = LocalAreaActivity.LEVEL_PROVINCE;

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The host must be a LocalAreaActivity for this cast; the activity is also used for the
		// adapter's inflater.
		activity = (LocalAreaActivity)getActivity();
		this.inflater = LayoutInflater.from(activity);
		// Inflated with no parent, so the root's layout params in the layout file are ignored.
		View view = inflater.inflate(R.layout.fragment_area, null);
		listView = (ListView) view.findViewById(R.id.listview);
		listView = (ListView) view.findViewById(R.id.listview);
		areaAdapter = new AreaAdapter();
		listView.setAdapter(areaAdapter);
		initListeners();
		return view;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	/**
	 * Must be called before the fragment resumes, because onResume reads both fields; they are
	 * plain fields and are not stored in arguments.
	 */
	public void setLevel(int level,int parentId){
		this.level = level;
		this.parentId = parentId;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloaded from the activity on every resume. A null or empty list calls
		// activity.finishWithAddress().
		areaList = activity.getAddressList(level,parentId);
		if(areaList == null || areaList.size() <= 0){
			activity.finishWithAddress();
		}
	}

	@Override
	protected String getTagName() {
		return null;
	}

	@Override
	public void onClick(View v) {
		// left_actions pops the fragment back stack, or finishes the activity when the stack is
		// empty.
		switch (v.getId()) {
		case R.id.left_actions:
			if (getFragmentManager().getBackStackEntryCount() == 0) {
				getActivity().finish();
			} else {
				getFragmentManager().popBackStack();
			}
			break;
	
		default:
			break;
		}
	}

	private void initListeners() {
		listView.setOnItemClickListener(new LocalAreaItemClickListener(this));
	}

	class AreaAdapter extends BaseAdapter {

		@Override
		public Object getItem(int position) {
			return getAddressInfo(position);
		}

		@Override
		public int getCount() {
			return areaList == null ? 0 : areaList.size();
		}
		
		public AddressInfo getAddressInfo(int position){
			return areaList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Items have no ids; callers use the position instead.
			return 0;
		}
		
		public String getCityName(int position){
			return getAddressInfo(position).getCityName();
		}
		
		public int getCityIndex(int position){
			return getAddressInfo(position).getIndex();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AreaViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new AreaViewHolder();
				convertView = inflater.inflate(R.layout.view_area_item, parent,
						false);
				viewHolder.itemText = (TextView) convertView
						.findViewById(R.id.item_text);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (AreaViewHolder) convertView.getTag();
			}
			// City rows get no drawable, every other level shows icon_gray_left_array on the
			// right.
			if(level == LocalAreaActivity.LEVEL_CITY){
				viewHolder.itemText.setCompoundDrawablesWithIntrinsicBounds(0, 0,0, 0);
			}else{
				viewHolder.itemText.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.icon_gray_left_array, 0);
			}
			viewHolder.itemText.setText(getCityName(position));
			return convertView;
		}

		class AreaViewHolder {
			TextView itemText;
		}
	}
}
