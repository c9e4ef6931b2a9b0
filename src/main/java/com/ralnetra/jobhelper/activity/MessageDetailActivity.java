/*
 * Shows one message passed in under the intent extra "EXTRA_MSG" and lets the user answer it. For
 * message type 1, the screen inflates a plain system-text view. Every other type gets an entry
 * view with job fields and accept and refuse buttons. The full detail is then fetched under
 * request code 8231 and rendered into whichever view was inflated. Accept or refuse stores the
 * choice in accepted and sends it. Type 3 messages go through request code 8249 and all other
 * types through 8232. Either reply shows a toast and closes the screen.
 */
package com.ralnetra.jobhelper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.data.CommonMessageBean;
import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.data.JobMessageBean;
import com.ralnetra.jobhelper.data.MessageDetailBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.api.DateUtil;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.google.gson.reflect.TypeToken;

import java.util.Date;

public class MessageDetailActivity extends AbstractFragmentActivity implements View.OnClickListener {

    /**
     * Summary passed in by the caller; its message type picks the layout and the reply request,
     * and its id keys the detail query.
     */
    private JobMessageBean messageBean;
    private CommonMessageBean commonMessage;
    private LinearLayout contentLayout;
    private TextView timeText;

    private TextView titleText;
    private TextView forText;
    private TextView contentText;
    private TextView companyText;
    private TextView jobNameText;
    private TextView sendTimeText;
    private TextView addressText;
    private TextView contactText;
    private TextView phoneText;
    private TextView extraText;
    private TextView systemMessageText;

    /**
     * Filled by the 8231 response; the see-job, accept and refuse handlers read its job id, so
     * they rely on that response having arrived.
     */
    private MessageDetailBean detailBean;

    private Button acceptButton;
    private Button refuseButton;
    private LinearLayout buttonPanel;

    /**
     * Choice carried from the button click to the reply handler, which picks the toast from it.
     */
    private boolean accepted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ShareSDK is initialised before the base class's onCreate runs.
        ShareSDK.initSDK(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        setTitleWithLeft(getString(R.string.message_detail), R.drawable.ic_return);
        initViews();
    }

