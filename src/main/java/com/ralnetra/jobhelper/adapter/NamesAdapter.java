/*
 * Feeds a list view with plain strings, one text view per row. setNames swaps the list and
 * redraws, and getView reuses rows through a holder stored on the tag.
 */
package com.ralnetra.jobhelper.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ralnetra.jobhelper.R;
import com.ralnetra.jobhelper.activity2.AbstractFragmentActivity;
import com.ralnetra.jobhelper.image.ImageOptionsFactory;

import java.util.List;

public class NamesAdapter extends BaseAdapter {
    private List<String> names;
    private AbstractFragmentActivity context;
    private DisplayImageOptions displayOptions;

    public NamesAdapter() {
        super();
    }

    public NamesAdapter(AbstractFragmentActivity context,
                        List<String> names) {
        super();
        this.context = context;
        this.names = names;
        displayOptions = ImageOptionsFactory
                .create(R.drawable.ic_headshow_default);
    }

    public void setNames(List<String> names) {
        this.names = names;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getName is not asked for positions before a list is set.
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return getName(position);
    }

    public String getName(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NameViewHolder holder;
        String item = getName(position);

        // Fresh rows are inflated and their text view cached on the tag; recycled rows take it
        // back without another findViewById.
        if (convertView == null) {
            holder = new NameViewHolder();

            convertView = View.inflate(context, R.layout.view_jobs_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_job_item_name);
            convertView.setTag(holder);
        } else {
            holder = (NameViewHolder) convertView.getTag();
        }

        // A null entry is not written to the view.
        if (item != null) {
            holder.nameView.setText(item);

        }

        return convertView;

    }

    /**
     * Caches the single text view of a row.
     */
    public class NameViewHolder {
        TextView nameView;
    }

}
