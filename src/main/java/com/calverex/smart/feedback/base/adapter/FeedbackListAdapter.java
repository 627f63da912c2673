package com.calverex.smart.feedback.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/** A list of the feedback screens: its items, each shown in a row of the given layout. */
public abstract class FeedbackListAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final int mRowLayout;
    private ArrayList<T> mData;

    FeedbackListAdapter(Context context, ArrayList<T> data, int rowLayout) {
        mContext = context;
        mData = data;
        mRowLayout = rowLayout;
    }

    public void setData(ArrayList<T> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(mRowLayout, parent, false);
        bind(view, getItem(position));
        return view;
    }

    /** Shows the item in its row. */
    abstract void bind(View view, T item);
}
