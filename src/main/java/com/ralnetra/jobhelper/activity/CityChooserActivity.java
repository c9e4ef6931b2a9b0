/*
 * Shows a searchable, letter-grouped city list built from the local SQLite `city` table, hot
 * cities fetched from the server, and the current location. `initViews` starts the hot-city
 * request, then `refreshAllCities` fills `displayItems` from the database and puts pinned rows in
 * front. When the reply with request code 8263 arrives, `onHttpSuccess` adds the hot cities to
 * `hotItems` and rebuilds the whole list. `letterIndex` maps each group title to its first row,
 * and `alphabet` supplies the side scroll bar, whose touches scroll the list through
 * `letterIndex`. `filterCities` narrows the adapter to rows matching a keyword.
 */
package com.ralnetra.jobhelper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ralnetra.jobhelper.MyApplication;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DatabaseHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.LogUtil;
import com.ralnetra.jobhelper.data.HotSearchBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.widget.citychooser.AlphabetScrollBar;
import com.ralnetra.jobhelper.widget.citychooser.City;
import com.ralnetra.jobhelper.widget.citychooser.CityListAdapter;
import com.ralnetra.jobhelper.widget.citychooser.CityListBean;
import com.ralnetra.jobhelper.widget.citychooser.CityListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityChooserActivity extends AbstractFragmentActivity {

	private static final String LOG_TAG = "ChooseCityFragment";

	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	
	private Context context;

	@ViewInject(R.id.cl_city_list_view)
	CityListView cityListView;

	@ViewInject(R.id.alphabetscrollbar)
	@SuppressLint("ValidFragment")
	AlphabetScrollBar alphabetBar;
	@ViewInject(R.id.pb_search_edit)
	EditText searchEdit;

	@ViewInject(R.id.city_notice)
	TextView noticeView;
	
	@ViewInject(R.id.tv_city_notice)
	TextView cityNoticeView;

	@ViewInject(R.id.tv_arrive_city_tips)
	TextView arriveTipsView;

	private List<City> hotList;
	private List<City> searchResults;
	private CityItem selectedItem;

	CityListAdapter cityAdapter;
	/**
	 * Rows in display order after `refreshAllCities`: 全部 first, then the location row when a city
	 * name is known, then the hot cities, then the database cities.
	 */
	List<CityItem> displayItems;
	private List<CityItem> hotItems;
	private String targetKey;
	private int hotCount;
	
	/**
	 * Passed to the adapter on every refresh; `rebuildCityList` only rebuilds while it is false.
	 */
	boolean showAll = false;
	private String currentCity;
	
	private boolean hotLoaded = false;
	private boolean dbLoaded = false;

	/**
	 * Null until `filterCities` first runs; `updateSearchResults` needs it non-null.
	 */
	ArrayList<CityItem> filteredItems = null;

	/**
	 * Group title to the index of the first row with that title; later rows with the same title
	 * are ignored by the `containsKey` checks.
	 */
	private Map<String, Integer> letterIndex;

	private String lastQuery;

	private boolean showLetters = false;

	/**
	 * Titles for the scroll bar, in first-seen order. It is never cleared, so letters persist
	 * across rebuilds, and the `contains` checks keep them unique.
	 */
	private List<String> alphabet = new ArrayList<String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_city);
		setTitleWithLeft(getString(R.string.choose_city), R.drawable.ic_return);
		// Must run after `setContentView` so the `@ViewInject` fields resolve before `initViews`
		// uses them.
		ViewUtils.inject(this);
		initViews();
	}
	

	/**
	 * Rebuilds the adapter only when `displayItems` is non-empty and `showAll` is false. Unlike
	 * `refreshAllCities`, it neither clears `letterIndex` nor keeps the pinned labels out of
	 * `alphabet`.
	 */
	private void rebuildCityList() {
		
		if (displayItems != null && displayItems.size() > 0 && !showAll) {
			if(hotLoaded && dbLoaded){
				addDbCities();
			}
			cityAdapter = new CityListAdapter(context, displayItems,showLetters);
			cityListView.setAdapter(cityAdapter);
			if (displayItems != null) {
				for (CityItem city : displayItems) {
					if (city.title != null) {
						if (!letterIndex.containsKey(city.getTitle())) {
							letterIndex.put(city.title,
									displayItems.indexOf(city));
						}
						if (!alphabet.contains(city.title)) {
							alphabet.add(city.title);
						}
					}
				}
			}
		}
		// Runs even when the guard above was skipped, so the bar is repainted with whatever
		// letters `alphabet` already holds.
		String[] alphabets = new String[alphabet.size()]; 
		int i = 0;
		for(String s : alphabet){
			alphabets[i] = s;
			i++;
		}
		alphabetBar.setAlphabet(alphabets);
		alphabetBar.invalidate();
	}

	private void initViews() {

		loadUserInfo();
		
		loadHotCities();

		// Must be assigned before `refreshAllCities`, which passes it to the adapter constructor.
		context = getApplicationContext();
		targetKey = getIntent().getStringExtra("target");
		letterIndex = new HashMap<String, Integer>();
		displayItems = new ArrayList<CityItem>();
		hotItems = new ArrayList<CityItem>();
		// Builds the list from the database right away, without waiting for the hot-city reply;
		// the reply triggers a second rebuild.
		refreshAllCities();

		cityListView.setOnItemClickListener(itemClickListener);
		alphabetBar.setTextView(cityNoticeView);
		alphabetBar.setOnTouchBarListener(new LetterTouchListener());
		
		searchEdit.setSingleLine(true);
		searchEdit.addTextChangedListener(new CitySearchTextWatcher(this));
		cityListView.setOnScrollListener(new CityListScrollListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onHttpSuccess(int from, Object params, String jsonBack) {
		super.onHttpSuccess(from, params, jsonBack);
		dismissProgressDialog();
		// 8263 is the request code passed by loadHotCities, so this branch handles the
		// hot-city reply.
		if(from == 8263){	//获得 热门城市
			
			// A null result means the reply could not be parsed, and the list is then left as it
			// is.
			MsgBean msgBeanHotMessage = JsonParser.parse(jsonBack,
					new HotSearchMsgType(this));
			if (msgBeanHotMessage != null) {
				HotSearchBean result = (HotSearchBean) msgBeanHotMessage.getResult();
				// Each hot city becomes a row titled 热门 with id "0". `refreshAllCities` then
				// re-queries the database and rebuilds every row, so the list stays free of
				// duplicate database entries.
				for(String city : result.getCity()){
					hotItems.add(new CityItem("热门",new City("0",city)));
					hotCount++;
				}
				refreshAllCities();
			}
		}
	}
	
	@Override
	protected void resetLoading(int showMode) {
		super.resetLoading(showMode);
	}
	
	/**
	 * One list row. `title` is the group header, either a database tag or a pinned label. Only
	 * database rows carry `initials` and `pinyin`; pinned rows leave them null.
	 */
	public class CityItem {
		/**
		 * The char initial of the city.
		 */
		public String getInitials() {
			return initials;
		}

		public void setInitials(String initials) {
			this.initials = initials;
		}

		public String getPinyin() {
			return pinyin;
		}

		public void setPinyin(String pinyin) {
			this.pinyin = pinyin;
		}

		private String initials;
		private String pinyin;
		private String title;
		private City cityInfo;
		private int position;

		public CityItem(String title, City cityInfo) {
			this.title = title;
			this.cityInfo = cityInfo;
		}
		
		public CityItem(String title, City cityInfo, String initials, String pinyin) {
			this.title = title;
			this.cityInfo = cityInfo;
			this.initials = initials;
			this.pinyin = pinyin;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public City getCityInfo() {
			return cityInfo;
		}

		public void setCityInfo(City cityInfo) {
			this.cityInfo = cityInfo;
		}

		public int getPosition() {
			return position;
		}

		public void setPosition(int position) {
			this.position = position;
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new CityItemClickListener(
			this);

	/**
	 * Keeps every non-pinned row whose name, full pinyin or initials contains the keyword as a
	 * case-sensitive substring. For example, a row whose initials are "bj" matches "b" and "bj"
	 * but not "B".
	 */
	void filterCities(String keyword) {
		
		filteredItems = new ArrayList<CityItem>();
		
		for (CityItem city : displayItems) {
			// Pinned rows have null `pinyin` and `initials`, so they must be skipped before the
			// `contains` calls below. Their titles and names come from the same literals, so the
			// reference comparison finds them.
			if(city.getCityInfo().getName() == "全部" || city.getTitle() == "热门" || city.getTitle() == "当前定位"){
				continue;
			}
			if (city.getCityInfo().getName().contains(keyword)
					|| city.getPinyin().contains(keyword)
					|| city.getInitials().contains(keyword)) {
				filteredItems.add(city);
			}
		}
		// With no matches, only the empty view is set and the adapter keeps its previous rows.
		if (filteredItems.isEmpty()) {
			cityListView.setEmptyView(noticeView);
		} else if (cityAdapter != null) {
			cityAdapter.refresh(filteredItems,showAll);
		}
	}

	private void loadHotCities() {
		showProgressDialog(null);
		// Request code 8263 routes the reply to the hot-city branch of `onHttpSuccess`.
		new JobApi(this).getHotSearch(userId,new HttpCallback(8263));
	}


	private void onDataReady() {
	}


	private void onReset() {
	}


	/**
	 * Rebuilds every row from scratch. It appends the database cities, prepends the hot cities and
	 * pinned rows, then installs a new adapter and recomputes the indexes.
	 */
	private void refreshAllCities() {
		LogUtil.log(LOG_TAG, "refreshOnlyAllAlphabet before");
		if (displayItems != null) {
			displayItems.clear();
			LogUtil.log(LOG_TAG, "refreshOnlyAllAlphabet");

			addDbCities();
			
			// Each row is inserted at index 0, so hot cities appear in reverse order ahead of the
			// database rows. For example, [A, B] becomes B, A.
			if(hotItems. size() > 0){
				for(CityItem city : hotItems){
					displayItems.add(0, city);
					hotCount++;
				}
			}
			
			if(!TextUtils.isEmpty(MyApplication.cityName)){
				displayItems.add(0,new CityItem("当前定位",new City("0", MyApplication.cityName)));
			}
			// Inserted last at index 0, so 全部 is row 0 and the location row, if present, is row 1.
			displayItems.add(0,new CityItem("全部",new City("0", "全部")));
			
			cityAdapter = new CityListAdapter(context, displayItems,showLetters);
			cityListView.setAdapter(cityAdapter);
			
			// `addDbCities` recorded positions before the prepends above shifted every row, so
			// those entries must be cleared and recomputed.
			letterIndex.clear();
			if (displayItems != null) {
				for (CityItem city : displayItems) {
					if (city.title != null) {
						if (!letterIndex.containsKey(city.getTitle())) {
							letterIndex.put(city.title,
									displayItems.indexOf(city));
						}
						// Pinned labels stay reachable through `letterIndex` but are kept off the
						// scroll bar.
						if (!alphabet.contains(city.title) && !city.title.equals("热门")
							&& !city.title.equals("当前定位") && !city.title.equals("全部")) {
							alphabet.add(city.title);
						}
					}
				}
			}
		}
		String[] alphabets = new String[alphabet.size()]; 
		int i = 0;
		for(String s : alphabet){
			alphabets[i] = s;
			i++;
		}
		alphabetBar.setAlphabet(alphabets);
		alphabetBar.invalidate();

	}


	/**
	 * Appends one row per database record, using the tag as title, `jp` as initials and `qp` as
	 * pinyin. It then records the first position of each title not yet in `letterIndex`.
	 */
	private void addDbCities(){
		List<CityListBean> cities = queryCities();
		if (cities != null) {
			for (CityListBean c : cities) {
				if (c != null) {
					City city = new City();
					city.setName(c.getName());
					CityItem dc = new CityItem(c.getTag(), city,c.getJianpin(),c.getQuanpin());
					displayItems.add(dc);
				}
			}
			
			for (CityItem city : displayItems) {
				if (city.title != null) {
					if (!letterIndex.containsKey(city.getTitle())) {
						letterIndex.put(city.title,
								displayItems.indexOf(city));
					}
				}
			}
			
		}
		LogUtil.log(LOG_TAG, displayItems.size() + "");
	}
	
	/**
	 * Opens a new helper on each call and reads every row of the `city` table. On an exception it
	 * logs the error and returns the rows read so far, so the result can be empty but is never
	 * null.
	 */
	private ArrayList<CityListBean> queryCities() {
		 Cursor cursor = null;
		 dbHelper = new DatabaseHelper(this);
		 dbHelper.open();
		 database = dbHelper.getDatabase();
		 ArrayList<CityListBean> results = new ArrayList<CityListBean>();
		 try {
		  cursor = database.rawQuery(
		    "select * from city", null);

		  while (cursor.moveToNext()) {
		   CityListBean city = new CityListBean();
		   city.setIndex(cursor.getInt(cursor.getColumnIndex("id")));
		   city.setName(cursor.getString(cursor.getColumnIndex("city")));
		   city.setTag(cursor.getString(cursor.getColumnIndex("tag")));
		   city.setJianpin(cursor.getString(cursor.getColumnIndex("jp")));
		   city.setQuanpin(cursor.getString(cursor.getColumnIndex("qp")));
		   results.add(city);
		  }
		 } catch (Exception e) {
		  Log.d("WineStock", "getCityByPid:" + e.getMessage());
		 } finally {
		  if (cursor != null) {
		   cursor.close();
		  }
		  if (this.dbHelper != null) {
		   this.dbHelper.close();
		  }
		  if (this.database != null) {
		   this.database.close();
		  }
		 }
		 return results;
	}

	private void onScrollTo(String letter) {
	
	}

	/**
	 * Jumps to and highlights the first row of the touched group. Letters missing from
	 * `letterIndex` are ignored.
	 */
	private class LetterTouchListener implements AlphabetScrollBar.OnTouchBarListener {

		@Override
		public void onLetterChanged(String letter) {
			if (letterIndex.containsKey(letter)) {
				cityAdapter.setSelectedPosition(letterIndex.get(letter));
				cityAdapter.notifyDataSetChanged();
				cityListView.setSelection(letterIndex.get(letter));
			}
		}
	}



	/**
	 * Needs `filteredItems` to be non-null, so `filterCities` must have run first.
	 */
	private void updateSearchResults() {
		if (filteredItems.isEmpty()) {
			cityListView.setEmptyView(noticeView);
		}
		if (cityAdapter != null) {
			cityAdapter.refresh(filteredItems,showAll);
		}
	}


	private boolean containsIgnoreCase(String str, String searchStr) {
		return str.toUpperCase().indexOf(searchStr.toUpperCase()) > -1;
	}

}
