/*
 * On long press, copies the QQ number the row's view currently shows to the clipboard and shows a
 * toast through the owning adapter's context.
 */
package com.ralnetra.jobhelper.adapter;

import android.content.ClipboardManager;
import android.view.View;

import com.ralnetra.jobhelper.api.ToastUtil;

class CopyQqListener implements View.OnLongClickListener {
    final FriendsAdapter adapter;
    private final ClipboardManager clipboard;
    private final FriendsAdapter.FriendViewHolder holder;

    CopyQqListener(FriendsAdapter adapter, ClipboardManager clipboard, FriendsAdapter.FriendViewHolder holder) {
        this.adapter = adapter;
        this.clipboard = clipboard;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        clipboard.setText(holder.qq.getText());
        ToastUtil.show(adapter.context, "复制qq号成功");
        // Returning false leaves the long press unconsumed, so other long-click handling on the
        // view may still run.
        return false;
    }
}
