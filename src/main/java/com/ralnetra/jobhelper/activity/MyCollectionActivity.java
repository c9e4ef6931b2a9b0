/*
 * Keeps one list, collections, that is shared with JobsAdapter. Each 8214 response is appended to
 * it, so what is shown grows page by page. loadCollections fetches the page held in the page
 * field, filtered around the inherited longitude and latitude. The refresh and item-click
 * listeners act on this activity, and setFavorite sends favourite changes under request code 8241.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.adapter.JobsAdapter;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's favourite jobs, 10 per request; pulling down reloads page 0, pulling up the next.
 */
public class MyCollectionActivity extends AbstractFragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Handed to JobsAdapter; a row's favourite button unfavourites its job and drops the row.
     */
    private Handler handler = new CollectionHandler(this);

    private PullToRefreshListView refreshList;
    private ListView listView;
    List<JobBean> collections;
    JobsAdapter collectionAdapter;
    /**
     * Page sent by the next loadCollections call; starts at 0.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        setTitleWithLeft(getString(R.string.mine_collection), R.drawable.ic_return);
        initViews();
    }

    private void initViews() {
        loadUserInfo();
        collections = new ArrayList<>();
        refreshList = (PullToRefreshListView) findViewById(R.id.lv_collection_jobs);
        // The adapter receives the same list object that onHttpSuccess appends to, so adding to
        // collections changes its data.
        collectionAdapter = new JobsAdapter(this, collections, handler);
        listView = refreshList.getRefreshableView();
        initRefreshView();
        listView.setAdapter(collectionAdapter);
        refreshList.setOnItemClickListener(new CollectionItemClickListener(this));
        loadCollections();
    }

    private void initRefreshView() {
        // Blank labels hide the pull-to-refresh text.
        refreshList.setPullLabel("");
        refreshList.setRefreshingLabel("");
        refreshList.setReleaseLabel("");
        refreshList.setOnRefreshListener(new CollectionRefreshListener(this));
    }

    final void loadCollections() {
        showProgressDialog(null);
        JobApi api = new JobApi(this);
        // Sends page size 10 and the current page, then longitude before latitude, under request
        // code 8214.
        api.getFavoriteJobs(userId, 10, page, getLongitude(), getLatitude(), new HttpCallback(8214));
    }

    public void setFavorite(int jobId, boolean favorite) {
        showProgressDialog(null);
        JobApi api = new JobApi(this);
        api.setJobFavorite(userId, jobId, favorite, new HttpCallback(8241));
    }

    @Override
    protected void onHttpSuccess(int requestCode, Object data, String respose) {
        super.onHttpSuccess(requestCode, data, respose);
        dismissProgressDialog();
        if (requestCode == 8214) {
            // Ends the pull-to-refresh indicator before parsing, so it stops even when the result
            // is null.
            refreshList.onRefreshComplete();
            ResultListBean<JobBean> result = JsonParser.parse(respose, new CollectionTypeToken(this));
            if (result != null) {
                // Results are appended; a pull down clears the list first.
                for (JobBean element : result.getResults()) {
                    collections.add(element);
                }
                collectionAdapter.setJobs(collections, false);
            }
        }

        if (requestCode == 8241) {
            ToastUtil.show(this, "操作成功");
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
