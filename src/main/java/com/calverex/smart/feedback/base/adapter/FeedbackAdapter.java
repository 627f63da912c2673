package com.calverex.smart.feedback.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calverex.smart.feedback.base.bean.FeedbackMsgBean;

import java.util.ArrayList;

/** The messages of one thread, each with its time. */
public class FeedbackAdapter extends BaseAdapter {

    private final Context mContext;
    private ArrayList<FeedbackMsgBean> mData;

    public FeedbackAdapter(Context context, ArrayList<FeedbackMsgBean> data) {
        mContext = context;
        mData = data;
    }

    public void setData(ArrayList<FeedbackMsgBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public FeedbackMsgBean getItem(int position) {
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
        FeedbackMsgBean bean = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(bean.getContent());
        ((TextView) view.findViewById(android.R.id.text2)).setText(android.text.format.DateFormat.format("yyyy-MM-dd HH:mm", bean.getCtime()));
        return view;
    }
}
