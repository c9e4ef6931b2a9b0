/*
 * Keeps one list, messages, that is shared with JobMessageAdapter. Each 8195 response is appended
 * to it. loadMessages reads the type filter and page from fields that the radio-group and refresh
 * listeners set on this activity. The list shows a header that holds the type radio group above
 * the messages.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import cn.sharesdk.framework.ShareSDK;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.adapter.JobMessageAdapter;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.data.JobMessageBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.data.ResultListBean;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's messages under a header with a type filter: all 0, system 1, interview 2, offer 3,
 * invitation 4. 10 messages per request.
 */
public class MyMessageActivity extends AbstractFragmentActivity implements View.OnClickListener {
    /**
     * Shared with messageAdapter; every response appends to it, and the adapter is re-bound with
     * it.
     */
    List<JobMessageBean> messages;
    private PullToRefreshListView refreshList;
    JobMessageAdapter messageAdapter;
    private ListView listView;
    private RadioGroup typeGroup;

    /**
     * Type filter sent with each request, 0 meaning all types.
     */
    int messageType = 0;
    /**
     * Page sent with each request; starts at 0.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ShareSDK.initSDK(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        setTitleWithLeft(getString(R.string.msg_title), R.drawable.ic_return);
        initViews();
    }

    private void initViews() {
        messages = new ArrayList<>();
        loadUserInfo();
        View header = LayoutInflater.from(this).inflate(R.layout.view_message_top, null);
        typeGroup = (RadioGroup) header.findViewById(R.id.rg_message_type);
        typeGroup.setOnCheckedChangeListener(new MessageTypeChangeListener(this));
        refreshList = (PullToRefreshListView) findViewById(R.id.lv_msg);
        messageAdapter = new JobMessageAdapter(this, messages);
        initRefreshView();
        listView = refreshList.getRefreshableView();

        refreshList.setOnItemClickListener(new MessageItemClickListener(this));

        // The header is added before setAdapter because older ListView versions reject headers
        // after an adapter is set; list positions count it as row 0.
        listView.addHeaderView(header);
        listView.setAdapter(messageAdapter);
        loadMessages();
    }

    private void initRefreshView() {
        // Blank labels hide the pull-to-refresh text.
        refreshList.setPullLabel("");
        refreshList.setRefreshingLabel("");
        refreshList.setReleaseLabel("");
        refreshList.setOnRefreshListener(new MessageRefreshListener(this));
    }

    final void loadMessages() {
        showProgressDialog(null);
        JobApi api = new JobApi(this);
        // The listeners keep the type filter in messageType and the page counter in page: JobApi's order.
        api.getMessages(userId, messageType, page, 10, new HttpCallback(8195));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, Object data, String respose) {
        super.onHttpSuccess(requestCode, data, respose);
        if (requestCode == 8195) {
            dismissProgressDialog();
            // Stops the refresh indicator before parsing, so it stops even if the response cannot
            // be read.
            refreshList.onRefreshComplete();
            ResultListBean<JobMessageBean> result = JsonParser.parse(respose, new MessageListTypeToken(this));
            if (result != null) {
                // An empty page leaves the list as it was but still re-binds the adapter.
                if (result.getResults().size() > 0) {
                    for (JobMessageBean element : result.getResults()) {
                        messages.add(element);
                    }
                }
                messageAdapter.setMessages(messages);
            }
        }
    }

    @Override
    protected void resetLoading(int requestCode) {
        super.resetLoading(requestCode);
        refreshList.onRefreshComplete();
    }

    @Override
    protected void onResume() {
        // Re-binds the list every time the screen returns to the front, before the base class
        // resumes.
        messageAdapter.setMessages(messages);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
