/*
 * Runs the salary-assessment page. Each onResume reloads the user and sends request 8260, whose
 * reply fills judgeInfo and lets updateIcons mark the filled-in sections. The start button sends
 * request 8247, whose reply lists matching normal jobs and opens a dialog titled with the salary
 * text. Favorite toggles reach JudgeHandler through the handler given to the adapter, pass
 * checkLogin and go out as request 8241, after which the list is redrawn. Each request shows the
 * host's progress dialog, and onHttpSuccess, which tells the replies apart by request number,
 * dismisses it. Every handled tap opens the login screen instead while activity.user is null.
 */
package com.ralnetra.jobhelper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity.JobsActivity2;
import com.ralnetra.jobhelper.activity.LoginActivity;
import com.ralnetra.jobhelper.activity.MainActivity;
import com.ralnetra.jobhelper.activity.MyResumeActivity;
import com.ralnetra.jobhelper.activity.ResumeBasicInfoActivity;
import com.ralnetra.jobhelper.activity.VocationalCertificateActivity;
import com.ralnetra.jobhelper.activity.WorkExperienceActivity;
import com.ralnetra.jobhelper.adapter.JobsAdapter;
import com.ralnetra.jobhelper.api.DialogHelper;
import com.ralnetra.jobhelper.api.JobApi;
import com.ralnetra.jobhelper.api.JsonParser;
import com.ralnetra.jobhelper.api.ToastUtil;
import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.data.JudgeInfoBean;
import com.ralnetra.jobhelper.data.JudgeResultBean;
import com.ralnetra.jobhelper.data.MsgBean;
import com.ralnetra.jobhelper.widget.CustomScrollView;
import com.ralnetra.jobhelper.widget.MyListView;

import java.util.List;

