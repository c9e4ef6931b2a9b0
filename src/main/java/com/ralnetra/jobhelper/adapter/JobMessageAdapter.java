/*
 * Feeds a list view with job messages, each showing a title, a formatted send time and the
 * content, colored by read state. setMessages replaces the list and redraws. getView reuses rows
 * through a holder stored on the tag, and row ids come from each message's own id.
 */
package com.ralnetra.jobhelper.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.api.DateUtil;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;
import com.ralnetra.jobhelper.data.JobMessageBean;

import java.util.Date;
import java.util.List;

public class JobMessageAdapter extends BaseAdapter {

    private AbstractFragmentActivity context;
    private List<JobMessageBean> messages;
    private DisplayImageOptions displayOptions;

    public JobMessageAdapter() {
        super();
    }

    public JobMessageAdapter(AbstractFragmentActivity context,
                             List<JobMessageBean> messages) {
        super();
        this.context = context;
        this.messages = messages;

        // Image options are built once and passed to each icon load in getView.
        displayOptions = ImageOptionsFactory
                .create(R.drawable.ic_headshow_default);
    }

    public void setMessages(List<JobMessageBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView and getItemId are not asked for positions.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    public JobMessageBean getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the message's own id, so item-click callbacks receive it directly as their id
        // argument.
        return messages.get(position).getMessageId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final JobMessageViewHolder holder;
        JobMessageBean item = null;

        // Fresh rows are inflated and their views cached on the tag; recycled rows take the holder
        // back.
        if (convertView == null) {
            holder = new JobMessageViewHolder();
            convertView = View.inflate(context, R.layout.view_msg_list_item,
                    null);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.iv_comp_icon);
            holder.title = (TextView) convertView.findViewById(R.id.tv_msg_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_msg_time);
            holder.content = (TextView) convertView
                    .findViewById(R.id.tv_msg_summary);

            convertView.setTag(holder);
        } else {
            holder = (JobMessageViewHolder) convertView.getTag();
        }
        item = getMessage(position);
        if (item == null) {
            return convertView;
        }

        ImageLoader.getInstance().displayImage("", holder.icon,
                displayOptions);
        holder.title.setText(item.getTitle());
        // Send time is parsed as epoch milliseconds; a non-numeric value makes Long.parseLong
        // throw.
        holder.time
                .setText(DateUtil.formatDate(new Date(Long.parseLong(item
                        .getSendtime()))));
        holder.content.setText(item.getContent());


        // read messages are shown in gray, unread ones in blue
        if (item.isRstate()){
            // Each branch recolors all three views, so a recycled row never keeps the previous
            // message's color.
            int color = context.getResources().getColor(R.color.gray);
            holder.title.setTextColor(color);
            holder.time.setTextColor(color);
            holder.content.setTextColor(color);
        }
        else{
            int color = context.getResources().getColor(R.color.main_blue);
            holder.title.setTextColor(color);
            holder.time.setTextColor(color);
            holder.content.setTextColor(color);
        }
        return convertView;

    }

    /**
     * Caches one row's icon and text views.
     */
    public class JobMessageViewHolder {
        ImageView icon;
        TextView title, time, content;
    }
}
