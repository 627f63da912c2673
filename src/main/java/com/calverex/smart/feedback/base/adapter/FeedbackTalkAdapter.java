package com.calverex.smart.feedback.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calverex.smart.feedback.base.bean.FeedbackTalkBean;

import java.util.ArrayList;

/** The user's feedback threads: each with its title and latest message. */
public class FeedbackTalkAdapter extends BaseAdapter {

    private final Context mContext;
    private ArrayList<FeedbackTalkBean> mData;

    public FeedbackTalkAdapter(Context context, ArrayList<FeedbackTalkBean> data) {
        mContext = context;
        mData = data;
    }

    public void setData(ArrayList<FeedbackTalkBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public FeedbackTalkBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        FeedbackTalkBean bean = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(bean.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(bean.getContent());
        return view;
    }
}
