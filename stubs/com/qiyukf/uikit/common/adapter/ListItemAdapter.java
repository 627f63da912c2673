// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): a list adapter whose rows are shown by
//   the holders its provider makes.
package com.qiyukf.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qiyukf.ItemClickListener2;

import java.util.List;

public class ListItemAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items;
    private final ItemClickListener2 provider;

    public ListItemAdapter(Context context, List<T> items, ItemClickListener2 provider) {
        this.context = context;
        this.items = items;
        this.provider = provider;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        if (convertView == null) {
            holder = provider.newHolder();
            convertView = holder.create(LayoutInflater.from(context), parent, this);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        holder.bind(position, getItem(position));
        return convertView;
    }
}
