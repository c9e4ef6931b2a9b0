/*
 * Feeds a list view with friend rows. Each row shows a photo, a nickname with optional age and
 * native place, a sex icon, and QQ and WeChat numbers that can be copied by long press. setFriends
 * swaps the list and triggers a redraw. getView reuses recycled rows through a holder stored on
 * the tag and reattaches CopyQqListener and CopyWechatListener to that holder on every call.
 */
package com.ralnetra.jobhelper.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;
import com.ralnetra.jobhelper.data.FriendsBean;

import java.util.List;

public class FriendsAdapter extends BaseAdapter {

    private List<FriendsBean> friends;
    /**
     * Package-private so the copy listeners can reach it for their toasts; it is also used to
     * inflate rows and load drawables.
     */
    AbstractFragmentActivity context;
    private DisplayImageOptions displayOptions;

    public FriendsAdapter() {
        super();
    }

    public FriendsAdapter(AbstractFragmentActivity context,
                          List<FriendsBean> friends) {
        super();
        this.context = context;
        this.friends = friends;
        displayOptions = ImageOptionsFactory
                .create(R.drawable.ic_headshow_default);
    }

    public void setFriends(List<FriendsBean> friends) {
        this.friends = friends;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no items before setFriends or the
        // full constructor supplies one.
        return friends == null ? 0 : friends.size();
    }

    @Override
    public Object getItem(int position) {
        return getFriend(position);
    }

    public FriendsBean getFriend(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FriendViewHolder holder;
        FriendsBean item = getFriend(position);
        final ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // A fresh row is inflated and its views are cached in a holder on the tag; a recycled row
        // reuses that holder instead of repeating findViewById.
        if (convertView == null) {
            holder = new FriendViewHolder();
            convertView = View
                    .inflate(context, R.layout.view_friend_list_item_update,
                            null);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.iv_user_icon);
            holder.info = (TextView) convertView
                    .findViewById(R.id.tv_user_info);
            holder.qq = (TextView) convertView.findViewById(R.id.tv_user_qq);
            holder.wechat = (TextView) convertView
                    .findViewById(R.id.tv_user_wechat);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }

        // Listeners are bound before the null check, so even an empty row's copy actions point at
        // this holder; they read the text at press time and copy whatever the row currently shows.
        holder.qq.setOnLongClickListener(new CopyQqListener(this, clipboard, holder));
        holder.wechat.setOnLongClickListener(new CopyWechatListener(this, clipboard, holder));
        if (item == null) {
            return convertView;
        }

        ImageLoader.getInstance().displayImage(item.getPhoto(), holder.icon,
                displayOptions);

        // Age is parsed as an epoch-millisecond timestamp, and the time elapsed since then is cut
        // to whole 365-day years: a difference of 946,080,000,000 ms prints 30. A non-numeric
        // value makes Long.parseLong throw.
        if (TextUtils.isEmpty(item.getAge())) {
            holder.info.setText(item.getNickname() + "  "
                    + item.getNativeplace());
        } else {
            holder.info
                    .setText(item.getNickname()
                            + "  "
                            + (System.currentTimeMillis() - Long.parseLong(item
                            .getAge())) / 1000 / 60 / 60 / 24 / 365
                            + "岁  " + item.getNativeplace());
        }
        Drawable drawable;
        // Sex 0 picks the female icon; any other value picks the male one.
        if (item.getSex() == 0) {
            drawable = context.getResources().getDrawable(R.drawable.ic_woman_s);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.ic_man_s);
        }
        // Compound drawables show only once bounds are set, so the icon is sized to its own
        // minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight()); // 设置边界
        holder.info.setCompoundDrawables(drawable, null, null, null);
        // Each branch sets visibility explicitly, so a recycled row never keeps the hidden or
        // visible state of its previous friend.
        if (TextUtils.isEmpty(item.getQqId())) {
            holder.qq.setVisibility(View.GONE);
        } else {
            holder.qq.setVisibility(View.VISIBLE);
            holder.qq.setText(item.getQqId());
        }
        if (TextUtils.isEmpty(item.getWeixinId())) {
            holder.wechat.setVisibility(View.GONE);
        } else {
            holder.wechat.setVisibility(View.VISIBLE);
            holder.wechat.setText(item.getWeixinId());
        }
        return convertView;

    }

    /**
     * Caches one row's views; its package-visible fields let the copy listeners read the qq and
     * wechat text.
     */
    public class FriendViewHolder {
        ImageView icon;
        TextView info, qq, wechat;
    }
}
