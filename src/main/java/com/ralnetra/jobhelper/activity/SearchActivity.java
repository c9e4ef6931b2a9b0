/*
 * Builds the job search form and keeps a short search history. loadJobFields reads the industry
 * and job-type choices once from the local jobField table into jobFields. Picking an industry
 * narrows the job types offered in the second chooser, and the place comes back from
 * CityChooserActivity through onActivityResult. On search, fillSearchCondition copies the
 * non-blank field texts into searchCondition. The condition is then put at the front of the
 * history, which is stored as JSON in the config_user_info preferences, and SearchResultActivity
 * is started with it. onResume reloads the history and rebuilds its display strings each time the
 * screen returns.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DatabaseHelper;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.PreferenceStore;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.JobFieldBean;
import com.ralnetra.jobhelper.data.JobSearchCondition;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.widget.MyListView;
import com.ralnetra.jobhelper.widget.citychooser.City;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页
 */
public class SearchActivity extends AbstractFragmentActivity implements View.OnClickListener {

	//--------------------------------override methods-----------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ShareSDK.initSDK(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		//set action bar
		setTitleWithLeft(getString(R.string.search_job), R.drawable.ic_return);
		initViews();
	}

	/**初始化辅助对象*/
	private void initViews(){
		// Must run before the choosers are used, because loadIndustries and loadJobTypes both
		// iterate jobFields.
		loadJobFields();
		industries = new ArrayList<String>();
		jobTypes = new ArrayList<String>();
		searchCondition = new JobSearchCondition();
		
		findViewById(R.id.btn_search).setOnClickListener(this);
		findViewById(R.id.rlay_industry_category).setOnClickListener(this);
		findViewById(R.id.rlay_job_type).setOnClickListener(this);
		positionLayout = (RelativeLayout) findViewById(R.id.rlay_job_position);
		positionLayout.setOnClickListener(this);
		clearHistoryView = (TextView) findViewById(R.id.tv_clear_history);
		clearHistoryView.setOnClickListener(this);

		placeText = (TextView) findViewById(R.id.tv_job_position);
		industryText = (TextView) findViewById(R.id.tv_industry_category);
		historyList = (MyListView) findViewById(R.id.lv_search_history);
		//set history list
		historyItems = new ArrayList<String>();
		
		//初始化历史记录
		loadSearchHistory();
		
		// Each history entry becomes one display line made of its non-null parts joined by " + ".
		// For example, place A, industry B, no job type and keyword C gives "A + B + C". With only
		// a place set, the line keeps a trailing " + ".
		if(searchHistory != null){
			for (JobSearchCondition history : searchHistory) {
				String item = "";
				if(history.getPlace() != null)
					item += history.getPlace() + " + ";
				if(history.getIndustryCatagory() != null)
					item += history.getIndustryCatagory() + " + ";
				if(history.getJobCatagory() != null)
					item += history.getJobCatagory() + " + ";
				if(history.getKeyWord() != null)
					item += history.getKeyWord();
				historyItems.add(item);
			}
		}else{
			// Reached only when JsonParser.fromJson returned null for the stored text. An empty
			// list keeps the later add and clear calls working.
			searchHistory = new ArrayList<JobSearchCondition>();
		}
		
		// The adapter wraps historyItems itself, so changes to that list show after
		// notifyDataSetChanged.
		historyAdapter = new ArrayAdapter<String>(this, R.layout.view_search_history_item, historyItems);
		historyList.setAdapter(historyAdapter);
		//设置监听器
		historyList.setOnItemClickListener(new SearchItemClickListener(this));
		
		jobTypeText = (TextView) findViewById(R.id.tv_job_type);

		keywordInput = (EditText) findViewById(R.id.et_search_box);
	}
	
	/**加载搜索历史*/
	public void loadSearchHistory(){
		//初始化搜索历史
		searchHistory = new ArrayList<JobSearchCondition>();
		// History is kept under key preference_search_history in the config_user_info store as a
		// JSON list. A missing or empty string leaves searchHistory as an empty list.
		PreferenceStore store = new PreferenceStore(getApplicationContext(), "config_user_info");
		String history = store.getString("preference_search_history");
		if(history != null && history.length() > 0){
			searchHistory = JsonParser.fromJson(history, new SearchConditionListToken(this));
		}
	}
	
	/** 保存搜索历史*/
	private void saveSearchHistory(JobSearchCondition condition) {
		if(searchHistory.contains(condition.getKeyWord())){
			//历史记录已存在，则不做任何操作
		}else{	//保存新的历史记录
			// New conditions go to index 0, so the newest is listed first. When an add makes six
			// entries, the oldest at index 5 is removed, keeping at most five. The whole list is
			// rewritten as JSON on every save.
			searchHistory.add(0, condition);
			if(searchHistory.size() > 5)
				searchHistory.remove(5);
			//保存用户历史JSON集合
			PreferenceStore store = new PreferenceStore(getApplicationContext(), "config_user_info");
			store.putString("preference_search_history", JsonParser.toJson(searchHistory));
		}
	}

	/**清空搜索历史*/
	private void clearSearchHistory(){
		// Removes the stored JSON, empties both the condition list and the display strings, then
		// refreshes the adapter so the list shows no rows at once.
		PreferenceStore store = new PreferenceStore(getApplicationContext(), "config_user_info");
		store.remove("preference_search_history");
		if(searchHistory != null)
			searchHistory.clear();
		historyItems.clear();
		historyAdapter.notifyDataSetChanged();
		ToastUtil.show(this, "历史记录已清空");
	}
	
	//---------------------------------call back-------------------------------------------------
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlay_industry_category:
			// Industries are filled from jobFields only while the list is empty, so later opens
			// reuse the same list.
			if(industries.size() <= 0){
				loadIndustries();
			}
			// "全部" is inserted once at the front as the first choice; the contains check stops
			// repeat inserts on later opens.
			if(!industries.contains("全部"))
				industries.add(0, "全部");
			DialogHelper.showListChooser(this, industries, new SearchIndustryCallback(this));
			break;
			
		case R.id.rlay_job_type:
			// loadJobTypes returns false after a toast when no industry is chosen, and in that
			// case the chooser is not opened.
			if(loadJobTypes()){
				if(!jobTypes.contains("全部"))
					jobTypes.add(0, "全部");
				DialogHelper.showListChooser(this, jobTypes, new SearchJobTypeCallback(this));
			}
			break;
		case R.id.rlay_job_position:
			Intent i = new Intent(this, CityChooserActivity.class);
			// Request code 1001 is matched in onActivityResult to read the chosen city.
			startActivityForResult(i, 1001);
			break;
		case R.id.btn_search:
			// The condition is filled and saved to history before the result screen starts. That
			// screen reads it back as a Serializable extra under EXTRA_SEARCH_CONDITION.
			fillSearchCondition();
			saveSearchHistory(searchCondition);
			
			Intent intent = new Intent(this, SearchResultActivity.class);
			intent.putExtra("EXTRA_SEARCH_CONDITION", searchCondition);
			startActivity(intent);
			break;
			
		case R.id.tv_clear_history:
			clearSearchHistory();
			break;

		default:
			break;
		}
	}
	
	/** 设置搜索参数*/
	private void fillSearchCondition(){
		// Only fields whose text is non-blank after trimming are copied, and the keyword is stored
		// untrimmed. Because the same searchCondition object is reused, a field left blank keeps
		// any value set by an earlier search on this screen.
		if(keywordInput.getText() != null && keywordInput.getText().toString().trim().length() > 0)
			searchCondition.setKeyWord(keywordInput.getText().toString());
		if(placeText.getText() != null && placeText.getText().toString().trim().length() > 0)
			searchCondition.setPlace(placeText.getText().toString());
		if(industryText.getText() != null && industryText.getText().toString().trim().length() > 0)
			searchCondition.setIndustryCatagory(industryText.getText().toString());
		if(jobTypeText.getText() != null && jobTypeText.getText().toString().trim().length() > 0)
			searchCondition.setJobCatagory(jobTypeText.getText().toString());
	}
	
	/** 将所有行业类别加入行业类别集合industries*/
	private void loadIndustries(){
		// Field names already in the list are skipped, so each industry appears once, in the order
		// it first occurs in the table.
		for (JobFieldBean field : jobFields) {
			if(!industries.contains(field.getField()))
				industries.add(field.getField());
		}
	}
	
	/** 将指定行业类别的所有工作类型加入工作类型集合jobTypes*/
	private boolean loadJobTypes(){
		// Rebuilds jobTypes on every call. For a named industry it adds each distinct job of that
		// field. For "全部" the condition is true for every row, so every row's job is added with no
		// contains check.
		String industry = industryText.getText().toString().trim();
		if(industry.length() > 0){
			jobTypes.clear();
			for (JobFieldBean field : jobFields) {
				if((industry.equals(field.getField()) && !jobTypes.contains(field.getJob()))
								|| industry.equals("全部")){
					jobTypes.add(field.getJob());
				}
			}
		}else{
			ToastUtil.show(this, "请选择行业类别");
			return false;
		}
		return true;
	}
	
	@Override
	protected void onHttpSuccess(int taskId, Object request, String json) {
		super.onHttpSuccess(taskId, request, json);
		// Only task 4097 is handled. The progress dialog is closed first, then the reply is parsed
		// into a MsgBean.
		if(taskId == 4097){
			dismissProgressDialog();
			MsgBean msg = JsonParser.fromJson(json, new SearchUserTypeToken(this));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The chosen City arrives as a Serializable extra named city. A cancelled pick, missing
		// data or a city with a null name leaves the place text unchanged.
		if(resultCode == RESULT_OK && requestCode == 1001 && data != null){
			selectedCity = (City)data.getSerializableExtra("city");
			if(selectedCity != null && selectedCity.getName() != null)
				placeText.setText(selectedCity.getName());
		}
	}

	/**
	 * Reloads the history from preferences on every resume, so an entry saved just before opening
	 * the result screen is listed on return. The display strings are rebuilt the same way as in
	 * initViews.
	 */
	@Override
	protected void onResume() {
		//初始化搜索历史
			loadSearchHistory();
			//为再次进入页面时，初始化页面
			historyItems.clear();
			if(searchHistory != null){
				for (JobSearchCondition history : searchHistory) {
					String item = "";
					if(history.getPlace() != null)
						item += history.getPlace() + " + ";
					if(history.getIndustryCatagory() != null)
						item += history.getIndustryCatagory() + " + ";
					if(history.getJobCatagory() != null)
						item += history.getJobCatagory() + " + ";
					if(history.getKeyWord() != null)
						item += history.getKeyWord();
					historyItems.add(item);
				}
			}else{
				searchHistory = new ArrayList<JobSearchCondition>();
			}
			// historyItems is cleared and refilled in place, so the adapter built in initViews
			// still holds the same list.
			historyAdapter.notifyDataSetChanged();
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {

		default:
			break;
		}
		return super.handleMessage(msg);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**加载工作类别数据*/
	private void loadJobFields(){
		// Opens the database through DatabaseHelper and reads every field and job pair from the
		// jobField table into jobFields. The cursor, helper and database are closed in finally. A
		// failing query is only logged, leaving jobFields with the rows read before the error,
		// possibly none.
		Cursor cursor = null;
		dbHelper = new DatabaseHelper(this);
		dbHelper.openDatabase();
		database = dbHelper.getDatabase();
		jobFields = new ArrayList<JobFieldBean>();
		try {
			cursor = database.rawQuery("select field,job from jobField", null);
			while (cursor.moveToNext()) {
				JobFieldBean jobField = new JobFieldBean();
				jobField.setField(cursor.getString(cursor.getColumnIndex("field")));
				jobField.setJob(cursor.getString(cursor.getColumnIndex("job")));
				jobFields.add(jobField);
			}
		} catch (Exception e) {
			Log.d("WineStock", "getPid:" + e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
			if(dbHelper != null)
				dbHelper.closeDatabase();
			if(database != null)
				database.close();
		}
	}
	
	//--------------------------------fields-----------------------------------------
	private List<JobFieldBean> jobFields;
	/**数据库操作对象*/
	private SQLiteDatabase database;
	/**
	 * dbHelper and database are used only while loadJobFields runs, and both are closed at its
	 * end.
	 */
	private DatabaseHelper dbHelper;
	/**城市选择*/
	private City selectedCity;
	/** 历史LisView */
	private MyListView historyList;
	/** 历史JSON集合 */
	List<JobSearchCondition> searchHistory;
	/** 历史Adapter */
	private ArrayAdapter<String> historyAdapter;
	/** 历史显示列表 */
	private List<String> historyItems;
	/** 工作类型集合*/
	private List<String> jobTypes;
	/** 行业类别集合*/
	private List<String> industries;
	/**
	 * These three labels show the current place, industry and job-type choices, and
	 * fillSearchCondition reads its values from them.
	 */
	private TextView placeText;
	TextView industryText;
	TextView jobTypeText;
	/** 地址布局 */
	private RelativeLayout positionLayout;
	/** 查询条件 */
	private JobSearchCondition searchCondition;
	/** 关键字输入 */
	private EditText keywordInput;
	/** 清空历史按钮*/
	private TextView clearHistoryView;
}
