/*
 * Feeds a list view with jobs in one of two layouts. A normal row shows distance, send time, a
 * favorite button and up to three benefit tags; a grab row shows the city, a countdown, a grab
 * button and reward text. setJobs swaps the list and the mode together before redrawing. Favorite
 * and grab clicks go to FavoriteClickListener and ApplyClickListener, which post messages to the
 * handler given in the constructor.
 */
package com.ralnetra.jobhelper.adapter;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DateUtil;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;
import com.ralnetra.jobhelper.data.JobBean;
import com.ralnetra.jobhelper.widget.TimerView;

import java.util.Date;
import java.util.List;

public class JobsAdapter extends BaseAdapter {

    private List<JobBean> jobs;
    private AbstractFragmentActivity context;
    /**
     * Package-private so the click listeners can post their messages to it; it must be set through
     * the full constructor before any button is clicked.
     */
    Handler handler;
    private DisplayImageOptions displayOptions;

    /**
     * Chooses the row layout and which fields are bound; it changes only through setJobs.
     */
    private boolean grabMode = false;

    public JobsAdapter() {
        super();
    }

    public JobsAdapter(AbstractFragmentActivity context, List<JobBean> jobs,
                       Handler handler) {
        super();
        this.context = context;
        this.jobs = jobs;
        this.handler = handler;

        displayOptions = ImageOptionsFactory.create(R.drawable.ic_comp_default);
    }

    /**
     * The mode is stored before notifyDataSetChanged so the redraw already uses it.
     */
    public void setJobs(List<JobBean> jobs, boolean grabMode) {
        this.grabMode = grabMode;
        this.jobs = jobs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return jobs == null ? 0 : jobs.size();
    }

    @Override
    public Object getItem(int position) {
        return getJob(position);
    }

    public JobBean getJob(int position) {
        return jobs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the job's id, so item-click callbacks get it as their id argument.
        return jobs.get(position).getJobId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final JobViewHolder holder;
        JobBean item = getJob(position);

        if (convertView == null) {
            holder = new JobViewHolder();
            // Only the fields of the layout inflated for the current mode are filled; the other
            // mode's fields stay null in this holder.
            if (!grabMode) {
                convertView = View
                        .inflate(context, R.layout.view_job_list_item, null);
                holder.tagContainer = (LinearLayout) convertView
                        .findViewById(R.id.llay_tag_container);
                holder.distanceText = (TextView) convertView
                        .findViewById(R.id.tv_distence);
                holder.sendTime = (TextView) convertView
                        .findViewById(R.id.tv_time);
                holder.collectionButton = (TextView) convertView
                        .findViewById(R.id.tv_collection);
            }
            if (grabMode) {
                convertView = View.inflate(context,
                        R.layout.view_grab_job_item_update, null);
                holder.place = (TextView) convertView
                        .findViewById(R.id.tv_place);
                holder.countdown = (TimerView) convertView
                        .findViewById(R.id.tv_time_left);
                holder.grabButton = (TextView) convertView
                        .findViewById(R.id.tv_grab_btn);
                holder.jobReward = (TextView) convertView
                        .findViewById(R.id.tv_job_reward);
                holder.reward = (TextView) convertView
                        .findViewById(R.id.tv_reward);
            }
            // These views exist in both layouts, so they are looked up after either branch.
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.iv_comp_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_job_name);
            holder.salary = (TextView) convertView
                    .findViewById(R.id.tv_job_salory);
            holder.enterprise = (TextView) convertView
                    .findViewById(R.id.tv_job_comp);

            convertView.setTag(holder);
        } else {
            holder = (JobViewHolder) convertView.getTag();
        }
        if (item == null) {
            return convertView;
        }

        ImageLoader.getInstance().displayImage(item.getEnterpriseLogoUrl(),
                holder.icon, displayOptions);

        holder.name.setText(item.getJobName());
        // Salary is shown with a per-month yuan suffix.
        holder.salary.setText(item.getSalary() + "元/月");
        holder.enterprise.setText(item.getEnterpriseName());
        if (!grabMode) {
            // Distance is divided by 1000 and suffixed with km.
            holder.distanceText
                    .setText(item.getDistance() / 1000 + "km");

            holder.sendTime
                    .setText(DateUtil.formatSendTime(new Date(Long.parseLong(item
                            .getSendTime()))));
            // Both icon states are set explicitly, so a recycled row does not keep the last job's
            // favorite look.
            if (item.isFavorite()) {
                holder.collectionButton
                        .setBackgroundResource(R.drawable.ic_collection_yes);
            } else {

                holder.collectionButton
                        .setBackgroundResource(R.drawable.ic_collection_no);
            }
            // A new listener is bound on every call so it captures the job now shown in this row,
            // not the one the recycled row showed before.
            holder.collectionButton.setOnClickListener(new FavoriteClickListener(this, item));
            // Clearing first keeps tags from a recycled row from piling up.
            holder.tagContainer.removeAllViews();
            // at most three benefit tags are shown
            if (item.getBenefit() != null && item.getBenefit().length() > 0) {
                // Benefits are split on semicolons: "a;b;c;d" yields four tags, and only a, b and
                // c are inflated and added.
                String[] tags = item.getBenefit().split(";");
                for (int i = 0; i < tags.length && i < 3; i++) {
                    View contentView = View.inflate(context, R.layout.view_tag,
                            null);
                    TextView tagView = (TextView) contentView
                            .findViewById(R.id.tv_tag);
                    tagView.setText(tags[i]);
                    holder.tagContainer.addView(contentView);
                }
            }
        }
        if (grabMode) {
            holder.place.setText(item.getCity());
            // The deadline is parsed as epoch milliseconds; the timer gets the time left, which is
            // negative once the deadline has passed.
            holder.countdown.setTime(Long.parseLong(item.getDeadTime())
                    - System.currentTimeMillis());
            // An applied job shows a disabled gray button, so its click listener does not fire; an
            // open job gets an enabled blue one.
            if (item.isApplied()) {
                holder.grabButton.setText("已抢");
                holder.grabButton.setEnabled(false);
                holder.grabButton.setBackgroundResource(R.drawable.gray_round_normal_corner);
            } else {
                holder.grabButton.setText("马上抢");
                holder.grabButton.setEnabled(true);
                holder.grabButton.setBackgroundResource(R.drawable.blue_round_normal_corner);
            }
            // Combines score, work days and reward into the reward captions.
            holder.jobReward.setText("消耗" + item.getScore() + "积分  |  入职"
                    + item.getWorkDays() + "天奖");
            holder.reward.setText("奖" + item.getReward() + "元");
            holder.grabButton.setOnClickListener(new ApplyClickListener(this, item));
        }

        return convertView;
    }

    /**
     * Holds views for both layouts; each holder fills only the group matching the mode it was
     * inflated in.
     */
    public class JobViewHolder {
        ImageView icon;
        TextView name, salary, enterprise, distanceText, sendTime, collectionButton;
        LinearLayout tagContainer;
        TextView place, grabButton, jobReward, reward;
        TimerView countdown;
    }
}
