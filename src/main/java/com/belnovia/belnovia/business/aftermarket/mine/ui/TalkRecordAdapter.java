/*
 * Binds each communication record to a row with four text fields: name, title, content and time,
 * taken straight from the bean. The constructor stores the given list reference, and a null list
 * counts as empty.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketDetailBean;

import java.util.ArrayList;

public class TalkRecordAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<AfterMarketDetailBean.CommunicateBean> records;

    public TalkRecordAdapter(Context context, ArrayList<AfterMarketDetailBean.CommunicateBean> records) {
        this.context = context;
        this.records = records;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.app_talk_record_list_item, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder viewHolder = (RecordViewHolder) holder;

        // Values are shown exactly as the getters return them; no formatting or null handling
        // happens here.
        viewHolder.nameText.setText(records.get(position).getName());
        viewHolder.titleText.setText(records.get(position).getTitle());
        viewHolder.contentText.setText(records.get(position).getContent());
        viewHolder.timeText.setText(records.get(position).getTime());
    }

    @Override
    public final int getItemCount() {
        return null == records ? 0 : records.size();
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView titleText;
        public TextView contentText;
        public TextView timeText;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            // The name goes into the view with the _tag id and the title into the _name view; the
            // layout ids, not the field names, decide where each value appears.
            nameText = itemView.findViewById(R.id.tv_app_talk_record_tag);
            titleText = itemView.findViewById(R.id.tv_app_talk_record_name);
            contentText = itemView.findViewById(R.id.tv_app_talk_record_dec);
            timeText = itemView.findViewById(R.id.tv_app_talk_record_time);
        }
    }
}
