package com.calverex.smart.feedback.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calverex.smart.feedback.base.bean.FeedbackTypeViewBean;

import java.util.ArrayList;

/** The kinds of feedback, by title. */
public class FeedbackTypeAdapter extends BaseAdapter {

    private final Context mContext;
    private ArrayList<FeedbackTypeViewBean> mData;

    public FeedbackTypeAdapter(Context context, ArrayList<FeedbackTypeViewBean> data) {
        mContext = context;
        mData = data;
    }

    public void setData(ArrayList<FeedbackTypeViewBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public FeedbackTypeViewBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        FeedbackTypeViewBean bean = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(bean.getTitle());
        return view;
    }
}
