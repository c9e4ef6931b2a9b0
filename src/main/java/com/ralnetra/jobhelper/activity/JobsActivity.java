/*
 * Lists the distinct job names stored in the local job database. loadJobFields runs synchronously
 * in onCreate and reads every field/job pair into jobFields. It closes the cursor, helper and
 * database afterwards. initViews then reduces those pairs to unique job names in first-seen order.
 * It gives that one list to both the adapter and JobsItemClickListener, so click positions match
 * the rows shown.
 */
package com.ralnetra.jobhelper.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import cn.sharesdk.framework.ShareSDK;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.adapter.NamesAdapter;
import com.ralnetra.jobhelper.api.DatabaseHelper;
import com.ralnetra.jobhelper.data.JobFieldBean;

import java.util.ArrayList;
import java.util.List;

public class JobsActivity extends AbstractFragmentActivity implements
		View.OnClickListener {

	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;

	private ListView listView;
	private NamesAdapter adapter;
	private List<JobFieldBean> jobFields;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ShareSDK.initSDK(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jobs);
		setTitleWithLeft(getString(R.string.job_name), R.drawable.ic_return);
		initViews();
	}

	private void initViews() {
		loadJobFields();
		List<String> jobTypes = new ArrayList<String>();
		// Duplicate job names are kept once, e.g. rows (A,x), (B,x), (A,y) give [x, y].
		for (JobFieldBean jobFieldBean : jobFields) {
			if(!jobTypes.contains(jobFieldBean.getJob())){
				jobTypes.add(jobFieldBean.getJob());
			}
		}
		
		listView = (ListView) findViewById(R.id.lv_jobs);
		adapter = new NamesAdapter(this, jobTypes);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new JobsItemClickListener(this,jobTypes));
	}
	
	private void loadJobFields() {
		dbHelper = new DatabaseHelper(this);
		dbHelper.openJobDatabase();
		database = dbHelper.getDatabase();
		jobFields = new ArrayList<JobFieldBean>();
		Cursor cursor = null;
		try {
			String sql = "select field,job from jobField";
			cursor = database.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				JobFieldBean jobField = new JobFieldBean();
				jobField.setField(cursor.getString(cursor.getColumnIndex("field")));
				jobField.setJob(cursor.getString(cursor.getColumnIndex("job")));
				jobFields.add(jobField);
			}
		} catch (Exception e) {
			// On any failure the error is logged and jobFields keeps the rows read so far,
			// possibly none, so the screen still opens with whatever was read.
			Log.d("WineStock", "getPid:" + e.getMessage());
		} finally {
			// Runs on success and failure alike; each resource is null-checked because the query
			// may fail before the cursor exists.
			if (cursor != null) {
				cursor.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
			if (database != null) {
				database.close();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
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

}
