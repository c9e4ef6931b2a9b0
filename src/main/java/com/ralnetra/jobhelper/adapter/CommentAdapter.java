/*
 * Binds each comment to a recycled row and leaves liking to the activity. The adapter only reports
 * taps through the shared Handler, and a like shows on screen once the caller passes updated
 * comments to setComments. Avatars load through the ImageLoader set up in MyApplication, with one
 * options object for every row.
 */
package com.ralnetra.jobhelper.adapter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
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
import com.ralnetra.jobhelper.data.CommentBean;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;

import java.util.Date;
import java.util.List;

/**
 * Lists the comments on a job: avatar, nickname, time, text and like count. A tap on the like
 * count posts what=110 to the handler, with arg1 the comment's keyid and arg2 the requested
 * state (1 to like, 0 to take the like back).
 */
public class CommentAdapter extends BaseAdapter {
	private AbstractFragmentActivity context;
	private List<CommentBean> comments;
	Handler handler;
	/**
	 * Built once in the constructor and shared by all rows; it is given the default headshot
	 * drawable.
	 */
	private DisplayImageOptions imageOptions;

	public CommentAdapter(AbstractFragmentActivity context, List<CommentBean> comments,
			Handler handler) {
		this.context = context;
		this.comments = comments;
		this.handler = handler;
		imageOptions = ImageOptionsFactory.createOptions(R.drawable.ic_headshow_default);
	}

	public void setComments(List<CommentBean> comments) {
		this.comments = comments;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		CommentBean bean = comments.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.view_comment_list_item, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv_user_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_comment_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.tv_comment_content);
			holder.praiseView = (TextView) convertView.findViewById(R.id.tv_praise);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoader.getInstance().displayImage(bean.getPhoto(), holder.iconView, imageOptions);
		holder.nameView.setText(bean.getNickname());
		// judgetime is epoch milliseconds as a decimal string, like every time the server sends.
		holder.timeView.setText(DateUtil.formatDateTime(new Date(Long.parseLong(bean.getJudgetime()))));
		holder.contentView.setText(bean.getJudge());
		// Appending an empty string turns the count into text, because passing an int to setText
		// would be taken as a resource id.
		holder.praiseView.setText(bean.getGoodCount() + "");
		// The icon follows isGood: liked comments get ic_praised and the others get ic_praise.
		Drawable drawable = context.getResources().getDrawable(
				bean.isGood() ? R.drawable.ic_praised : R.drawable.ic_praise);
		// setCompoundDrawables draws nothing for a drawable without bounds, so the drawable is
		// first sized to its own minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		holder.praiseView.setCompoundDrawables(drawable, null, null, null);
		// A new listener on each bind, so a recycled row reports the comment it shows now.
		holder.praiseView.setOnClickListener(new PraiseClickListener(bean));
		return convertView;
	}

	public class ViewHolder {
		ImageView iconView;
		TextView nameView;
		TextView timeView;
		TextView contentView;
		TextView praiseView;
	}

	/**
	 * Captures the comment at bind time and turns a tap into a handler message.
	 */
	class PraiseClickListener implements View.OnClickListener {
		private final CommentBean comment;

		PraiseClickListener(CommentBean comment) {
			this.comment = comment;
		}

		@Override
		public void onClick(View v) {
			// obtainMessage takes a pooled Message that is already targeted at this handler.
			Message msg = handler.obtainMessage();
			msg.what = 110;
			msg.arg1 = comment.getKeyid();
			// Asks for the opposite state: a liked comment sends 0 and an unliked one sends 1. The
			// bean itself is not changed, so the icon and count stay until new data is bound.
			msg.arg2 = comment.isGood() ? 0 : 1;
			handler.sendMessage(msg);
		}
	}

}