    private void initViews() {
        loadUserInfo();
        messageBean = (JobMessageBean) getIntent().getSerializableExtra("EXTRA_MSG");
        contentLayout = (LinearLayout) findViewById(R.id.llay_notice_content);
        timeText = (TextView) findViewById(R.id.tv_notice_time);
        // The send time must be a decimal count of milliseconds since the epoch for new
        // Date(long); Long.parseLong throws on anything else.
        timeText.setText(DateUtil.formatDateTime(new Date(Long.parseLong(messageBean.getSendtime()))));

        View view;
        // Only the views of the inflated layout are looked up, so the entry fields stay null for
        // system messages and systemMessageText stays null for the rest.
        if (messageBean.getMessageType() == 1) {
            view = LayoutInflater.from(this).inflate(R.layout.view_message_system, null);
            systemMessageText = (TextView) view.findViewById(R.id.tv_system_message_detail);
        } else {
            view = LayoutInflater.from(this).inflate(R.layout.view_message_entry, null);
            titleText = (TextView) view.findViewById(R.id.tv_note_title);
            forText = (TextView) view.findViewById(R.id.tv_note_for);
            contentText = (TextView) view.findViewById(R.id.tv_note_content);
            companyText = (TextView) view.findViewById(R.id.tv_msg_comp_name);
            jobNameText = (TextView) view.findViewById(R.id.tv_msg_job_name);
            View seeJobButton = view.findViewById(R.id.tv_see_job_btn);
            seeJobButton.setOnClickListener(this);
            sendTimeText = (TextView) view.findViewById(R.id.tv_msg_time_send);
            addressText = (TextView) view.findViewById(R.id.tv_msg_address);
            contactText = (TextView) view.findViewById(R.id.tv_msg_contact_per);
            phoneText = (TextView) view.findViewById(R.id.tv_msg_phone);
            extraText = (TextView) view.findViewById(R.id.tv_msg_extra_con);


            acceptButton = (Button) view.findViewById(R.id.bt_msg_accept);
            acceptButton.setOnClickListener(this);
            refuseButton = (Button) view.findViewById(R.id.bt_msg_refuse);
            refuseButton.setOnClickListener(this);
            buttonPanel = (LinearLayout) view.findViewById(R.id.llay_button_panel);
        }

        contentLayout.addView(view);

        loadDetail();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_see_job_btn:
                Intent intent = new Intent(this, JobDetailActivity.class);
                JobBean jobBean = new JobBean();
                // The job bean carries only the job id; the detail screen is told type 1 for a
                // reward job and 0 otherwise.
                jobBean.setJobId(detailBean.getDetailContent().getJobid());
                intent.putExtra("EXTRA_JOB_BEAN", jobBean);
                if (detailBean.getDetailContent().isReward() == true) {
                    intent.putExtra("EXTRA_JOB_DETAIL_TYPE", 1);
                } else {
                    intent.putExtra("EXTRA_JOB_DETAIL_TYPE", 0);
                }
                startActivity(intent);
                break;
            case R.id.bt_msg_accept:
                accepted = true;
                // Type 3 messages are answered as an offer acceptance; all other types are
                // answered as an invitation reply that also carries the message id.
                if (messageBean.getMessageType() == 3) {
                    respondToApplication();
                } else {
                    respondToInvitation();
                }
                break;
            case R.id.bt_msg_refuse:
                accepted = false;
                if (messageBean.getMessageType() == 3) {
                    respondToApplication();
                } else {
                    respondToInvitation();
                }

                break;
        }
    }

    private void loadDetail() {
        showProgressDialog(null);
        JobApi api = new JobApi(this);
        api.getMessageDetails(userId, messageBean.getMessageId(), new HttpCallback(8231));
    }

    /**
     * Sends job id, message id and the accepted flag under request code 8232.
     */
    private void respondToInvitation() {
        showProgressDialog(null);
        JobApi api = new JobApi(this);
        api.commitInvitedStatus(userId, detailBean.getDetailContent().getJobid(),
                messageBean.getMessageId(),
                accepted,
                new HttpCallback(8232));
    }

    /**
     * Sends only job id and the accepted flag, without the message id, under request code 8249.
     */
    private void respondToApplication() {
        showProgressDialog(null);
        JobApi api = new JobApi(this);
        api.commitOfferAcceptance(userId, detailBean.getDetailContent().getJobid(), accepted, new HttpCallback(8249));
    }

    @Override
    protected void onHttpSuccess(int requestCode, Object data, String respose) {
        super.onHttpSuccess(requestCode, data, respose);
        // Closes the progress dialog for every request code, because each request here opens one
        // first.
        dismissProgressDialog();
        if (requestCode == 8231) {
            // The type check matches the layout chosen in initViews, so each branch writes only to
            // views that exist.
            if (messageBean.getMessageType() == 1) {
                MsgBean<CommonMessageBean> result = JsonParser.parse(respose, new TypeToken<MsgBean<CommonMessageBean>>() {
                });
                if (result != null) {
                    commonMessage = result.getResult();
                    // The system text is indented with four tabs.
                    systemMessageText.setText("\t\t\t\t" + commonMessage.getContent());
                }
            } else {
                MsgBean<MessageDetailBean> result = JsonParser.parse(respose, new TypeToken<MsgBean<MessageDetailBean>>() {
                });
                if (result != null) {
                    detailBean = result.getResult();
                    showDetail();
                }
            }
        }

        if (requestCode == 8232) {
            if (accepted) {
                ToastUtil.show(this, "已接受");
            } else {
                ToastUtil.show(this, "已拒绝");
            }
            finish();
        }

        if (requestCode == 8249) {
            if (accepted) {
                ToastUtil.show(this, "已接受");
            } else {
                ToastUtil.show(this, "已拒绝");
            }
            finish();
        }
    }

    /**
     * Writes the fetched detail into the entry view, indenting greeting and brief with two tabs on
     * separate lines and formatting the detail's time string as a long. It then locks both buttons
     * if the message was already answered. The check uses the detail's own message type and its
     * status fields.
     */
    private void showDetail() {
        titleText.setText(detailBean.getTitle());
        forText.setText(detailBean.getBrief().getName());
        contentText.setText("\t\t" + detailBean.getBrief().getGreeting() + "\n\t\t" + detailBean.getBrief().getBriefContent());
        companyText.setText(detailBean.getDetailContent().getCompany());
        jobNameText.setText(detailBean.getDetailContent().getJobName());
        long addTime = Long.parseLong(detailBean.getDetailContent().getTime());
        sendTimeText.setText(DateUtil.formatTime(addTime));
        addressText.setText(detailBean.getDetailContent().getLocation());
        contactText.setText(detailBean.getDetailContent().getLianxiren());
        phoneText.setText(detailBean.getDetailContent().getLianxidianhua());
        extraText.setText(detailBean.getDetailContent().getExtra());

        // For interview (2) and invitation (4), interview_f2 1 means accepted and 2 means refused;
        // any other value, e.g. 0, leaves both buttons usable.
        if (detailBean.getMessageType() == 2 || detailBean.getMessageType() == 4) {
            if (detailBean.getInterview_f2() == 1) {
                acceptButton.setText("已接受");
                acceptButton.setEnabled(false);
                refuseButton.setEnabled(false);
            }

            if (detailBean.getInterview_f2() == 2) {
                refuseButton.setText("已拒绝");
                acceptButton.setEnabled(false);
                refuseButton.setEnabled(false);
            }
        }

        // For type 3 the refused value is 0, not 2: apply_f2 0 labels refuse and locks both
        // buttons, and 1 labels accept.
        if (detailBean.getMessageType() == 3) {
            if (detailBean.getApply_f2() == 1) {
                acceptButton.setText("已接受");
                acceptButton.setEnabled(false);
                refuseButton.setEnabled(false);
            }

            if (detailBean.getApply_f2() == 0) {
                refuseButton.setText("已拒绝");
                acceptButton.setEnabled(false);
                refuseButton.setEnabled(false);
            }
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
