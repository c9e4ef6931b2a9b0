/*
 * On long press, copies the WeChat number the row's view currently shows to the clipboard and
 * shows a toast through the owning adapter's context.
 */
package com.ralnetra.jobhelper.adapter;

import android.content.ClipboardManager;
import android.view.View;

import com.ralnetra.jobhelper.api.ToastUtil;

class CopyWechatListener implements View.OnLongClickListener {
    final FriendsAdapter adapter;
    private final ClipboardManager clipboard;
    private final FriendsAdapter.FriendViewHolder holder;

    CopyWechatListener(FriendsAdapter adapter, ClipboardManager clipboard, FriendsAdapter.FriendViewHolder holder) {
        this.adapter = adapter;
        this.clipboard = clipboard;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        clipboard.setText(holder.wechat.getText());
        ToastUtil.show(adapter.context, "复制微信号成功");
        // Returning false leaves the long press unconsumed, so other long-click handling on the
        // view may still run.
        return false;
    }
}
