/*
 * Shows a list of alarm entries, each a title and a content text, in a RecyclerView.
 * onCreateViewHolder inflates the item layout into a MyViewHolder that caches both TextViews, and
 * onBindViewHolder fills them from the two parallel arrays at the same position.
 */
package com.calverex.smart.pushcenter.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.pushcenter.R;

public class AlarmItemAdapter extends RecyclerView.Adapter {
    public String[] titles;
    public String[] contents;

    public AlarmItemAdapter(String[] titles, String[] contents) {
        this.titles = titles;
        this.contents = contents;
    }

    @Override
    public int getItemCount() {
        // The item count comes only from titles, so a null titles array gives an empty list, and
        // contents must hold at least as many entries as titles.
        return titles != null ? titles.length : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only MyViewHolder instances.
        MyViewHolder vh = (MyViewHolder) holder;
        vh.tvTitle.setText(titles[position]);
        vh.tvContent.setText(contents[position]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_alarm_item, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