public class JudgeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Created in createContentView around jobs, which is null there unless an earlier 8247 reply
     * set it; later results reach it through setJobs.
     */
    private JobsAdapter adapter;
    private LinearLayout similarJobsTitle;
    private MyListView similarJobsList;
    /**
     * Null until an 8247 response lists normal jobs. After that it holds the last such list,
     * which the adapter shows.
     */
    List<JobBean> jobs;
    /**
     * Cast from getActivity() in initData, so the host must be a MainActivity; its user, userId
     * and dialogs are used throughout.
     */
    MainActivity activity;
    /**
     * Given to the adapter in createContentView; JudgeHandler turns its message 101 into a login
     * check and a favorite request.
     */
    private Handler similarJobsHandler = new JudgeHandler(this);
    /**
     * Marker icons, one per section the user can fill in; updateIcons shows each only when the
     * matching part of judgeInfo holds data.
     */
    private ImageView fieldIcon;
    private ImageView typeIcon;
    private ImageView expIcon;
    private ImageView placeIcon;
    private ImageView basicIcon;
    private ImageView certIcon;
    /**
     * The inputs from the last 8260 reply. loadJudgeInfo clears it first, so while a query is out
     * the field and type taps do nothing.
     */
    private JudgeInfoBean judgeInfo;
    private CustomScrollView scrollView;

    /**
     * Reloads on every return to the page, so sections edited in the screens that onClick opens
     * show their new state.
     */
    @Override
    public void onResume() {
        activity.loadUserInfo();
        loadJudgeInfo();
        super.onResume();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied.
        View v = inflater.inflate(R.layout.fragment_judge, null);
        v.findViewById(R.id.bt_start_judge).setOnClickListener(this);
        v.findViewById(R.id.tv_judge_job_field).setOnClickListener(this);
        v.findViewById(R.id.tv_judge_job_type).setOnClickListener(this);
        v.findViewById(R.id.tv_judge_exp).setOnClickListener(this);
        v.findViewById(R.id.tv_judge_job_place).setOnClickListener(this);
        v.findViewById(R.id.tv_judge_job_basic).setOnClickListener(this);
        v.findViewById(R.id.tv_judge_job_cer).setOnClickListener(this);
        scrollView = (CustomScrollView) v.findViewById(R.id.sv_judge);
        fieldIcon = (ImageView) v.findViewById(R.id.iv_judge_job_field);
        typeIcon = (ImageView) v.findViewById(R.id.iv_judge_job_type);
        expIcon = (ImageView) v.findViewById(R.id.iv_judge_exp);
        placeIcon = (ImageView) v.findViewById(R.id.iv_judge_job_place);
        basicIcon = (ImageView) v.findViewById(R.id.iv_judge_job_basic);
        certIcon = (ImageView) v.findViewById(R.id.iv_judge_job_cer);
        similarJobsTitle = (LinearLayout) v
                .findViewById(R.id.llay_similar_jobs_title);
        similarJobsList = (MyListView) v.findViewById(R.id.lv_similar_jobs);
        adapter = new JobsAdapter(activity, jobs, similarJobsHandler);
        similarJobsList.setOnItemClickListener(new SimilarJobClickListener(
                this));
        similarJobsList.setAdapter(adapter);
        return v;
    }

    @Override
    protected String getTagName() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            System.out.println("setUserVisibleHint");
        }
    }

    /**
     * Sends request 8241 with the new state. JudgeHandler has already set the flag in jobs, and
     * the 8241 reply only redraws the list and shows a toast.
     */
    public void setJobFavorite(int jobId, boolean isFavorite) {
        activity.showProgressDialog(null);
        JobApi jobApi = new JobApi(activity);
        // 8241: 收藏职位请求
        jobApi.setJobFavorite(activity.userId, jobId, isFavorite,
                new HttpCallback(8241));
    }

    /**
     * Clearing judgeInfo before the query means a failed or empty reply leaves it null, so
     * updateIcons then changes nothing and the field and type taps stay inert.
     */
    private void loadJudgeInfo() {
        activity.showProgressDialog(null);
        judgeInfo = null;
        JobApi jobApi = new JobApi(activity);
        // 8260: 查询评估所需的用户信息
        jobApi.queryUserInfo(activity.userId,
                new HttpCallback(8260));
    }

    /**
     * A text field counts as filled when it has a non-whitespace character, a list when it has at
     * least one entry, and the base info when it is non-null. Example: a work place of two spaces
     * trims to length 0, so placeIcon turns INVISIBLE and still keeps its space in the layout.
     * With judgeInfo null the icons keep their state.
     */
    private void updateIcons() {
        if (judgeInfo != null) {
            if (judgeInfo == null || judgeInfo.getWorkField() == null
                    || judgeInfo.getWorkField().trim().length() <= 0) {
                fieldIcon.setVisibility(View.INVISIBLE);
            } else {
                fieldIcon.setVisibility(View.VISIBLE);
            }

            if (judgeInfo == null || judgeInfo.getWorkType() == null
                    || judgeInfo.getWorkType().trim().length() <= 0) {
                typeIcon.setVisibility(View.INVISIBLE);
            } else {
                typeIcon.setVisibility(View.VISIBLE);
            }

            if (judgeInfo == null || judgeInfo.getWorkExp() == null
                    || judgeInfo.getWorkExp().size() <= 0) {
                expIcon.setVisibility(View.INVISIBLE);
            } else {
                expIcon.setVisibility(View.VISIBLE);
            }

            if (judgeInfo == null || judgeInfo.getWorkPlace() == null
                    || judgeInfo.getWorkPlace().trim().length() <= 0) {
                placeIcon.setVisibility(View.INVISIBLE);
            } else {
                placeIcon.setVisibility(View.VISIBLE);
            }

            if (judgeInfo == null || judgeInfo.getBaseInfo() == null) {
                basicIcon.setVisibility(View.INVISIBLE);
            } else {
                basicIcon.setVisibility(View.VISIBLE);
            }

            if (judgeInfo == null || judgeInfo.getCertificate() == null
                    || judgeInfo.getCertificate().size() <= 0) {
                certIcon.setVisibility(View.INVISIBLE);
            } else {
                certIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onHttpSuccess(int requestType, Object requestParam,
                                 String content) {
        super.onHttpSuccess(requestType, requestParam, content);
        // Reply to loadJudgeInfo. If parsing gives no message or no result, judgeInfo stays null
        // and the icons keep their old state.
        if (requestType == 8260) {
            activity.dismissProgressDialog();
            MsgBean<JudgeInfoBean> msg = JsonParser.parse(
                    content, new JudgeInfoType(this));
            if (msg != null) {
                judgeInfo = msg.getResult();
                if (judgeInfo != null) {
                    updateIcons();
                }
            }
        }
        // Reply to startJudge. Nothing is shown when parsing gives no message or no result;
        // otherwise the dialog opens even when no normal jobs came back.
        if (requestType == 8247) {
            activity.dismissProgressDialog();
            MsgBean<JudgeResultBean> msg = JsonParser.parse(content,
                    new JudgeResultType(this));
            if (msg != null && msg.getResult() != null) {
                // Only the normal jobs of the result are listed. If there are none, jobs, the list
                // and its title keep the previous result's jobs.
                List<JobBean> normal = msg.getResult().getJob() == null ? null
                        : msg.getResult().getJob().getNormal();
                if (normal != null && normal.size() > 0) {
                    jobs = normal;
                    similarJobsTitle.setVisibility(LinearLayout.VISIBLE);
                    adapter.setJobs(jobs, false);
                    // Scrolls the page back to its top after the list has been replaced.
                    scrollView.smoothScrollTo(0, 0);
                }
                // The salary text becomes the dialog's title; ResumeDialogCallback opens the
                // resume on confirm and the share menu on cancel.
                String title = msg.getResult().getSalary();
                DialogHelper.showJudgeDialog(activity, title,
                        getString(R.string.update_resume),
                        getString(R.string.about_share),
                        new ResumeDialogCallback(this));
            }
        }
        // Favorite reply: JudgeHandler already changed the flags inside jobs, so passing the same
        // list to setJobs only redraws the rows.
        if (requestType == 8241) {
            activity.dismissProgressDialog();
            adapter.setJobs(jobs, false);
            ToastUtil.show(activity,
                    "操作成功");
        }
    }

    @Override
    protected void onHttpError(int requestType) {
        // Refreshes the icons from whatever judgeInfo holds; after a failed 8260 query it is null,
        // so this leaves them as they were.
        updateIcons();
        super.onHttpError(requestType);
    }

    private void startJudge() {
        activity.showProgressDialog(null);
        JobApi jobApi = new JobApi(activity);
        // 8247: 开始评估请求
        jobApi.reviewSalaryLevel(activity.userId,
                new HttpCallback(8247));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Field and type open the same job list, searched by the field and type joined with an
            // underscore; for example field IT and type full-time give IT_full-time. While
            // judgeInfo is null the tap does nothing.
            case R.id.tv_judge_job_field:
                if (activity.user == null) {
                    openActivity(LoginActivity.class);
                } else if (judgeInfo != null) {
                    Intent i = new Intent(activity, JobsActivity2.class);
                    i.putExtra("isFromJudge", true);
                    i.putExtra("REQUEST_JOB_CONTENT", judgeInfo.getWorkField() + "_"
                            + judgeInfo.getWorkType());
                    startActivity(i);
                }

                break;
            case R.id.tv_judge_job_type:
                if (activity.user == null) {
                    openActivity(LoginActivity.class);
                } else if (judgeInfo != null) {
                    Intent i = new Intent(activity, JobsActivity2.class);
                    i.putExtra("isFromJudge", true);
                    i.putExtra("REQUEST_JOB_CONTENT", judgeInfo.getWorkField() + "_"
                            + judgeInfo.getWorkType());
                    startActivity(i);
                }
                break;
            // The remaining sections open their editing screens and do not need judgeInfo.
            case R.id.tv_judge_exp:
                if (activity.user == null) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(WorkExperienceActivity.class);
                }
                break;
            case R.id.tv_judge_job_place:
                if (activity.user == null) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(MyResumeActivity.class);
                }
                break;
            case R.id.tv_judge_job_basic:
                if (activity.user == null) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(ResumeBasicInfoActivity.class);
                }
                break;
            case R.id.tv_judge_job_cer:
                if (activity.user == null) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(VocationalCertificateActivity.class);
                }
                break;
            // The assessment runs only for a set user; its reply arrives in onHttpSuccess as
            // request 8247.
            case R.id.bt_start_judge:
                if (activity.user == null) {
                    openActivity(LoginActivity.class);
                } else {
                    startJudge();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Starts a screen with no extras; also used by LoginDialogCallback and ResumeDialogCallback.
     */
    void openActivity(Class<?> cls) {
        startActivity(new Intent(activity, cls));
    }

    /**
     * Unlike onClick, which opens the login screen at once, this asks first: with no user it shows
     * a confirm dialog whose confirm button opens the login screen through LoginDialogCallback,
     * and returns false so the caller skips its action.
     */
    final boolean checkLogin() {
        boolean checked;
        if (activity.user != null) {
            checked = true;

        } else {
            checked = false;
            DialogHelper.showConfirmDialog(activity,
                    getString(R.string.common_attention),
                    "登录后才能操作哦！",
                    getString(R.string.login),
                    getString(R.string.got_it), new LoginDialogCallback(this));
        }

        return checked;
    }

}
